package com.allara.metro.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import metro.mobile.R;

/** Binding of layout/item_usual_product: the item's name and whether it is on the shopping list. */
public class ItemUsualProductBinding extends BaseDataBinding {
    @NonNull public final TextView name;
    @NonNull public final CheckBox added;

    /**
     * The binding has no variable, so its user sets the name and the check box. Ids name and added
     * must be present.
     */
    public ItemUsualProductBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        added = root.findViewById(R.id.added);
    }
}
