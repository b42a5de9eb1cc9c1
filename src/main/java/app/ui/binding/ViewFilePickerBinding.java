/*
 * Binds a LinearLayout root to two MaterialButtons, named for camera and gallery, plus an
 * ImageView and a TextView. bind is given a root inflated elsewhere and looks the four ids up in
 * order. It builds the binding only when each one is found; otherwise it throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.mybox.app.R;

public final class ViewFilePickerBinding implements ViewBinding {
    /**
     * Private, typed LinearLayout, and the same object that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonCamera;

    @NonNull
    public final MaterialButton buttonGallery;

    @NonNull
    public final ImageView imageViewFile;

    @NonNull
    public final TextView textViewFileName;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private ViewFilePickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCamera,
            @NonNull MaterialButton buttonGallery, @NonNull ImageView imageViewFile,
            @NonNull TextView textViewFileName) {
        this.rootView = rootView;
        this.buttonCamera = buttonCamera;
        this.buttonGallery = buttonGallery;
        this.imageViewFile = imageViewFile;
        this.textViewFileName = textViewFileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The return statement casts rootView to LinearLayout after all lookups succeed, so a root of
     * another class throws ClassCastException at that point.
     */
    @NonNull
    public static ViewFilePickerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null from any lookup breaks out with id still set. For example, if only
        // textViewFileName is absent, the first three lookups succeed and the fourth breaks.
        missingId: {
            id = R.id.buttonCamera;
            MaterialButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
            if (buttonCamera == null) {
                break missingId;
            }

            id = R.id.buttonGallery;
            MaterialButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
            if (buttonGallery == null) {
                break missingId;
            }

            id = R.id.imageViewFile;
            ImageView imageViewFile = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFile == null) {
                break missingId;
            }

            id = R.id.textViewFileName;
            TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileName == null) {
                break missingId;
            }

            return new ViewFilePickerBinding((LinearLayout) rootView, buttonCamera, buttonGallery,
                    imageViewFile, textViewFileName);
        }
        // getResourceName maps the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
