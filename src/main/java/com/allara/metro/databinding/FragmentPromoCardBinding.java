/*
 * View binding for the promo card screen, with a pager, its subtitle and the add-card views;
 * inflate always builds a detached root, and the private constructor looks up each view once.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import metro.mobile.R;

/** View binding of layout/fragment_promo_card (PromoCardFragment). */
public class FragmentPromoCardBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView pagerSubtitle;
    @NonNull public final ViewPager pager;
    @NonNull public final View addCardIcon;
    @NonNull public final View addCard;

    private FragmentPromoCardBinding(@NonNull View root) {
        this.root = root;
        pagerSubtitle = root.findViewById(R.id.pager_subtitle);
        pager = root.findViewById(R.id.pager);
        addCardIcon = root.findViewById(R.id.add_card_icon);
        addCard = root.findViewById(R.id.add_card);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not turned into layout params
        // and the root is not attached anywhere; the caller has to place it.
        return new FragmentPromoCardBinding(inflater.inflate(R.layout.fragment_promo_card, null, false));
    }
}
