/*
 * Binds a LinearLayout holding an action button, a nested skip container wrapped in
 * SingleTextBinding, an animation view and a description TextView. bind resolves them by id in
 * that order and returns only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class OnboardingSkipBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final MaterialButton buttonAction;

    /**
     * A nested binding whose root is the view with id R.id.containerSkip.
     */
    @NonNull public final SingleTextBinding skipContainer;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final TextView descriptionView;

    private OnboardingSkipBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonAction, @NonNull SingleTextBinding skipContainer,
            @NonNull LottieAnimationView animationView, @NonNull TextView descriptionView) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.skipContainer = skipContainer;
        this.animationView = animationView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingSkipBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup. If the animation view is missing, for example, the
        // button and skip container have already been found and wrapped, and the message names the
        // animation's resource.
        missingId: {
            id = R.id.buttonAction;
            MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.containerSkip;
            View skipContainer = ViewBindings.findChildViewById(rootView, id);
            if (skipContainer == null) {
                break missingId;
            }
            // Runs as soon as the container is found, so its failures surface before the animation
            // and description are checked.
            SingleTextBinding binding_skipContainer = SingleTextBinding.bind(skipContainer);

            id = R.id.lottieAnimationOnboarding;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new OnboardingSkipBinding((LinearLayout) rootView, buttonAction, binding_skipContainer,
                    animationView, descriptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
