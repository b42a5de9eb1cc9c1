/*
 * Fills two fields of a MainActivity. injectMembers resolves the GooglePayProvider provider and
 * then the TelnoTiaController provider, and hands each value to a static setter that assigns it
 * directly. The setters can also be called alone when a value is already at hand, and neither
 * checks for null.
 */
package injection.main;

import app.mybox.core.TelnoTiaController;

import ru.cynetro.mybox.data.provider.GooglePayProvider;
import ru.cynetro.mybox.presentation.MainActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<GooglePayProvider> googlePayProviderProvider;
    private final Provider<TelnoTiaController> telnoTiaProviderProvider;

    public MainActivityMembersInjector(Provider<GooglePayProvider> googlePayProviderProvider,
            Provider<TelnoTiaController> telnoTiaProviderProvider) {
        this.googlePayProviderProvider = googlePayProviderProvider;
        this.telnoTiaProviderProvider = telnoTiaProviderProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Values are resolved anew on each injectMembers call, so a second call can assign
        // different instances if the providers return new ones.
        injectProvider(instance, googlePayProviderProvider.get());
        injectFactory(instance, telnoTiaProviderProvider.get());
    }

    public static void injectProvider(MainActivity instance, GooglePayProvider googlePayProvider) {
        instance.googlePayProvider = googlePayProvider;
    }

    public static void injectFactory(MainActivity instance, TelnoTiaController telnoTiaProvider) {
        instance.telnoTiaProvider = telnoTiaProvider;
    }
}
