/*
 * Binds the flyer screen, whose one looked-up view is the LinearLayout container; inflate builds
 * the layout through the base class with the default binding component, passing on the parent and
 * attach flag.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.R;

/** Binding of layout/fragment_flyer (FlyerFragment: the flyers, or why there are none). */
public class FragmentFlyerBinding extends BaseDataBinding {
    @NonNull public final LinearLayout flyers;

    public FragmentFlyerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // Looked up once here; being final, the reference stays fixed for the binding's life.
        flyers = root.findViewById(R.id.flyers);
    }

    @NonNull
    public static FragmentFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_flyer, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
