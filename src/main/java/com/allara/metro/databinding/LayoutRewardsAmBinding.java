/*
 * Binds a layout that nests three others. The constructor finds each included root by id and hands
 * it to that layout's own bind. One call therefore exposes the connected and disconnected
 * variants, the coupon section and the formula text.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_rewards_am (the AIR MILES part of fragment_card_detail_reward_tab). */
public class LayoutRewardsAmBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final LayoutRewardsAmConnectedBinding connected;
    @NonNull public final LayoutRewardsAmDisconnectedBinding disconnected;
    @NonNull public final LayoutCouponAirMilesBinding couponAirMiles;
    @NonNull public final TextView txtAirMilesFormula;

    private LayoutRewardsAmBinding(@NonNull View root) {
        this.root = root;
        // The nested bindings are built eagerly, in this order. Each include must be present under
        // these ids, because the nested bind calls receive whatever findViewById returns.
        connected = LayoutRewardsAmConnectedBinding.bind(root.findViewById(R.id.connected));
        disconnected = LayoutRewardsAmDisconnectedBinding.bind(root.findViewById(R.id.disconnected));
        couponAirMiles = LayoutCouponAirMilesBinding.bind(root.findViewById(R.id.coupon_air_miles));
        txtAirMilesFormula = root.findViewById(R.id.txt_air_miles_formula);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRewardsAmBinding bind(@NonNull View view) {
        return new LayoutRewardsAmBinding(view);
    }
}
