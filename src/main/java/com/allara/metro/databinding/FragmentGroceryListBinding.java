package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_grocery_list; no code uses it yet, so the layout is its root alone. */
public class FragmentGroceryListBinding extends BaseDataBinding {
    public FragmentGroceryListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
