package com.allara.metro.databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.ui.HomeWelcomeView;
import metro.mobile.R;

/** Binding of layout/fragment_home: the welcome view and the in-store banner's place (the home's parts go in containers). */
public class FragmentHomeBinding extends BaseDataBinding {
    @NonNull public final HomeWelcomeView welcomeView;
    /**
     * Typed only as a ViewGroup: this is a place for the banner's views, not a bound banner.
     */
    @NonNull public final ViewGroup storeInRange;

    /**
     * There is no inflate method; the binding is made only from a given root.
     */
    public FragmentHomeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        welcomeView = root.findViewById(R.id.welcome_view);
        storeInRange = root.findViewById(R.id.store_in_range);
    }
}
