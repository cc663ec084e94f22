/*
 * Wraps an existing DashboardPointGaugeView and exposes its one nested gauge binding, built on the
 * child view with id metro.
 */
package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_dashboard_point_balance_gauge (DashboardPointGaugeView; the layout is merged into the view). */
public class DashboardPointGaugeBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final LayoutPointGaugeMetroBinding metro;

    private DashboardPointGaugeBinding(@NonNull View root) {
        this.root = root;
        // The nested binding is created on that child view, so its own fields are looked up under
        // the child rather than under the whole gauge.
        metro = LayoutPointGaugeMetroBinding.bind(root.findViewById(R.id.metro));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DashboardPointGaugeBinding bind(@NonNull View view) {
        return new DashboardPointGaugeBinding(view);
    }
}
