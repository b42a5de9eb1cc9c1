/*
 * Binds the profile screen: a CoordinatorLayout root holding a footer layout, five ProfileMenuItem
 * entries, a scroll view, a state container, an app version text and two included sections that
 * get their own bindings. bind first resolves the plain child views by id. For each included
 * section it then finds the container view and delegates to BonusesCardBinding.bind or
 * EmptyRootBinding.bind, storing the nested binding rather than the raw view. Any absent view here
 * or inside the bonuses card stops binding with a NullPointerException, so an instance is built
 * only when those lookups all resolve.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.features.profile.ProfileMenuItem;
import ru.mybox.app.R;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ProfileMenuItem aboutCompanyItem;

    @NonNull
    public final ProfileMenuItem addressItem;

    @NonNull
    public final ProfileMenuItem ordersItem;

    @NonNull
    public final ProfileMenuItem settingsItem;

    @NonNull
    public final ProfileMenuItem supportItem;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final BaseStateContainer stateContainer;

    @NonNull
    public final TextView appVersionText;

    /**
     * Nested binding for the bonuses card section. Its root is the container found under the
     * viewBonusesCard id, so that container must be a ConstraintLayout for BonusesCardBinding.bind
     * to succeed.
     */
    @NonNull
    public final BonusesCardBinding bonusesCard;

    /**
     * Nested binding for the registration section, produced by EmptyRootBinding.bind from the
     * container found under the viewBonusesRegistration id.
     */
    @NonNull
    public final EmptyRootBinding bonusesRegistration;

    private ProfileBinding(
            @NonNull CoordinatorLayout root,
            @NonNull LinearLayout footer,
            @NonNull ProfileMenuItem aboutCompanyItem,
            @NonNull ProfileMenuItem addressItem,
            @NonNull ProfileMenuItem ordersItem,
            @NonNull ProfileMenuItem settingsItem,
            @NonNull ProfileMenuItem supportItem,
            @NonNull NestedScrollView contentScrollView,
            @NonNull BaseStateContainer stateContainer,
            @NonNull TextView appVersionText,
            @NonNull BonusesCardBinding bonusesCard,
            @NonNull EmptyRootBinding bonusesRegistration
    ) {
        this.root = root;
        this.footer = footer;
        this.aboutCompanyItem = aboutCompanyItem;
        this.addressItem = addressItem;
        this.ordersItem = ordersItem;
        this.settingsItem = settingsItem;
        this.supportItem = supportItem;
        this.contentScrollView = contentScrollView;
        this.stateContainer = stateContainer;
        this.appVersionText = appVersionText;
        this.bonusesCard = bonusesCard;
        this.bonusesRegistration = bonusesRegistration;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * rootView has to be the screen's CoordinatorLayout. The cast happens last, after every lookup
     * and both nested binds, so missing views are reported first. Checks follow field order:
     * footer, the five menu items, scroll view, state container, version text, then the two
     * sections.
     */
    @NonNull
    public static ProfileBinding bind(@NonNull final View rootView) {
        final LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.linearLayoutProfileFooter);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.linearLayoutProfileFooter)));
        }
        final ProfileMenuItem aboutCompanyItem = ViewBindings.findChildViewById(rootView, R.id.menuItemProfileAboutCompany);
        if (aboutCompanyItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menuItemProfileAboutCompany)));
        }
        final ProfileMenuItem addressItem = ViewBindings.findChildViewById(rootView, R.id.menuItemProfileAddress);
        if (addressItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menuItemProfileAddress)));
        }
        final ProfileMenuItem ordersItem = ViewBindings.findChildViewById(rootView, R.id.menuItemProfileOrders);
        if (ordersItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menuItemProfileOrders)));
        }
        final ProfileMenuItem settingsItem = ViewBindings.findChildViewById(rootView, R.id.menuItemProfileSettings);
        if (settingsItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menuItemProfileSettings)));
        }
        final ProfileMenuItem supportItem = ViewBindings.findChildViewById(rootView, R.id.menuItemProfileSupport);
        if (supportItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.menuItemProfileSupport)));
        }
        final NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, R.id.scrollViewContentProfile);
        if (contentScrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scrollViewContentProfile)));
        }
        final BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, R.id.stateContainer);
        if (stateContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.stateContainer)));
        }
        final TextView appVersionText = ViewBindings.findChildViewById(rootView, R.id.textViewProfileAppVersion);
        if (appVersionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewProfileAppVersion)));
        }
        // The section's container is checked here before delegating, so an absent include is
        // reported under its own id. An include that is present but lacks one of its children
        // fails inside BonusesCardBinding.bind, and that exception names the child's id instead.
        final View bonusesCardItem = ViewBindings.findChildViewById(rootView, R.id.viewBonusesCard);
        if (bonusesCardItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewBonusesCard)));
        }
        // Delegating means the card's required children and its root type are enforced by
        // BonusesCardBinding, not repeated here. A layout change inside the card therefore
        // surfaces as an exception from that class.
        final BonusesCardBinding bonusesCardBinding = BonusesCardBinding.bind(bonusesCardItem);
        final View bonusesRegistrationItem = ViewBindings.findChildViewById(rootView, R.id.viewBonusesRegistration);
        if (bonusesRegistrationItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewBonusesRegistration)));
        }
        // Same two-step pattern as the card: a presence check here, then the nested bind, whose
        // own requirements on bonusesRegistrationItem are left to EmptyRootBinding.
        final EmptyRootBinding bonusesRegistrationBinding = EmptyRootBinding.bind(bonusesRegistrationItem);
        // Passes the nested bindings, not the raw container views, so callers reach those
        // sections' views through bonusesCard and bonusesRegistration.
        return new ProfileBinding((CoordinatorLayout) rootView, footer, aboutCompanyItem, addressItem, ordersItem, settingsItem, supportItem, contentScrollView, stateContainer, appVersionText, bonusesCardBinding, bonusesRegistrationBinding);
    }
}
