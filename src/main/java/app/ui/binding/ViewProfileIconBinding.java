/*
 * Binds a FrameLayout root to a LottieAnimationView, a TextView named for a messages count and a
 * plain View named for a notification. inflate builds the view tree from the layout resource and
 * hands its root to bind, and bind can also be called alone. bind resolves the three ids in order
 * and throws, naming the first one with no view; otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.mybox.app.R;

public final class ViewProfileIconBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so the layout's root must be a FrameLayout and getRoot returns that
     * type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottieProfileIcon;

    @NonNull
    public final TextView textViewProfileIconMessagesCount;

    /**
     * Declared as plain View, so callers get only View methods on it.
     */
    @NonNull
    public final View viewProfileIconNotification;

    private ViewProfileIconBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView lottieProfileIcon,
            @NonNull TextView textViewProfileIconMessagesCount,
            @NonNull View viewProfileIconNotification) {
        this.rootView = rootView;
        this.lottieProfileIcon = lottieProfileIcon;
        this.textViewProfileIconMessagesCount = textViewProfileIconMessagesCount;
        this.viewProfileIconNotification = viewProfileIconNotification;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The cast to FrameLayout in the return statement throws ClassCastException for any other root
     * class, once all three lookups succeed.
     */
    @NonNull
    public static ViewProfileIconBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null from any lookup breaks out here with id still naming that lookup. For example, a
        // missing lottieProfileIcon stops at the first lookup, and the other two are never
        // searched.
        missingId: {
            id = R.id.lottieProfileIcon;
            LottieAnimationView lottieProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (lottieProfileIcon == null) {
                break missingId;
            }

            id = R.id.textViewProfileIconMessagesCount;
            TextView textViewProfileIconMessagesCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewProfileIconMessagesCount == null) {
                break missingId;
            }

            id = R.id.viewProfileIconNotification;
            // Typed as View, so a view of any class under this id passes; only its absence fails.
            View viewProfileIconNotification = ViewBindings.findChildViewById(rootView, id);
            if (viewProfileIconNotification == null) {
                break missingId;
            }

            return new ViewProfileIconBinding((FrameLayout) rootView, lottieProfileIcon,
                    textViewProfileIconMessagesCount, viewProfileIconNotification);
        }
        // getResourceName yields the package:type/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewProfileIconBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the FrameLayout root, not parent. parent
        // still gives layout params, and attaching happens through addView below when requested.
        View root = inflater.inflate(R.layout.view_profile_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
