/*
 * Binds an onboarding page layout. `bind` looks up a button, an image, an included container and a
 * description text under the given root, and turns the container into its own `SingleTextBinding`.
 * It passes them to the private constructor with the root cast to `LinearLayout`.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class OnboardingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  /**
   * Holds the nested binding built from the container view, not the raw container view.
   */
  @NonNull
  public final SingleTextBinding skipContainer;

  @NonNull
  public final TextView description;

  private OnboardingItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView image, @NonNull SingleTextBinding skipContainer,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.skipContainer = skipContainer;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOk;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageViewOnboarding;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      // Looked up as a plain `View` because only its presence is checked here; the next step hands
      // it to `SingleTextBinding.bind`.
      View skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }
      // Runs before the description lookup, so anything this call throws surfaces before a missing
      // `textViewDescription` would be reported.
      SingleTextBinding binding_skipContainer = SingleTextBinding.bind(skipContainer);

      id = R.id.textViewDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new OnboardingItemBinding((LinearLayout) rootView, button, image,
          binding_skipContainer, description);
    }
    // `id` names the first lookup that failed among `buttonOk`, `imageViewOnboarding`,
    // `skipContainer` and `textViewDescription`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
