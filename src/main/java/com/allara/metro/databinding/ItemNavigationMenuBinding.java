package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.BR;
import metro.mobile.R;

/**
 * Binding of layout/item_navigation_menu, one bottom tab: its root carries the tab's item as tag (read by
 * NavigationActivity.onTabClicked) and is selected while that item is the active one. The items are
 * NavigationItems.
 */
public class ItemNavigationMenuBinding extends BaseDataBinding {
    @Nullable private Object item;
    @Nullable private Object selectedItem;

    public ItemNavigationMenuBinding(@Nullable DataBindingComponent component, @NonNull View[] roots) {
        super(component, roots[0]);
    }

    @NonNull
    public static ItemNavigationMenuBinding bind(@NonNull View view) {
        return (ItemNavigationMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_navigation_menu);
    }

    @Nullable
    public Object getItem() {
        return item;
    }

    public void setItem(@Nullable Object item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public Object getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(@Nullable Object selectedItem) {
        this.selectedItem = selectedItem;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem(variable);
        } else if (variableId == BR.selectedItem) {
            setSelectedItem(variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        getRoot().setTag(item);
        getRoot().setSelected(item != null && item.equals(selectedItem));
    }
}
