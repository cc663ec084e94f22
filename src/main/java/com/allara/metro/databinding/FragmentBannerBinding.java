/*
 * Binds the banner fragment's list and holds the fragment's view model. The fragment inflates the
 * binding into its container and passes the model through setViewModel or setVariable. Nothing is
 * written to views from the model, so bindVariables stays the base no-op and a rebind only clears
 * the dirty flag.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/fragment_banner (BannerFragment). */
public class FragmentBannerBinding extends BaseDataBinding {
    @NonNull public final RecyclerView bannerList;
    /** The fragment's BannerViewModel. */
    @Nullable private ViewModel viewModel;

    public FragmentBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        bannerList = root.findViewById(R.id.banner_list);
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Unlike the activity bindings, parent and attachToParent are passed on. inflateInternal
        // can then use the container for layout params and attach the root only when asked.
        return inflateInternal(inflater, R.layout.fragment_banner, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // A value that is not a ViewModel throws ClassCastException here.
        setViewModel((ViewModel) variable);
        return true;
    }
}
