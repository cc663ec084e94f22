/*
 * Binds the product family detail screen: tabs with a pager, the family's name and an error line.
 * The activity sets the family, the user session and an ErrorType, and each setter marks the
 * binding dirty. At the next rebind, bindVariables writes the name and shows or hides the error
 * line.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import com.allara.metro.model.entities.UserProductFamily;
import com.allara.metro.model.enums.ErrorType;
import com.google.android.material.tabs.TabLayout;
import metro.mobile.BR;
import metro.mobile.R;

/** Binding of layout/activity_user_product_family_detail (UserProductFamilyDetailActivity). */
public class ActivityUserProductFamilyDetailBinding extends BaseDataBinding {
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final TextView name;
    /**
     * Private, unlike the other views: callers change it only through setError and the next
     * rebind.
     */
    @NonNull private final TextView errorMessage;
    @Nullable private UserProductFamily family;
    /** UserSessionData.userData, whose type the session class will fix. */
    @Nullable private Object userSession;
    @Nullable private ErrorType error;

    public ActivityUserProductFamilyDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        name = root.findViewById(R.id.name);
        errorMessage = root.findViewById(R.id.error_message);
    }

    @NonNull
    public static ActivityUserProductFamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_user_product_family_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UserProductFamily getFamily() {
        return family;
    }

    public void setFamily(@Nullable UserProductFamily family) {
        this.family = family;
        invalidateAll();
    }

    @Nullable
    public Object getUserSession() {
        return userSession;
    }

    public void setUserSession(@Nullable Object userSession) {
        this.userSession = userSession;
        invalidateAll();
    }

    @Nullable
    public ErrorType getError() {
        return error;
    }

    public void setError(@Nullable ErrorType error) {
        this.error = error;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.family) {
            setFamily((UserProductFamily) variable);
        } else if (variableId == BR.userSession) {
            // Stored as Object, so this id accepts any value without a cast.
            setUserSession(variable);
        } else if (variableId == BR.error) {
            // A value that is not an ErrorType throws ClassCastException here.
            setError((ErrorType) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        // A null family clears the name. Otherwise the name is built with the root's Context.
        name.setText(family == null ? null : family.getName(getRoot().getContext(), null));
        // A null error hides the line with GONE, so it takes no space; any error makes the line
        // visible.
        errorMessage.setVisibility(error == null ? View.GONE : View.VISIBLE);
        // Text is set only when the error has a detail resource. With 0, which is no valid
        // resource id, the line becomes visible but keeps its earlier text.
        if (error != null && error.getDetailRes() != 0) {
            errorMessage.setText(error.getDetailRes());
        }
    }
}
