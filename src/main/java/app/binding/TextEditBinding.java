/*
 * Binds a title and an edit field that inflate adds straight into the caller's parent, and the
 * parent is then the root. bind searches it for the title id, then the input id, and throws naming
 * the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

import java.util.Objects;

public final class TextEditBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EditText inputField;

    private TextEditBinding(@NonNull View rootView, @NonNull TextView titleView,
            @NonNull EditText inputField) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A missing title is reported even when the input is missing too, because textEditTitle is
     * checked first.
     */
    @NonNull
    public static TextEditBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.textEditTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.textEditInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            return new TextEditBinding(rootView, titleView, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextEditBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Stops a null parent with the message parent before inflating, as parent is both the
        // attach target and the search root.
        Objects.requireNonNull(parent, "parent");
        // The inflater attaches because parent is non-null and no flag says otherwise. The result
        // is parent, so it is not kept.
        inflater.inflate(R.layout.text_edit, parent);
        return TextEditBinding.bind(parent);
    }
}
