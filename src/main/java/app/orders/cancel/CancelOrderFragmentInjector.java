package app.orders.cancel;

import ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderFragment;

import vh.a_2;

public final class CancelOrderFragmentInjector implements a_2<CancelOrderFragment> {
  /**
   * Assigns the field directly, so reasonsAdapter must stay public.
   */
  public static void injectReasonsAdapter(CancelOrderFragment instance,
      CancelReasonAdapter reasonsAdapter) {
    instance.reasonsAdapter = reasonsAdapter;
  }
}
