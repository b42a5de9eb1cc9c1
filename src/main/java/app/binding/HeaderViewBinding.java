/*
 * Finds the avatar, back button and logo views under a root and keeps them in final fields, so
 * callers reach them without looking them up again. bind does every lookup and stops at the first
 * missing view, naming it in the error. inflate adds the header layout's children straight into
 * the given parent and then binds that parent, so the parent is both the container and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.ui.views.AvatarView;

import java.util.Objects;

import ru.mybox.app.R;

/**
 * Binding for the header's merge layout: avatar, back button and logo, inflated into the header
 * view itself.
 */
public final class HeaderViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView telnotiaAvatar;

    @NonNull
    public final ImageView telnotiaBackButton;

    @NonNull
    public final ImageView telnotiaMainLogoTitle;

    private HeaderViewBinding(@NonNull View rootView, @NonNull AvatarView telnotiaAvatar,
            @NonNull ImageView telnotiaBackButton, @NonNull ImageView telnotiaMainLogoTitle) {
        this.rootView = rootView;
        this.telnotiaAvatar = telnotiaAvatar;
        this.telnotiaBackButton = telnotiaBackButton;
        this.telnotiaMainLogoTitle = telnotiaMainLogoTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out of the
        // labelled block, the code after the block knows which view was missing. Only a complete
        // set of three views reaches the return.
        missingId: {
            id = R.id.telnotiaAvatar;
            AvatarView telnotiaAvatar = ViewBindings.findChildViewById(rootView, id);
            if (telnotiaAvatar == null) {
                break missingId;
            }

            id = R.id.telnotiaBackButton;
            ImageView telnotiaBackButton = ViewBindings.findChildViewById(rootView, id);
            if (telnotiaBackButton == null) {
                break missingId;
            }

            id = R.id.telnotiaMainLogoTitle;
            ImageView telnotiaMainLogoTitle = ViewBindings.findChildViewById(rootView, id);
            if (telnotiaMainLogoTitle == null) {
                break missingId;
            }

            return new HeaderViewBinding(rootView, telnotiaAvatar, telnotiaBackButton,
                    telnotiaMainLogoTitle);
        }
        // The failing id is turned into its full resource name, so the NullPointerException says
        // which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // This form of inflate attaches the layout's children directly to parent. They are
        // therefore found under parent, and parent becomes this binding's root. A null parent is
        // refused first, because there would be nothing to attach to.
        inflater.inflate(R.layout.header_view, parent);
        return HeaderViewBinding.bind(parent);
    }
}
