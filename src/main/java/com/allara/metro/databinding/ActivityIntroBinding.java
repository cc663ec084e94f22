/*
 * Holds the two buttons of the intro screen. It binds no variables, so each rebind only clears the
 * base dirty flag and no view is touched.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.R;

/** Binding of layout/activity_intro (IntroActivity). */
public class ActivityIntroBinding extends BaseDataBinding {
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;

    public ActivityIntroBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        primaryButton = root.findViewById(R.id.primary_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must install getRoot() itself,
        // for example with setContentView.
        return inflateInternal(inflater, R.layout.activity_intro, null, false, DataBindingUtil.getDefaultComponent());
    }
}
