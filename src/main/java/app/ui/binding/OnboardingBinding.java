/*
 * Binds a LinearLayout holding a button, an animation view, a description TextView and a nested
 * skip container that gets its own SingleTextBinding. bind resolves the four children by id in
 * field order and wraps the skip container as soon as it is found. The first missing child ends
 * the search with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class OnboardingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final MaterialButton allowButton;

    @NonNull public final LottieAnimationView animationView;

    /**
     * A nested binding, not a view; its root is the view found under R.id.skipContainer.
     */
    @NonNull public final SingleTextBinding skipContainer;

    @NonNull public final TextView descriptionView;

    private OnboardingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton allowButton,
            @NonNull LottieAnimationView animationView, @NonNull SingleTextBinding skipContainer,
            @NonNull TextView descriptionView) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.animationView = animationView;
        this.skipContainer = skipContainer;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonAllow;
            MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }

            id = R.id.lottieAnimationOnboarding;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.skipContainer;
            // Fetched as a plain View and handed to SingleTextBinding.bind on the next line.
            View skipContainer = ViewBindings.findChildViewById(rootView, id);
            if (skipContainer == null) {
                break missingId;
            }
            // The nested bind runs before the description lookup, so any exception it raises comes
            // out before a missing description would be reported.
            SingleTextBinding binding_skipContainer = SingleTextBinding.bind(skipContainer);

            id = R.id.textViewDescription;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new OnboardingBinding((LinearLayout) rootView, allowButton, animationView,
                    binding_skipContainer, descriptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
