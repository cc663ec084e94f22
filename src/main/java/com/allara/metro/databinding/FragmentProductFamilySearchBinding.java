/*
 * Plain view binding, not built on the base class: inflate creates the layout, adds it to the
 * parent if asked, then wraps the root and finds its RecyclerView.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/fragment_product_family_search (ProductFamilySearchFragment). */
public class FragmentProductFamilySearchBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final RecyclerView recyclerView;

    private FragmentProductFamilySearchBinding(@NonNull View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentProductFamilySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and
        // returns the layout's own root rather than the parent, which is the view the binding must
        // hold.
        View root = inflater.inflate(R.layout.fragment_product_family_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentProductFamilySearchBinding(root);
    }
}
