/*
 * Holds the plusText view found under a root view. bind looks the view up and throws, naming the
 * id, when it is absent. inflate adds the plus points layout's children straight into the parent
 * and then binds that parent, so the parent is both the container and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.mybox.app.R;

/**
 * Binding for the plus points merge layout: one text view, inflated into the card view itself.
 */
public final class YandexPlusPointsViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView plusText;

    private YandexPlusPointsViewBinding(@NonNull View rootView, @NonNull TextView plusText) {
        this.rootView = rootView;
        this.plusText = plusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static YandexPlusPointsViewBinding bind(@NonNull View rootView) {
        int id;
        // Only one view is required, so the labelled block has a single exit: a null lookup breaks
        // out with id still set for the error message.
        missingId: {
            id = R.id.plusText;
            TextView plusText = ViewBindings.findChildViewById(rootView, id);
            if (plusText == null) {
                break missingId;
            }

            return new YandexPlusPointsViewBinding(rootView, plusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static YandexPlusPointsViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The layout's content is attached to parent rather than returned as a new root, so bind
        // runs on parent itself.
        inflater.inflate(R.layout.yandex_plus_points_view, parent);
        return YandexPlusPointsViewBinding.bind(parent);
    }
}
