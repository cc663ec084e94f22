/*
 * Binds one home showcase block: a title, a "see all" text, a loading bar and the RecyclerView of
 * items, all looked up by id from the root when the binding is made. inflate goes through the base
 * class with the default binding component and passes on the parent and attach flag it is given.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import metro.mobile.R;

/** Binding of layout/fragment_home_showcase: the showcases' title, "see all", progress view and item list. */
public class FragmentHomeShowcaseBinding extends BaseDataBinding {
    @NonNull public final TextView title;
    @NonNull public final TextView seeAll;
    /**
     * A ContentLoadingProgressBar delays its show and hide calls, so that quick loads do not make
     * the bar flash.
     */
    @NonNull public final ContentLoadingProgressBar progressView;
    @NonNull public final RecyclerView showcaseList;

    public FragmentHomeShowcaseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        seeAll = root.findViewById(R.id.see_all);
        progressView = root.findViewById(R.id.progress_view);
        showcaseList = root.findViewById(R.id.showcase_list);
    }

    @NonNull
    public static FragmentHomeShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_showcase, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}
