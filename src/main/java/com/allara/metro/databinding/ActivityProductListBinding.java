/*
 * Plain view binding for the product list screen. The constructor looks up the list, its error
 * message and its progress bar once and exposes them; there are no variables and no rebinds.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/activity_product_list (BaseProductListActivity): the promo card, the list, its error and progress. */
public class ActivityProductListBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final RecyclerView contentView;
    @NonNull public final TextView errorMessage;
    @NonNull public final ProgressBar progress;

    private ActivityProductListBinding(@NonNull View root) {
        this.root = root;
        contentView = root.findViewById(R.id.content_view);
        errorMessage = root.findViewById(R.id.error_message);
        progress = root.findViewById(R.id.progress);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so getRoot() must be attached by the caller,
        // for example through setContentView.
        return new ActivityProductListBinding(inflater.inflate(R.layout.activity_product_list, null, false));
    }
}
