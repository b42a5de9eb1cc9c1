package injection.main;

import app.mybox.core.TelnoTiaController;

import ru.cynetro.mybox.data.provider.GooglePayProvider;
import ru.cynetro.mybox.presentation.MainActivity;

import vh.a_2;

/**
 * Fields are assigned directly, so MainActivity must keep both fields visible from this package.
 */
public final class MainActivityMembersInjector implements a_2<MainActivity> {
    public static void injectProvider(MainActivity instance, GooglePayProvider googlePayProvider) {
        instance.googlePayProvider = googlePayProvider;
    }

    public static void injectFactory(MainActivity instance, TelnoTiaController telnoTiaProvider) {
        instance.telnoTiaProvider = telnoTiaProvider;
    }
}
