/*
 * Holds views the caller has already found instead of looking them up itself; the constructor only
 * stores the root and the four child views, and getRoot returns that root.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/layout_home_welcome_view, merged into HomeWelcomeView, which builds it from its views. */
public class HomeWelcomeViewBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView amMiles;
    @NonNull public final View logo;
    @NonNull public final TextView metroPoints;
    @NonNull public final TextView name;

    /**
     * Public, and with no inflate or bind method, so this constructor is the only way to build the
     * binding; every argument is marked non-null.
     */
    public HomeWelcomeViewBinding(@NonNull View root, @NonNull TextView amMiles, @NonNull View logo,
            @NonNull TextView metroPoints, @NonNull TextView name) {
        this.root = root;
        this.amMiles = amMiles;
        this.logo = logo;
        this.metroPoints = metroPoints;
        this.name = name;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
