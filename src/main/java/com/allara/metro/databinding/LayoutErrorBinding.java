/*
 * Holds one nullable ErrorType and draws it. Setting it, directly or through setVariable with
 * BR.errorType, stores the value and calls invalidateAll without touching any view. bindVariables
 * then applies the stored value to the views.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.enums.ErrorType;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/layout_error: the icon and text of its ErrorType, shown only while there is one. */
public class LayoutErrorBinding extends BaseDataBinding {
    @NonNull public final ImageView icon;
    @NonNull public final TextView text;
    @Nullable private ErrorType errorType;

    public LayoutErrorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        icon = root.findViewById(R.id.icon);
        text = root.findViewById(R.id.text);
    }

    @Nullable
    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(@Nullable ErrorType errorType) {
        this.errorType = errorType;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, so the caller learns this layout has no
        // such variable.
        if (variableId != BR.errorType) {
            return false;
        }
        // A value that is not an ErrorType throws ClassCastException here; null passes and later
        // hides the layout.
        setErrorType((ErrorType) variable);
        return true;
    }

    @Override
    protected void bindVariables() {
        getRoot().setVisibility(errorType == null ? View.GONE : View.VISIBLE);
        // With no error, the icon and text keep whatever they last showed; they are only hidden
        // along with the root.
        if (errorType != null) {
            icon.setImageResource(errorType.getIconRes());
            text.setText(errorType.getDetailRes());
        }
    }
}
