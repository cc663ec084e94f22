/*
 * Finds the voucher pager and the activate view under an inflated layout's root, so the owner
 * reaches both through fields.
 */
package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import metro.mobile.R;

/** View binding of layout/layout_rewards_mm (the Metro et Moi vouchers of fragment_card_detail_reward_tab). */
public class LayoutRewardsMmBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final ViewPager pagerVoucher;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull public final View btnActivate;

    private LayoutRewardsMmBinding(@NonNull View root) {
        this.root = root;
        pagerVoucher = root.findViewById(R.id.pager_voucher);
        btnActivate = root.findViewById(R.id.btn_activate);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRewardsMmBinding bind(@NonNull View view) {
        return new LayoutRewardsMmBinding(view);
    }
}
