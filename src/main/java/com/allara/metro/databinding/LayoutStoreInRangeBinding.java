package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.entities.Store;
import metro.mobile.BR;

/** Binding of layout/layout_store_in_range, the home's in-store banner (StoreInRangeActionType.bindForHome): a tap calls the listener. */
public class LayoutStoreInRangeBinding extends BaseDataBinding {
    @Nullable private Store store;
    @Nullable private View.OnClickListener listener;
    /** The StoreInRangeActionType shown. */
    @Nullable private Object actionType;

    public LayoutStoreInRangeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }

    @Nullable
    public Store getStore() {
        return store;
    }

    public void setStore(@Nullable Store store) {
        this.store = store;
        invalidateAll();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Nullable
    public Object getActionType() {
        return actionType;
    }

    public void setActionType(@Nullable Object actionType) {
        this.actionType = actionType;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.store) {
            setStore((Store) variable);
        } else if (variableId == BR.listener) {
            setListener((View.OnClickListener) variable);
        } else if (variableId == BR.actionType) {
            setActionType(variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        getRoot().setOnClickListener(listener);
    }
}
