/*
 * Binds a tooltip popup made of a FrameLayout background and a message TextView. Unlike the other
 * inflate variants here, inflate attaches the layout straight into the given parent and binds
 * against that parent. The binding's root is therefore the parent itself and is typed only as
 * View. Callers set the message through messageText.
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

import java.util.Objects;

import ru.mybox.app.R;

public final class TooltipBinding implements ViewBinding {
    /**
     * Typed as View because inflate passes in the caller's parent rather than a view belonging to
     * this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final TextView messageText;

    private TooltipBinding(
            @NonNull View root,
            @NonNull FrameLayout backgroundLayout,
            @NonNull TextView messageText
    ) {
        this.root = root;
        this.backgroundLayout = backgroundLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * No cast is made, so any view works as long as both ids resolve beneath it; the background is
     * checked before the message text.
     */
    @NonNull
    public static TooltipBinding bind(@NonNull final View view) {
        final FrameLayout backgroundLayout = ViewBindings.findChildViewById(view, R.id.backgroundTooltipPopup);
        if (backgroundLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.backgroundTooltipPopup)));
        }
        final TextView messageText = ViewBindings.findChildViewById(view, R.id.textViewTooltipText);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textViewTooltipText)));
        }
        return new TooltipBinding(view, backgroundLayout, messageText);
    }

    /**
     * parent is required: the layout is added to it, and it becomes the root that the returned
     * binding reports.
     */
    @NonNull
    public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to parent and returns parent, which is why the result
        // is ignored and bind is called with parent.
        inflater.inflate(R.layout.view_tooltip, parent);
        return bind(parent);
    }
}
