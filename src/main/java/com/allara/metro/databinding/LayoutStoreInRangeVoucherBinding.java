package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.enums.StoreInRangeActionType;
import metro.mobile.BR;
import metro.mobile.R;

/**
 * Binding of layout/layout_store_in_range_voucher, the grocery list's in-store banner (StoreInRangeActionType.bindForGroceryList):
 * the action type's icon, background and text, enabled as told; a tap calls the listener.
 */
public class LayoutStoreInRangeVoucherBinding extends BaseDataBinding {
    @NonNull private final ImageView icon;
    @NonNull private final TextView description;
    private boolean enable;
    @Nullable private View.OnClickListener listener;
    @Nullable private StoreInRangeActionType actionType;

    public LayoutStoreInRangeVoucherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        icon = root.findViewById(R.id.icon);
        description = root.findViewById(R.id.description);
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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
        if (variableId == BR.enable) {
            setEnable(Boolean.TRUE.equals(variable));
        } else if (variableId == BR.listener) {
            setListener((View.OnClickListener) variable);
        } else if (variableId == BR.actionType) {
            setActionType((StoreInRangeActionType) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        getRoot().setEnabled(enable);
        getRoot().setOnClickListener(listener);
        if (actionType != null) {
            getRoot().setBackgroundResource(actionType.getBgRes());
            icon.setImageResource(actionType.getIconRes());
            description.setText(actionType.getDescRes());
        }
    }
}
