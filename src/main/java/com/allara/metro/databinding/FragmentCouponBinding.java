/*
 * Holds the coupon screen's views: the coupon RecyclerView and a nested binding for the included
 * error layout, both found once when the binding is created. inflate builds the layout through the
 * base class with the default binding component.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import metro.mobile.R;

/** Binding of layout/fragment_coupon (CouponFragment): the coupon list and the error shown in its place. */
public class FragmentCouponBinding extends BaseDataBinding {
    @NonNull public final RecyclerView couponList;
    @NonNull public final LayoutErrorBinding error;

    public FragmentCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        couponList = root.findViewById(R.id.coupon_list);
        // The error view is an included layout, so it gets its own binding, made by the base bind
        // for layout_error and cast to that type.
        error = (LayoutErrorBinding) bind(component, root.findViewById(R.id.error), R.layout.layout_error);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_coupon, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
