/*
 * Holds the single VoucherView of the voucher detail screen. There are no variables, so rebinds
 * only clear the dirty flag, and the view gets its content directly through the voucher field.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.allara.metro.ui.VoucherView;
import metro.mobile.R;

/** Binding of layout/activity_voucher_detail (VoucherDetailActivity). */
public class ActivityVoucherDetailBinding extends BaseDataBinding {
    @NonNull public final VoucherView voucher;

    public ActivityVoucherDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        voucher = root.findViewById(R.id.voucher);
    }

    @NonNull
    public static ActivityVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller installs getRoot().
        return inflateInternal(inflater, R.layout.activity_voucher_detail, null, false, DataBindingUtil.getDefaultComponent());
    }
}
