/*
 * Binds an icon and a text, both found by id once at construction; nothing here sets their
 * content, so the caller fills them in. inflate creates the layout through the base class with the
 * default binding component.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.R;

/** Binding of layout/item_empty_flyer (FlyerFragment with no flyer to show). */
public class ItemEmptyFlyerBinding extends BaseDataBinding {
    @NonNull public final ImageView icon;
    @NonNull public final TextView text;

    public ItemEmptyFlyerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        icon = root.findViewById(R.id.icon);
        // Both fields are final, so a binding always points at the views of the root it was
        // created with.
        text = root.findViewById(R.id.text);
    }

    @NonNull
    public static ItemEmptyFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_empty_flyer, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
