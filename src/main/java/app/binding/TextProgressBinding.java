/*
 * Binds a text label and a progress bar inflated into the caller's parent, which serves as the
 * root. inflate attaches the layout to parent and then binds parent. bind finds the text first,
 * then the bar, and throws naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

import java.util.Objects;

public final class TextProgressBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ProgressBar progressBar;

    private TextProgressBinding(@NonNull View rootView, @NonNull TextView textView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextProgressBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.progressText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The same progressBar id name other layouts here use; the search is confined to this
            // root.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // No cast is applied, so the parent may be any View.
            return new TextProgressBinding(rootView, textView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextProgressBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with the message parent before inflation, since parent is needed both for
        // attaching and for bind.
        Objects.requireNonNull(parent, "parent");
        // Attaches to parent because the root is non-null and no attachToRoot flag is passed.
        inflater.inflate(R.layout.text_progress, parent);
        return TextProgressBinding.bind(parent);
    }
}
