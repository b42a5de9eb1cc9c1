/*
 * Binds an error panel with a LinearLayout root, a reload button, an icon and two text views. bind
 * finds each one by id in declared order and builds the binding only when all four exist.
 * Otherwise it throws with the first missing id. The caller inflates the layout, because no
 * inflate method is offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class ErrorViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonReload;

    @NonNull
    public final ImageView imageViewErrorIcon;

    @NonNull
    public final TextView textViewErrorMessage;

    @NonNull
    public final TextView textViewErrorTitle;

    /**
     * textViewErrorMessage and textViewErrorTitle are both TextView, so the compiler cannot catch
     * them being passed in each other's place. bind passes the message before the title to match
     * this order.
     */
    private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonReload,
            @NonNull ImageView imageViewErrorIcon, @NonNull TextView textViewErrorMessage,
            @NonNull TextView textViewErrorTitle) {
        this.rootView = rootView;
        this.buttonReload = buttonReload;
        this.imageViewErrorIcon = imageViewErrorIcon;
        this.textViewErrorMessage = textViewErrorMessage;
        this.textViewErrorTitle = textViewErrorTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // If buttonReload is absent, the other three ids are never looked up and the message names
        // buttonReload.
        missingId: {
            id = R.id.buttonReload;
            MaterialButton buttonReload = ViewBindings.findChildViewById(rootView, id);
            if (buttonReload == null) {
                break missingId;
            }

            id = R.id.imageViewErrorIcon;
            ImageView imageViewErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewErrorIcon == null) {
                break missingId;
            }

            id = R.id.textViewErrorMessage;
            TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewErrorMessage == null) {
                break missingId;
            }

            id = R.id.textViewErrorTitle;
            TextView textViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewErrorTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ErrorViewBinding((LinearLayout) rootView, buttonReload, imageViewErrorIcon,
                    textViewErrorMessage, textViewErrorTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
