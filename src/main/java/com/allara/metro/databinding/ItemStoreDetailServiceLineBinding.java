/*
 * Binds one service line whose layout root is the TextView itself, so no child views are looked
 * up. The service is stored by setService or by setVariable under BR.service, and bindVariables
 * writes its description into the root. inflate builds the row through the base class with the
 * default binding component.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.allara.metro.model.CompleteStoreService;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/item_store_detail_service_line: a service the store offers, by its description. */
public class ItemStoreDetailServiceLineBinding extends BaseDataBinding {
    @Nullable private CompleteStoreService service;

    public ItemStoreDetailServiceLineBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }

    @NonNull
    public static ItemStoreDetailServiceLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_store_detail_service_line, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public void setService(@Nullable CompleteStoreService service) {
        this.service = service;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other variable ids return false and leave the stored service unchanged.
        if (variableId != BR.service) {
            return false;
        }
        setService((CompleteStoreService) variable);
        return true;
    }

    /**
     * The root is cast to TextView, so the layout's root element must be one; a null service
     * clears the text.
     */
    @Override
    protected void bindVariables() {
        ((TextView) getRoot()).setText(service == null ? null : service.getDescription());
    }
}
