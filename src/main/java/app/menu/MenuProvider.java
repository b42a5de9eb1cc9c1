/*
 * Hands out MenuViewModel objects through one shared MenuProvider that the nested holder class
 * creates on the first getInstance() call.
 */
package app.menu;

import ru.cynetro.mybox.presentation.features.menu.MenuViewModel;

public final class MenuProvider implements javax.inject.Provider {
    private static final class SingletonHolder {
        private static final MenuProvider INSTANCE = new MenuProvider();
    }

    public static MenuProvider getInstance() {
        return MenuProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public MenuViewModel get() {
        // Builds a fresh view model on every call; the provider keeps no reference to it.
        return create();
    }

    public static MenuViewModel create() {
        return new MenuViewModel();
    }

}
