/*
 * Binds a layout whose root is itself the only view, a TextView, with no child lookups. bind
 * checks for null, casts the root and stores it in both fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSimpleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; both come from the single cast view passed to bind.
     */
    @NonNull
    public final TextView textView;

    private ViewSimpleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimpleTextBinding bind(@NonNull View rootView) {
        // An explicit check is needed because the @NonNull annotation does not stop a null at
        // runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is not a TextView; nothing else is validated.
        TextView textView = (TextView) rootView;

        return new ViewSimpleTextBinding((TextView) rootView, textView);
    }
}
