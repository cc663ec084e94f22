/*
 * Plain view binding for the card tab of the card detail. It exposes the card container and the
 * barcode card view, plus a nested coupon summary binding built on its included view.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.allara.metro.ui.BarcodeCardView;
import metro.mobile.R;

/** View binding of layout/fragment_card_detail_card_tab (CardDetailInfoFragment). */
public class FragmentCardDetailCardTabBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final View cardContainer;
    @NonNull public final BarcodeCardView card;
    @NonNull public final LayoutCouponSummaryBinding couponSummary;

    private FragmentCardDetailCardTabBinding(@NonNull View root) {
        this.root = root;
        cardContainer = root.findViewById(R.id.card_container);
        card = root.findViewById(R.id.card);
        // The nested binding searches only under the included coupon summary view, so the ids it
        // finds cannot clash with the tab's own ids.
        couponSummary = LayoutCouponSummaryBinding.bind(root.findViewById(R.id.coupon_summary));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCardDetailCardTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so parent only supplies layout params and
        // attaching is a separate step.
        View root = inflater.inflate(R.layout.fragment_card_detail_card_tab, parent, false);
        if (attachToParent) {
            // Adding the view needs a non-null parent. With attachToParent false, the caller
            // attaches the root itself.
            parent.addView(root);
        }
        return new FragmentCardDetailCardTabBinding(root);
    }
}
