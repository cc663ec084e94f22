/*
 * Wraps a view that is already inflated: bind does no inflation and passes the view to the private
 * constructor, which finds the barcode number TextView in it.
 */
package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_coupon_air_miles (the AIR MILES coupon). */
public class LayoutCouponAirMilesBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final android.widget.TextView barcodeNumber;

    private LayoutCouponAirMilesBinding(@NonNull View root) {
        this.root = root;
        barcodeNumber = root.findViewById(R.id.barcode_number);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCouponAirMilesBinding bind(@NonNull View view) {
        // The view must be the layout's root or contain barcode_number, since findViewById
        // searches only the view and its descendants.
        return new LayoutCouponAirMilesBinding(view);
    }
}
