/*
 * Wraps an inflated layout's root and finds its one text view, whose id is button, so callers
 * reach it without a lookup of their own.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_rewards_tb (the Thunderbucks part of fragment_card_detail_reward_tab). */
public class LayoutRewardsTbBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView button;

    private LayoutRewardsTbBinding(@NonNull View root) {
        this.root = root;
        button = root.findViewById(R.id.button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Wraps without inflating; view must be this layout's root.
     */
    @NonNull
    public static LayoutRewardsTbBinding bind(@NonNull View view) {
        return new LayoutRewardsTbBinding(view);
    }
}
