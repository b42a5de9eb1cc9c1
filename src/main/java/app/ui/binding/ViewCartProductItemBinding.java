/*
 * Binds a LinearLayout root to five child views and to a nested binding built from one more child.
 * Only bind is offered, so the caller must supply a root that was already inflated. bind looks the
 * ids up in order and throws on the first missing one. Otherwise it hands the view found under
 * viewProductDisabled to LinearRootBinding.bind before building the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.mybox.presentation.views.CartButton2;
import ru.cynetro.mybox.presentation.views.ProductPreview;
import ru.mybox.app.R;

public final class ViewCartProductItemBinding implements ViewBinding {
    /**
     * Private, typed as LinearLayout, and the same object that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CartButton2 buttonCart;

    @NonNull
    public final LinearLayout containerProductItemContent;

    @NonNull
    public final ProductPreview productPreview;

    @NonNull
    public final TextView textViewProductCountAndWeight;

    @NonNull
    public final TextView textViewProductTitle;

    /**
     * Holds the binding returned by LinearRootBinding.bind for the view found under id
     * viewProductDisabled, not that view itself. Note that the field name and the id differ.
     */
    @NonNull
    public final LinearRootBinding productDisabled;

    private ViewCartProductItemBinding(@NonNull LinearLayout rootView, @NonNull CartButton2 buttonCart,
            @NonNull LinearLayout containerProductItemContent,
            @NonNull ProductPreview productPreview, @NonNull TextView textViewProductCountAndWeight,
            @NonNull TextView textViewProductTitle,
            @NonNull LinearRootBinding productDisabled) {
        this.rootView = rootView;
        this.buttonCart = buttonCart;
        this.containerProductItemContent = containerProductItemContent;
        this.productPreview = productPreview;
        this.textViewProductCountAndWeight = textViewProductCountAndWeight;
        this.textViewProductTitle = textViewProductTitle;
        this.productDisabled = productDisabled;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, since the return statement casts it after all lookups pass.
     */
    @NonNull
    public static ViewCartProductItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Any null lookup breaks out of this block with id still holding the failing id. For
        // example, a missing productPreview stops the search at the third lookup, before the text
        // views and the nested binding are touched.
        missingId: {
            id = R.id.buttonCart;
            CartButton2 buttonCart = ViewBindings.findChildViewById(rootView, id);
            if (buttonCart == null) {
                break missingId;
            }

            id = R.id.containerProductItemContent;
            LinearLayout containerProductItemContent = ViewBindings.findChildViewById(rootView, id);
            if (containerProductItemContent == null) {
                break missingId;
            }

            id = R.id.productPreview;
            ProductPreview productPreview = ViewBindings.findChildViewById(rootView, id);
            if (productPreview == null) {
                break missingId;
            }

            id = R.id.textViewProductCountAndWeight;
            TextView textViewProductCountAndWeight = ViewBindings.findChildViewById(rootView, id);
            if (textViewProductCountAndWeight == null) {
                break missingId;
            }

            id = R.id.textViewProductTitle;
            TextView textViewProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewProductTitle == null) {
                break missingId;
            }

            id = R.id.viewProductDisabled;
            // Typed only as View, because its sole use is as the argument to the nested bind
            // below.
            View viewProductDisabled = ViewBindings.findChildViewById(rootView, id);
            if (viewProductDisabled == null) {
                break missingId;
            }
            // Runs only once the view is found, so the nested bind is never given null.
            LinearRootBinding productDisabled = LinearRootBinding.bind(viewProductDisabled);

            return new ViewCartProductItemBinding((LinearLayout) rootView, buttonCart,
                    containerProductItemContent, productPreview, textViewProductCountAndWeight,
                    textViewProductTitle, productDisabled);
        }
        // Reached only through a break. getResourceName gives the package:type/entry name of the
        // id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
