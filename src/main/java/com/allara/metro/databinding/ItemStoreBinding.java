/*
 * Binds one store row: name and address are found at construction, the store is set by setStore or
 * by setVariable under BR.store, and bindVariables writes the store's name and address into the
 * two views. inflate builds the row through the base class with the given parent and attach flag.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.allara.metro.model.entities.Store;
import metro.mobile.BR;
import metro.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_store: a store of the selector's list, its name and address. */
public class ItemStoreBinding extends BaseDataBinding {
    public ItemStoreBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        address = root.findViewById(R.id.address);
    }

    /**
     * Declared after the constructor but still assigned in it, as final fields must be.
     */
    @NonNull public final TextView name;
    @NonNull public final TextView address;
    @Nullable private Store store;

    @NonNull
    public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.item_store, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    public void setStore(@Nullable Store store) {
        this.store = store;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.store) return false;
        setStore((Store) variable);
        return true;
    }

    @Override
    protected void bindVariables() {
        // A null store clears both texts, so a reused row shows nothing left over.
        name.setText(store == null ? null : store.getName());
        address.setText(store == null ? null : store.getAddress());
    }
}
