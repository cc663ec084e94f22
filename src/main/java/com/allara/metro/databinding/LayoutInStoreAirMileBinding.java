/*
 * Keeps three bound values: the store, the click listener and the StoreInRangeActionType. Each can
 * be set directly or by BR id through setVariable, and each setter only stores its value and calls
 * invalidateAll. bindVariables applies them together: the listener on every bind, and the
 * background, icon, title and description only when an action type is set. The title is the one
 * output that depends on two inputs, the action type and the store, so both setters feed it.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.entities.Store;
import com.allara.metro.model.enums.StoreInRangeActionType;
import metro.mobile.BR;
import metro.mobile.R;

/**
 * Binding of layout/layout_in_store_air_mile, the home's in-store banner
 * (StoreInRangeActionType.bindForHome): the action type's icon, background, title for the store and text; a tap
 * calls the listener.
 */
public class LayoutInStoreAirMileBinding extends BaseDataBinding {
    @NonNull private final ImageView icon;
    @NonNull private final TextView title;
    @NonNull private final TextView description;
    @Nullable private Store store;
    @Nullable private View.OnClickListener listener;
    @Nullable private StoreInRangeActionType actionType;

    public LayoutInStoreAirMileBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
    }

    @Nullable
    public Store getStore() {
        return store;
    }

    public void setStore(@Nullable Store store) {
        this.store = store;
        invalidateAll();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Nullable
    public StoreInRangeActionType getActionType() {
        return actionType;
    }

    public void setActionType(@Nullable StoreInRangeActionType actionType) {
        this.actionType = actionType;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.store) {
            setStore((Store) variable);
        } else if (variableId == BR.listener) {
            setListener((View.OnClickListener) variable);
        } else if (variableId == BR.actionType) {
            setActionType((StoreInRangeActionType) variable);
        } else {
            // Unknown ids return false; a value of the wrong type for a known id throws
            // ClassCastException in the matching cast above.
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        // This runs on every bind, so it replaces any earlier listener, with none when listener is
        // null.
        getRoot().setOnClickListener(listener);
        // Without an action type the views keep their previous look, and setting only the store
        // changes nothing visible.
        if (actionType != null) {
            getRoot().setBackgroundResource(actionType.getBgRes());
            icon.setImageResource(actionType.getIconRes());
            // store may still be null here; what the title shows in that case is decided by
            // getTitle.
            title.setText(actionType.getTitle(getRoot().getContext(), store));
            description.setText(actionType.getDescRes());
        }
    }
}
