/*
 * Binds the store selector's list, whose layout root is itself the RecyclerView; inflate creates
 * it detached, with no parent.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import metro.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_store_list: the store selector's list. */
public class FragmentStoreListBinding extends BaseDataBinding {
    public FragmentStoreListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // The root is cast rather than searched, so the layout's root element must be a
        // RecyclerView or construction throws ClassCastException.
        storeList = (RecyclerView) root;
    }

    @NonNull public final RecyclerView storeList;

    @NonNull
    public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_store_list, null, false, DataBindingUtil.getDefaultComponent());
    }
}
