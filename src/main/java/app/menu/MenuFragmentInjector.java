/*
 * Writes the given adapter into the menuAdapter field of a MenuFragment; the class keeps no state
 * of its own.
 */
package app.menu;

import ru.cynetro.mybox.presentation.features.menu.MenuAdapter;
import ru.cynetro.mybox.presentation.features.menu.MenuFragment;

import vh.a_2;

public final class MenuFragmentInjector implements a_2<MenuFragment> {
  public static void injectMenuAdapter(MenuFragment instance, MenuAdapter menuAdapter) {
    instance.menuAdapter = menuAdapter;
  }
}
