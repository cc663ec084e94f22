/*
 * Binds the main navigation screen: five included tab bindings, the floating card button with its
 * badge, the profile button and tooltip, and the onboarding view. The constructor builds each tab
 * binding on its included view and gives it a fixed NavigationItem once. Afterwards the activity
 * sets the active tab and the account, and each setter marks the binding dirty. At the next
 * rebind, bindVariables restyles the card button from the program of the account's card and pushes
 * the active item into every tab.
 */
package com.allara.metro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.allara.metro.model.enums.NavigationItem;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.allara.metro.model.entities.Account;
import com.allara.metro.model.entities.Card;
import com.allara.metro.model.enums.FidelityProgram;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import metro.mobile.BR;
import metro.mobile.R;

/**
 * Binding of layout/activity_navigation (NavigationActivity): the bottom tabs, the card button with its
 * badge, the profile button and tooltip, and the onboarding overlay. The tab fragments go into R.id.root.
 */
public class ActivityNavigationBinding extends BaseDataBinding {
    @NonNull public final ItemNavigationMenuBinding homeTab;
    @NonNull public final ItemNavigationMenuBinding flyerTab;
    @NonNull public final ItemNavigationMenuBinding couponTab;
    @NonNull public final ItemNavigationMenuBinding listTab;
    @NonNull public final ItemNavigationMenuBinding dashboardTab;
    @NonNull public final ExtendedFloatingActionButton floatingCardActionButton;
    @NonNull public final TextView cardBadge;
    @NonNull public final View profileButton;
    @NonNull public final View profileTooltip;
    @NonNull public final View onboardingView;
    @NonNull public final TextView tooltipText;
    /** The tab shown. */
    @Nullable private NavigationItem activeItem;
    @Nullable private Account account;

    public ActivityNavigationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        homeTab = tab(component, root, R.id.home_tab);
        flyerTab = tab(component, root, R.id.flyer_tab);
        couponTab = tab(component, root, R.id.coupon_tab);
        listTab = tab(component, root, R.id.list_tab);
        dashboardTab = tab(component, root, R.id.dashboard_tab);
        floatingCardActionButton = root.findViewById(R.id.floating_card_action_button);
        cardBadge = root.findViewById(R.id.card_badge);
        profileButton = root.findViewById(R.id.profile_button);
        profileTooltip = root.findViewById(R.id.profile_tooltip);
        onboardingView = root.findViewById(R.id.onboarding_view);
        tooltipText = root.findViewById(R.id.tooltip_text);
        // Each tab keeps this item for good; later rebinds change only the selected item passed to
        // the tabs.
        homeTab.setItem(NavigationItem.HOME);
        flyerTab.setItem(NavigationItem.FLYER);
        couponTab.setItem(NavigationItem.COUPON);
        listTab.setItem(NavigationItem.LIST);
        dashboardTab.setItem(NavigationItem.DASHBOARD);
    }

    /**
     * Each tab is an included item_navigation_menu layout. bind attaches a binding to the existing
     * view found by id rather than inflating a new one, and the cast depends on that layout
     * yielding an ItemNavigationMenuBinding.
     */
    private static ItemNavigationMenuBinding tab(@Nullable DataBindingComponent component, View root, int id) {
        return (ItemNavigationMenuBinding) bind(component, root.findViewById(id), R.layout.item_navigation_menu);
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_navigation, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public NavigationItem getActiveItem() {
        return activeItem;
    }

    public void setActiveItem(@Nullable NavigationItem activeItem) {
        this.activeItem = activeItem;
        invalidateAll();
    }

    @Nullable
    public Account getAccount() {
        return account;
    }

    public void setAccount(@Nullable Account account) {
        this.account = account;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.activeItem) {
            // A value that is not a NavigationItem throws ClassCastException here.
            setActiveItem((NavigationItem) variable);
        } else if (variableId == BR.account) {
            setAccount((Account) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindVariables() {
        // The profile tooltip and the card button (word, icon, badge colour) name the card of the account's program.
        Card card = account == null ? null : account.getCard();
        // With no account or no card, the tooltip, button text, icon and badge keep whatever they
        // showed before; they are not reset.
        if (card != null) {
            // card.getType() is the id looked up in FidelityProgram. The program it returns
            // supplies four resources: the tooltip text, the button text, the logo and the badge
            // background.
            FidelityProgram program = FidelityProgram.Companion.findById(card.getType());
            tooltipText.setText(program.getTooltipText());
            floatingCardActionButton.setText(program.getFabText());
            floatingCardActionButton.setIconResource(program.getLogo());
            cardBadge.setBackgroundResource(program.getFabBadgeColor());
        }
        // The active item is pushed to all five tabs on every rebind, including when only the
        // account changed.
        for (ItemNavigationMenuBinding tab : new ItemNavigationMenuBinding[] {homeTab, flyerTab, couponTab, listTab, dashboardTab}) {
            tab.setSelectedItem(activeItem);
            // Runs the tab's pending bindings at once, so all five tabs show the new selection in
            // the same pass as this parent binding rather than at their own later rebind.
            tab.executePendingBindings();
        }
    }
}
