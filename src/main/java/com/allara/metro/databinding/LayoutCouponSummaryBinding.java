/*
 * Looks up the two coupon count text views under an already inflated layout once, so callers reach
 * them as fields instead of repeating findViewById calls.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_coupon_summary (the coupon counts of fragment_card_detail_card_tab). */
public class LayoutCouponSummaryBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView nbClippedCoupon;
    @NonNull public final TextView nbAvailableCoupon;

    private LayoutCouponSummaryBinding(@NonNull View root) {
        this.root = root;
        nbClippedCoupon = root.findViewById(R.id.nb_clipped_coupon);
        nbAvailableCoupon = root.findViewById(R.id.nb_available_coupon);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Nothing is inflated or attached here: view must already be this layout's root, since the
     * constructor only searches beneath it.
     */
    @NonNull
    public static LayoutCouponSummaryBinding bind(@NonNull View view) {
        return new LayoutCouponSummaryBinding(view);
    }
}
