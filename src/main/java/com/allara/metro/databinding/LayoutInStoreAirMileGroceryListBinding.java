package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import metro.mobile.BR;

/**
 * Binding of layout/layout_in_store_air_mile_grocery_list, the grocery list's in-store banner (StoreInRangeActionType.bindForGroceryList):
 * enabled as told, a tap calls the listener.
 */
public class LayoutInStoreAirMileGroceryListBinding extends BaseDataBinding {
    private boolean enable;
    @Nullable private View.OnClickListener listener;
    /** The StoreInRangeActionType shown. */
    @Nullable private Object actionType;

    public LayoutInStoreAirMileGroceryListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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
        if (variableId == BR.enable) {
            setEnable(Boolean.TRUE.equals(variable));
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
        getRoot().setEnabled(enable);
        getRoot().setOnClickListener(listener);
    }
}
