/*
 * Shows one healthy product's description, brand and health-score label in one of two languages.
 * The activity hands over the product and a language flag through setProduct and setFlag, or by id
 * through setVariable. Each setter only stores its value and marks the binding dirty, so the three
 * TextViews change at the next rebind, when bindVariables runs. A null product blanks all three
 * views.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.allara.metro.model.entities.HealthyProduct;
import com.allara.metro.model.enums.HealthyProductType;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/activity_healthy_product_detail (HealthyProductDetailActivity). */
public class ActivityHealthyProductDetailBinding extends BaseDataBinding {
    @NonNull public final TextView name;
    @NonNull public final TextView brand;
    @NonNull public final TextView healthScore;
    @Nullable private HealthyProduct product;
    /** UserSessionData.flag: true shows the English texts. */
    @Nullable private Object flag;

    public ActivityHealthyProductDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        brand = root.findViewById(R.id.brand);
        healthScore = root.findViewById(R.id.health_score);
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

    /**
     * Calling this twice before a rebind is harmless: only the last product is written, because
     * bindVariables reads the field when it runs.
     */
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
            // A value of another type passed under BR.product throws ClassCastException here.
            setProduct((HealthyProduct) variable);
        } else if (variableId == BR.flag) {
            setFlag(variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        // Only Boolean.FALSE selects French. A null flag, Boolean.TRUE or any non-Boolean object
        // all give English, so until setFlag is called the screen shows the English texts.
        boolean english = !Boolean.FALSE.equals(flag);
        name.setText(product == null ? null : english ? product.getDescriptionEn() : product.getDescriptionFr());
        brand.setText(product == null ? null : english ? product.getBrandEn() : product.getBrandFr());
        if (product == null) {
            healthScore.setText(null);
        } else {
            // The raw score is mapped to a HealthyProductType, and that type's string resource id
            // goes to setText(int). The label is therefore resolved from the app's resources and
            // does not depend on the flag.
            healthScore.setText(HealthyProductType.findByScore(product.getHealthScore()).getNameRes());
        }
    }
}
