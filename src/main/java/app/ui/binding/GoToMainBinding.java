/*
 * Binds a LinearLayout root to its one required MaterialButton, which bind looks up by id; there
 * is no inflate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class GoToMainBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final MaterialButton goToMainButton;

    private GoToMainBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton goToMainButton) {
        this.rootView = rootView;
        this.goToMainButton = goToMainButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoToMainBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the shared error path can only report the button's id: if the
        // button is absent, its resource name goes into the NullPointerException message.
        missingId: {
            id = R.id.buttonGoToMain;
            MaterialButton goToMainButton = ViewBindings.findChildViewById(rootView, id);
            if (goToMainButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new GoToMainBinding((LinearLayout) rootView, goToMainButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
