/*
 * Unlike the layout-wrapping bindings here, it has no bind or inflate method. The owner finds the
 * eight views itself and passes them, together with the root, to the public constructor. The
 * fields simply hold those references.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/layout_voucher, merged into VoucherView, which builds it from its views. */
public class VoucherViewBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView amount;
    @NonNull public final ImageView barcode;
    @NonNull public final View barcodeLayout;
    @NonNull public final View lineview;
    @NonNull public final TextView message;
    @NonNull public final TextView number;
    @NonNull public final View rewardLayout;
    @NonNull public final ImageView topImage;

    /**
     * No lookups or checks happen here, so each argument must already be the matching view of the
     * merged layout; the arguments follow the field order, with root first.
     */
    public VoucherViewBinding(@NonNull View root, @NonNull TextView amount, @NonNull ImageView barcode,
            @NonNull View barcodeLayout, @NonNull View lineview, @NonNull TextView message, @NonNull TextView number,
            @NonNull View rewardLayout, @NonNull ImageView topImage) {
        this.root = root;
        this.amount = amount;
        this.barcode = barcode;
        this.barcodeLayout = barcodeLayout;
        this.lineview = lineview;
        this.message = message;
        this.number = number;
        this.rewardLayout = rewardLayout;
        this.topImage = topImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
