/*
 * Plain view binding for the rewards tab of the card detail. It builds three nested bindings, one
 * for each included rewards layout, each on its own child view.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/fragment_card_detail_reward_tab (CardDetailRewardFragment: one part per rewards program). */
public class FragmentCardDetailRewardTabBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final LayoutRewardsTbBinding tabRewardsTb;
    @NonNull public final LayoutRewardsAmBinding tabRewardsAm;
    @NonNull public final LayoutRewardsMmBinding tabRewardsMm;

    private FragmentCardDetailRewardTabBinding(@NonNull View root) {
        this.root = root;
        // Each nested binding searches only under its own included view, so the three layouts can
        // reuse the same ids without their lookups colliding.
        tabRewardsTb = LayoutRewardsTbBinding.bind(root.findViewById(R.id.tab_rewards_tb));
        tabRewardsAm = LayoutRewardsAmBinding.bind(root.findViewById(R.id.tab_rewards_am));
        tabRewardsMm = LayoutRewardsMmBinding.bind(root.findViewById(R.id.tab_rewards_mm));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCardDetailRewardTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens below, and only on request.
        View root = inflater.inflate(R.layout.fragment_card_detail_reward_tab, parent, false);
        if (attachToParent) {
            // Adding the view needs a non-null parent. With attachToParent false, the caller
            // attaches the returned root.
            parent.addView(root);
        }
        return new FragmentCardDetailRewardTabBinding(root);
    }
}
