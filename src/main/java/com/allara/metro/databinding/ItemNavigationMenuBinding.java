/*
 * Binds one bottom-bar tab from three variables, item, selectedItem and program, each stored by
 * its setter or by setVariable and followed by invalidateAll. bindVariables turns them into the
 * root's tag and selected state, the icon and the name text. bind wraps an existing view through
 * the base class for this layout.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.allara.metro.model.enums.FidelityProgram;
import com.allara.metro.model.enums.NavigationItem;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.BR;
import metro.mobile.R;

/**
 * Binding of layout/item_navigation_menu, one bottom tab: its root carries the tab's item as tag (read by
 * NavigationActivity.onTabClicked) and is selected while that item is the active one; its name is the item's
 * name for the session's program (set on the dashboard tab only).
 */
public class ItemNavigationMenuBinding extends BaseDataBinding {
    @Nullable private NavigationItem item;
    @Nullable private NavigationItem selectedItem;
    @Nullable private FidelityProgram program;

    @NonNull public final ImageView icon;
    @NonNull public final TextView name;

    /**
     * Takes an array of roots but uses only the first, both as the binding's root and to find icon
     * and name.
     */
    public ItemNavigationMenuBinding(@Nullable DataBindingComponent component, @NonNull View[] roots) {
        super(component, roots[0]);
        icon = roots[0].findViewById(R.id.icon);
        name = roots[0].findViewById(R.id.name);
    }

    @NonNull
    public static ItemNavigationMenuBinding bind(@NonNull View view) {
        return (ItemNavigationMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_navigation_menu);
    }

    @Nullable
    public NavigationItem getItem() {
        return item;
    }

    public void setItem(@Nullable NavigationItem item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public NavigationItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(@Nullable NavigationItem selectedItem) {
        this.selectedItem = selectedItem;
        invalidateAll();
    }

    public void setProgram(@Nullable FidelityProgram program) {
        this.program = program;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((NavigationItem) variable);
        } else if (variableId == BR.selectedItem) {
            setSelectedItem((NavigationItem) variable);
        } else if (variableId == BR.program) {
            setProgram((FidelityProgram) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        getRoot().setTag(item);
        // equals is called on item, so a null selectedItem simply leaves the tab unselected.
        getRoot().setSelected(item != null && item.equals(selectedItem));
        // With no item, the icon and name keep whatever they showed before.
        if (item != null) {
            icon.setImageResource(item.getDrawable());
            int itemName = item.getName(program);
            // getName returns a string resource id; 0 means no name for this program and shows as
            // empty text, since getString with id 0 would throw Resources.NotFoundException.
            name.setText(itemName != 0 ? getRoot().getContext().getString(itemName) : "");
        }
    }
}
