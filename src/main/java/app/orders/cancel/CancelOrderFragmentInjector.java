/*
 * Writes the given CancelReasonAdapter into the reasonsAdapter field of a CancelOrderFragment;
 * nothing else changes.
 */
package app.orders.cancel;

import ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderFragment;


public final class CancelOrderFragmentInjector {
  public static void injectReasonsAdapter(CancelOrderFragment instance,
      CancelReasonAdapter reasonsAdapter) {
    instance.reasonsAdapter = reasonsAdapter;
  }
}
