/*
 * Inflates the card detail layout and keeps its tab bar and the two tab views, each found by id
 * once in the constructor. Callers use the public fields and attach the root through getRoot.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import metro.mobile.R;

/** View binding of layout/activity_card_detail (CardDetailActivity; the custom view of the rewards tab holds R.id.badge). */
public class ActivityCardDetailBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final View tabCard;
    @NonNull public final View tabRewards;

    private ActivityCardDetailBinding(@NonNull View root) {
        this.root = root;
        tabLayout = root.findViewById(R.id.tab_layout);
        tabCard = root.findViewById(R.id.tab_card);
        tabRewards = root.findViewById(R.id.tab_rewards);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
        // container until the caller adds it to one.
        return new ActivityCardDetailBinding(inflater.inflate(R.layout.activity_card_detail, null, false));
    }
}
