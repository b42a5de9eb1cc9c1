/*
 * Wraps a FrameLayout root that has no required children; the exposed container is the root view
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ContainerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  private ContainerFrameBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout container) {
    this.rootLayout = rootLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContainerFrameBinding bind(@NonNull View rootView) {
    // An explicit null check, because the method dereferences nothing before the casts; without it
    // a null root would come back wrapped instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: container and getRoot return the same FrameLayout object.
    FrameLayout container = (FrameLayout) rootView;

    return new ContainerFrameBinding((FrameLayout) rootView, container);
  }
}
