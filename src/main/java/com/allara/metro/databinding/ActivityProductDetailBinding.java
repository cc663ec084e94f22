/*
 * Shows a product's detail from a single ProductDetailInfo: title, price, description, footer, and
 * whether the product is already added. setDetail or setVariable stores the detail and marks the
 * binding dirty, and bindVariables copies it onto the views at the next rebind.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.allara.metro.model.dto.ProductDetailInfo;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/activity_product_detail: the product's title, price, description, footer and list toggle. */
public class ActivityProductDetailBinding extends BaseDataBinding {
    @NonNull public final TextView title;
    @NonNull public final TextView price;
    @NonNull public final TextView description;
    @NonNull public final TextView footer;
    @NonNull public final CheckBox addButton;
    @Nullable private ProductDetailInfo detail;

    public ActivityProductDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        price = root.findViewById(R.id.price);
        description = root.findViewById(R.id.description);
        footer = root.findViewById(R.id.footer);
        addButton = root.findViewById(R.id.add_button);
    }

    @Nullable
    public ProductDetailInfo getDetail() {
        return detail;
    }

    public void setDetail(@Nullable ProductDetailInfo detail) {
        this.detail = detail;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.detail is accepted; any other id returns false so the caller knows this layout
        // has no such variable.
        if (variableId != BR.detail) {
            return false;
        }
        setDetail((ProductDetailInfo) variable);
        return true;
    }

    @Override
    protected void bindVariables() {
        if (detail == null) {
            // A null detail leaves every view with its previous content instead of clearing it.
            return;
        }
        title.setText(detail.getTitle());
        price.setText(detail.getPrice());
        description.setText(detail.getDescription());
        // The footer is the only value built with a Context, which is taken from the root view.
        footer.setText(detail.getFooter(getRoot().getContext()));
        // setChecked fires any OnCheckedChangeListener already on the CheckBox, so a listener
        // attached before binding also sees this programmatic change.
        addButton.setChecked(detail.getAdded());
    }
}
