package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.allara.metro.model.entities.HealthyProduct;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/activity_healthy_product_detail (HealthyProductDetailActivity). */
public class ActivityHealthyProductDetailBinding extends BaseDataBinding {
    @Nullable private HealthyProduct product;
    /** UserSessionData.flag, whose type the session class will fix. */
    @Nullable private Object flag;

    public ActivityHealthyProductDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }

    @NonNull
    public static ActivityHealthyProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_healthy_product_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public HealthyProduct getProduct() {
        return product;
    }

    public void setProduct(@Nullable HealthyProduct product) {
        this.product = product;
        invalidateAll();
    }

    @Nullable
    public Object getFlag() {
        return flag;
    }

    public void setFlag(@Nullable Object flag) {
        this.flag = flag;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.product) {
            setProduct((HealthyProduct) variable);
        } else if (variableId == BR.flag) {
            setFlag(variable);
        } else {
            return false;
        }
        return true;
    }
}
