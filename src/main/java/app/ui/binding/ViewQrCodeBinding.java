/*
 * Binds a RelativeLayout root to an ImageView, a LoaderPage and a TextView, and exposes the root a
 * second time as the container field. bind takes a root inflated elsewhere, looks up the three
 * child ids in order and throws, naming the first one it cannot find. No lookup is made for
 * container, since it is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.LoaderPage;
import ru.mybox.app.R;

public final class ViewQrCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, assigned from the root in bind, so changes made
     * through either reference affect the same view.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageViewQrCode;

    @NonNull
    public final LoaderPage progressView;

    @NonNull
    public final TextView textViewQrCodeLabel;

    /**
     * Parameter order differs from field order: container comes after progressView here, and the
     * return statement in bind passes its arguments in this order.
     */
    private ViewQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewQrCode,
            @NonNull LoaderPage progressView, @NonNull RelativeLayout container,
            @NonNull TextView textViewQrCodeLabel) {
        this.rootView = rootView;
        this.imageViewQrCode = imageViewQrCode;
        this.progressView = progressView;
        this.container = container;
        this.textViewQrCodeLabel = textViewQrCodeLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQrCodeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null from either of the first two lookups breaks out before the root is cast, while a
        // missing label breaks out after the cast.
        missingId: {
            id = R.id.imageViewQrCode;
            ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageViewQrCode == null) {
                break missingId;
            }

            id = R.id.progressView;
            LoaderPage progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The root is cast here, before the label lookup. A root that is not a RelativeLayout
            // therefore throws ClassCastException even if the label view would later be found
            // missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.textViewQrCodeLabel;
            TextView textViewQrCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewQrCodeLabel == null) {
                break missingId;
            }

            return new ViewQrCodeBinding((RelativeLayout) rootView, imageViewQrCode, progressView,
                    container, textViewQrCodeLabel);
        }
        // getResourceName gives the package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
