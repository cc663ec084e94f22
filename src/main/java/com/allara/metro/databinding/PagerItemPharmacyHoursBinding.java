/*
 * Wraps a pager page that is filled in code. The page exposes one LinearLayout, rows, to which
 * callers add row views. The static inflate builds the page with the default binding component.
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

/** Binding of layout/pager_item_pharmacy_hours: the pharmacy's weekly hours, one item_store_detail_hour each. */
public class PagerItemPharmacyHoursBinding extends BaseDataBinding {
    @NonNull public final LinearLayout rows;

    public PagerItemPharmacyHoursBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        rows = root.findViewById(R.id.rows);
    }

    /**
     * attachToParent follows LayoutInflater: when true, the page is added to parent at once; when
     * false, parent only supplies layout parameters.
     */
    @NonNull
    public static PagerItemPharmacyHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.pager_item_pharmacy_hours, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
