/*
 * Binds one flyer row: a name and a dates TextView, found once when the binding is created and
 * filled by the caller, since the binding has no variables. inflate builds the row through the
 * base class with the default binding component.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.R;

/** Binding of layout/item_flyer (one flyer of FlyerFragment). */
public class ItemFlyerBinding extends BaseDataBinding {
    @NonNull public final TextView name;
    @NonNull public final TextView dates;

    public ItemFlyerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        dates = root.findViewById(R.id.dates);
    }

    @NonNull
    public static ItemFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_flyer, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
