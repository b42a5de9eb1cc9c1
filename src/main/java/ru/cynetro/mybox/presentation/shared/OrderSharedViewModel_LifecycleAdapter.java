/*
 * Forwards lifecycle events to an OrderSharedViewModel. ON_START calls onStartUpdates and ON_STOP
 * calls onStopUpdates, while every other event and the onAny pass do nothing.
 */
package ru.cynetro.mybox.presentation.shared;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class OrderSharedViewModel_LifecycleAdapter implements GeneratedAdapter {
  final OrderSharedViewModel viewModel;

  OrderSharedViewModel_LifecycleAdapter(OrderSharedViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No method is registered for every event, so the onAny pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present, approveCall gates each call by name and call type, which
      // prevents a second invocation during the same dispatch. Without a logger the method is
      // always called.
      if (!hasLogger || logger.approveCall("onStartUpdates", 1)) {
        viewModel.onStartUpdates();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStopUpdates", 1)) {
        viewModel.onStopUpdates();
      }
      return;
    }
  }
}
