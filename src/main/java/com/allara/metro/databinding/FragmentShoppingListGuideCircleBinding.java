package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_shopping_list_guide_circle; no code uses it yet, so the layout is its root alone. */
public class FragmentShoppingListGuideCircleBinding extends BaseDataBinding {
    /**
     * Exposes no views and no variables; anything inside is reached from the root alone.
     */
    public FragmentShoppingListGuideCircleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
