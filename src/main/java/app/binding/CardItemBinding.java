/*
 * Wraps a list item layout whose ConstraintLayout root holds a single CardItemView. inflate builds
 * the tree and then goes through bind, which checks for that child and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.core.ui.views.CardItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardItemView cardItemView;

    private CardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardItemView cardItemView) {
        this.rootView = rootView;
        this.cardItemView = cardItemView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.cardItemView;
            CardItemView cardItemView = ViewBindings.findChildViewById(rootView, id);
            if (cardItemView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails this cast with
            // ClassCastException.
            return new CardItemBinding((ConstraintLayout) rootView, cardItemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then adds the view
     * itself when asked. parent must be non-null when attachToParent is true, because addView is
     * called on it.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardItemBinding.bind(root);
    }
}
