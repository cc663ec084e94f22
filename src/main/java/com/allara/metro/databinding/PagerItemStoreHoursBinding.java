/*
 * Wraps a pager page whose only looked-up view is the rows container that callers fill with row
 * views. The static inflate creates the page with the default binding component.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.R;

/** Binding of layout/pager_item_store_hours: the store's hours of the coming days, one item_store_detail_hour each. */
public class PagerItemStoreHoursBinding extends BaseDataBinding {
    @NonNull public final LinearLayout rows;

    public PagerItemStoreHoursBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        rows = root.findViewById(R.id.rows);
    }

    /**
     * attachToParent has LayoutInflater's meaning: true adds the page to parent now, while false
     * only uses parent for layout parameters.
     */
    @NonNull
    public static PagerItemStoreHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.pager_item_store_hours, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
