package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the data-binding compiler generates into every binding, written once for the hand-written ones:
 * the root's "layout/..._0" tag is cleared, setters mark the binding dirty and bindVariables() puts the
 * variables on the views at the next rebind (or executePendingBindings()).
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    private boolean dirty;

    protected BaseDataBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Passing 0 means no observable fields are tracked, so onFieldChange never has anything to
        // react to.
        super(component, root, 0);
        // The layout tag is cleared before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        // The first bind is scheduled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flag is written and read only under this lock, so hasPendingBindings sees a
        // consistent value.
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The flag is cleared before binding, so a setter called during bindVariables marks
            // the binding dirty again and schedules another pass.
            dirty = false;
        }
        bindVariables();
    }

    /** Puts the variables on the views; bindings that have variables override it. */
    protected void bindVariables() {
    }
}
