/*
 * Wraps views already inside a DashboardMenuItemView. bind looks up the icon, title and subtitle
 * under the given view without inflating anything.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/layout_dashboard_menu_item (DashboardMenuItemView; the layout is merged into the view). */
public class DashboardMenuItemBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    private DashboardMenuItemBinding(@NonNull View root) {
        this.root = root;
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DashboardMenuItemBinding bind(@NonNull View view) {
        // view must be the view the layout was merged into, because the three ids are searched
        // beneath it.
        return new DashboardMenuItemBinding(view);
    }
}
