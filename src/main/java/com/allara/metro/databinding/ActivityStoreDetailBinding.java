/*
 * Binds the store detail screen: the toolbar, the address and phone lines, the call and directions
 * buttons, a floating button, and a tab layout with its ViewPager2. The activity supplies a
 * StoreDetail and a ready-made distance string, each through its own setter, and each setter marks
 * the binding dirty. At the next rebind, bindVariables copies both values onto the toolbar and the
 * two text lines.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import com.allara.metro.model.StoreDetail;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import metro.mobile.BR;
import metro.mobile.R;

/**
 * Binding of layout/activity_store_detail (StoreDetailActivity): the toolbar shows the store's name and
 * the distance to it, the lines below the map its address and phone; the map is the "DetailMapFragment" of the layout.
 */
public class ActivityStoreDetailBinding extends BaseDataBinding {
    @NonNull public final CoordinatorLayout rootLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView address;
    @NonNull public final TextView phone;
    @NonNull public final Button callButton;
    @NonNull public final Button directionsButton;
    @NonNull public final FloatingActionButton floatingButton;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    @Nullable private StoreDetail store;
    /**
     * Already formatted for display. It goes into the toolbar subtitle unchanged, and null leaves
     * no subtitle.
     */
    @Nullable private String distance;

    public ActivityStoreDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // The layout's root must itself be a CoordinatorLayout; any other root type makes this
        // cast throw ClassCastException when the binding is built.
        rootLayout = (CoordinatorLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        address = root.findViewById(R.id.address);
        phone = root.findViewById(R.id.phone);
        callButton = root.findViewById(R.id.call_button);
        directionsButton = root.findViewById(R.id.directions_button);
        floatingButton = root.findViewById(R.id.floating_button);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_store_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public StoreDetail getStore() {
        return store;
    }

    public void setStore(@Nullable StoreDetail store) {
        this.store = store;
        invalidateAll();
    }

    @Nullable
    public String getDistance() {
        return distance;
    }

    public void setDistance(@Nullable String distance) {
        this.distance = distance;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.store) {
            setStore((StoreDetail) variable);
        } else if (variableId == BR.distance) {
            // A non-String value under BR.distance throws ClassCastException; a number must be
            // formatted before it is set.
            setDistance((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        // Store and distance are independent. A null store clears the title, address and phone,
        // while a distance that has been set still shows as the subtitle.
        toolbar.setTitle(store == null ? null : store.getName());
        toolbar.setSubtitle(distance);
        address.setText(store == null ? null : store.getAddress());
        phone.setText(store == null ? null : store.getStorePhone());
    }
}
