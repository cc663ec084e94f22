/*
 * Wraps an inflated layout's root and finds its login text view once; LayoutRewardsAmBinding
 * creates it from the include with id disconnected.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_rewards_am_disconnected (the AIR MILES sign-in link). */
public class LayoutRewardsAmDisconnectedBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView btnLogin;

    private LayoutRewardsAmDisconnectedBinding(@NonNull View root) {
        this.root = root;
        btnLogin = root.findViewById(R.id.btn_login);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Only wraps view; the parent binding passes in the include root it looked up.
     */
    @NonNull
    public static LayoutRewardsAmDisconnectedBinding bind(@NonNull View view) {
        return new LayoutRewardsAmDisconnectedBinding(view);
    }
}
