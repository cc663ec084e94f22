/*
 * Wraps the root of an inflated layout and finds its rewards text once; LayoutRewardsAmBinding
 * builds it from its include with id connected.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_rewards_am_connected (the signed-in AIR MILES rewards). */
public class LayoutRewardsAmConnectedBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView txtRewards;

    private LayoutRewardsAmConnectedBinding(@NonNull View root) {
        this.root = root;
        txtRewards = root.findViewById(R.id.txt_rewards);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Takes the include's root as the parent found it; no inflation happens here.
     */
    @NonNull
    public static LayoutRewardsAmConnectedBinding bind(@NonNull View view) {
        return new LayoutRewardsAmConnectedBinding(view);
    }
}
