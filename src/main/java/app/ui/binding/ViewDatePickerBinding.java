/*
 * Binds a LinearLayout root to three children: a confirm MaterialButton, a DatePickerView and a
 * title TextView. bind is the only entry point, so the root must come from inflation elsewhere.
 * bind checks the ids in the order button, picker, title, and throws naming the first absent one;
 * otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.mybox.presentation.features.datepicker.view.DatePickerView;
import ru.mybox.app.R;

public final class ViewDatePickerBinding implements ViewBinding {
    /**
     * Private and typed LinearLayout, so getRoot returns it without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonConfirm;

    @NonNull
    public final DatePickerView datePickerView;

    @NonNull
    public final TextView textViewTitle;

    private ViewDatePickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonConfirm,
            @NonNull DatePickerView datePickerView, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.datePickerView = datePickerView;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast to LinearLayout in the return statement throws ClassCastException if rootView is
     * another class, but only after all three lookups have succeeded.
     */
    @NonNull
    public static ViewDatePickerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id before it runs, so a break exits with the id of the view that was
        // not found.
        missingId: {
            id = R.id.buttonConfirm;
            MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.datePickerView;
            DatePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
            if (datePickerView == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new ViewDatePickerBinding((LinearLayout) rootView, buttonConfirm, datePickerView,
                    textViewTitle);
        }
        // getResourceName converts that id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
