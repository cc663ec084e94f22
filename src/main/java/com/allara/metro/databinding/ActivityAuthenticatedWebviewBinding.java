/*
 * Holds the root of the authenticated web view layout and its WebView. bind wraps a view that is
 * already inflated, and the WebView is looked up by id once, in the constructor.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import metro.mobile.R;

/** View binding of layout/activity_authenticated_webview (AuthenticatedWebViewActivity). */
public class ActivityAuthenticatedWebviewBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final WebView web;

    private ActivityAuthenticatedWebviewBinding(@NonNull View root) {
        this.root = root;
        web = root.findViewById(R.id.web);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAuthenticatedWebviewBinding bind(@NonNull View view) {
        // Does no inflating, so the view passed in must already come from this layout.
        return new ActivityAuthenticatedWebviewBinding(view);
    }
}
