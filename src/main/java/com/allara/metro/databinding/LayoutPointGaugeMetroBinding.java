/*
 * Finds the single loyalty point progress panel under an inflated gauge layout and exposes it
 * together with the root, for code that fills the gauge.
 */
package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.allara.metro.ui.LoyaltyPointProgressPanel;
import metro.mobile.R;

/** View binding of layout/layout_point_gauge_metro (the Metro et Moi gauge of layout_dashboard_point_balance_gauge). */
public class LayoutPointGaugeMetroBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final LoyaltyPointProgressPanel loyaltyPointProgressPanel;

    private LayoutPointGaugeMetroBinding(@NonNull View root) {
        this.root = root;
        loyaltyPointProgressPanel = root.findViewById(R.id.loyalty_point_progress_panel);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Wraps an existing view without inflating; that view must be this layout's root for the panel
     * lookup beneath it to succeed.
     */
    @NonNull
    public static LayoutPointGaugeMetroBinding bind(@NonNull View view) {
        return new LayoutPointGaugeMetroBinding(view);
    }
}
