/*
 * Binds one opening-hours row: the day and hours TextViews are found once at construction and
 * filled by the caller, as the binding has no variables. inflate builds the row through the base
 * class with the default binding component, passing on the parent and attach flag.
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

/** Binding of layout/item_store_detail_hour: a day and its opening hours. */
public class ItemStoreDetailHourBinding extends BaseDataBinding {
    @NonNull public final TextView day;
    @NonNull public final TextView hours;

    public ItemStoreDetailHourBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        day = root.findViewById(R.id.day);
        hours = root.findViewById(R.id.hours);
    }

    @NonNull
    public static ItemStoreDetailHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_store_detail_hour, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
