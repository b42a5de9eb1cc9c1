/*
 * Supplies DashboardHelper objects through one shared factory instance; get() and newHelper() both
 * construct a fresh helper on every call.
 */
package app.category.scroll;

import javax.inject.Provider;

import ru.cynetro.mybox.presentation.features.dashboard.DashboardHelper;

public final class DashboardHelperFactory implements Provider<DashboardHelper> {
    public static DashboardHelperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DashboardHelper newHelper() {
        return new DashboardHelper();
    }

    @Override
    public DashboardHelper get() {
        return newHelper();
    }

    /**
     * The JVM initializes this holder, and with it the single instance, on the first getInstance
     * call.
     */
    private static final class SingletonHolder {
        private static final DashboardHelperFactory INSTANCE = new DashboardHelperFactory();
    }
}
