package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/snippet_detail_header; no code uses it yet, so the layout is its root alone. */
public class SnippetDetailHeaderBinding extends BaseDataBinding {
    /**
     * Component and root go unchanged to BaseDataBinding; the layout's views are not looked up.
     */
    public SnippetDetailHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
