package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import metro.mobile.R;

/** Binding of layout/fragment_home_showcase: the showcases' title and progress view. */
public class FragmentHomeShowcaseBinding extends BaseDataBinding {
    @NonNull public final TextView title;
    @NonNull public final ContentLoadingProgressBar progressView;

    public FragmentHomeShowcaseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        progressView = root.findViewById(R.id.progress_view);
    }
}
