/*
 * Binds two icon and text pairs plus a YandexPlusPointsView, all inflated into the caller's
 * parent, so the parent is the root. inflate attaches the layout to parent and calls bind on it.
 * bind looks up five ids in order (icon, title, second icon, subtitle, points view) and throws
 * naming the first one it cannot find. Each public field is final and set once by the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.pay.core.ui.views.YandexPlusPointsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

import java.util.Objects;

public final class PlusPointsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView secondIconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final YandexPlusPointsView plusPointsView;

    private PlusPointsBinding(@NonNull View rootView, @NonNull ImageView iconView,
            @NonNull TextView titleView, @NonNull ImageView secondIconView,
            @NonNull TextView subtitleView, @NonNull YandexPlusPointsView plusPointsView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.secondIconView = secondIconView;
        this.subtitleView = subtitleView;
        this.plusPointsView = plusPointsView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups stop at the first miss. A tree lacking both plusTitle and plusPointsView reports
     * plusTitle, the second id checked, and the later missing view goes unmentioned.
     */
    @NonNull
    public static PlusPointsBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.plusIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.plusTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.plusSecondIcon;
            ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
            if (secondIconView == null) {
                break missingId;
            }

            id = R.id.plusSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.plusPointsView;
            YandexPlusPointsView plusPointsView = ViewBindings.findChildViewById(rootView, id);
            if (plusPointsView == null) {
                break missingId;
            }

            // rootView is passed as is with no cast, unlike the bindings whose root must be a
            // specific layout class.
            return new PlusPointsBinding(rootView, iconView, titleView, secondIconView, subtitleView,
                    plusPointsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlusPointsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before any inflation.
        Objects.requireNonNull(parent, "parent");
        // Attaches because the root is non-null and no attachToRoot flag is passed. The return
        // value is therefore parent, and it is ignored in favour of binding parent directly.
        inflater.inflate(R.layout.plus_points, parent);
        return PlusPointsBinding.bind(parent);
    }
}
