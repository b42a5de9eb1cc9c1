/*
 * Assigns a DashboardAdapter and a UserLocationProvider straight into the matching fields of a
 * DashboardFragment through two static setters; the class holds no state, so the setters can be
 * called in any order.
 */
package app.category.scroll;

import ru.cynetro.mybox.data.provider.location.UserLocationProvider;
import ru.cynetro.mybox.presentation.features.dashboard.DashboardAdapter;
import ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment;

import vh.a_2;

public final class DashboardFragmentMembersInjector implements a_2<DashboardFragment> {
    public static void injectAdapter(DashboardFragment instance, DashboardAdapter dashboardAdapter) {
        instance.dashboardAdapter = dashboardAdapter;
    }

    public static void injectLocationProvider(
            DashboardFragment instance, UserLocationProvider locationProvider) {
        instance.locationProvider = locationProvider;
    }
}
