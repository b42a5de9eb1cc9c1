/*
 * Binds a map-pin layout rooted at a ConstraintLayout to a bottom-line view and two nested
 * bindings. The pin bubble goes through InitialPinBinding and the shadow through ShadowBinding.
 * inflate loads the view_pin layout and hands the root to bind. bind finds each child by id, and
 * for the two nested parts it runs the nested bind on the found child. A failure in a nested bind
 * propagates unchanged, so errors can name ids that belong to the nested layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.mybox.app.R;

public final class ViewPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View pinBottomLine;

  @NonNull
  public final InitialPinBinding bubble;

  @NonNull
  public final ShadowBinding shadow;

  private ViewPinBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layout,
      @NonNull View pinBottomLine, @NonNull InitialPinBinding bubble,
      @NonNull ShadowBinding shadow) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.pinBottomLine = pinBottomLine;
    this.bubble = bubble;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout's own root
    // rather than the parent. That lets bind cast and search it directly; attaching, when
    // requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.view_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails before any child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      View pinBottomLine = ViewBindings.findChildViewById(rootView, R.id.viewPinBottomLine);
      if (pinBottomLine == null) {
        id = R.id.viewPinBottomLine;
        break missingId;
      }

      View bubbleView = ViewBindings.findChildViewById(rootView, R.id.viewPinBubble);
      if (bubbleView == null) {
        id = R.id.viewPinBubble;
        break missingId;
      }
      // The nested bind runs before the shadow lookup. An error inside the bubble, such as a
      // missing initialPin, is therefore thrown before viewPinShadow is checked.
      InitialPinBinding bubble = InitialPinBinding.bind(bubbleView);

      View shadowView = ViewBindings.findChildViewById(rootView, R.id.viewPinShadow);
      if (shadowView == null) {
        id = R.id.viewPinShadow;
        break missingId;
      }
      // The shadow child goes through ShadowBinding.bind, which requires its own children and a
      // MotionLayout root.
      ShadowBinding shadow = ShadowBinding.bind(shadowView);

      return new ViewPinBinding((ConstraintLayout) rootView, layout, pinBottomLine, bubble, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
