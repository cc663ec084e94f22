package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_consent_optin; no code uses it yet, so the layout is its root alone. */
public class ActivityConsentOptinBinding extends BaseDataBinding {
    /**
     * No child views are looked up, so changing the layout needs no change here.
     */
    public ActivityConsentOptinBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
