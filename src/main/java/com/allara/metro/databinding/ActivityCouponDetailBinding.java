/*
 * Shows a Coupon in two text views. Setting the coupon, directly or by variable id through
 * setVariable, stores it and invalidates all bindings. bindVariables then writes the coupon's name
 * and full description, and a null coupon leaves both texts as they were.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.entities.Coupon;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/activity_coupon_detail: the coupon's name and description. */
public class ActivityCouponDetailBinding extends BaseDataBinding {
    @NonNull public final TextView title;
    @NonNull public final TextView description;
    @Nullable private Coupon coupon;

    public ActivityCouponDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
    }

    @Nullable
    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(@Nullable Coupon coupon) {
        this.coupon = coupon;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.coupon returns false, telling the caller the variable does not
        // belong to this layout.
        if (variableId != BR.coupon) {
            return false;
        }
        setCoupon((Coupon) variable);
        return true;
    }

    @Override
    protected void bindVariables() {
        if (coupon == null) {
            return;
        }
        title.setText(coupon.getName(getRoot().getContext(), null));
        description.setText(coupon.getFullDescription());
    }
}
