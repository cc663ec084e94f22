/*
 * Binds a map info window whose layout root is a TextView showing the marker string. setMarker, or
 * setVariable under BR.marker, stores the string, and bindVariables writes it straight into the
 * root, so a null marker clears the text. inflate always builds the view detached, with no parent.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/item_store_info_window, a map marker's info window showing the marker's title. */
public class ItemStoreInfoWindowBinding extends BaseDataBinding {
    @Nullable private String marker;

    public ItemStoreInfoWindowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }

    @NonNull
    public static ItemStoreInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_store_info_window, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getMarker() {
        return marker;
    }

    public void setMarker(@Nullable String marker) {
        this.marker = marker;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false without touching the stored marker.
        if (variableId != BR.marker) {
            return false;
        }
        setMarker((String) variable);
        return true;
    }

    /**
     * The root is cast to TextView, so the layout's root element must be one.
     */
    @Override
    protected void bindVariables() {
        ((TextView) getRoot()).setText(marker);
    }
}
