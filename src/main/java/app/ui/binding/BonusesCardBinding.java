/*
 * Holds typed references to the bonuses card views: a QR code button, a level progress bar and
 * three text views, plus the ConstraintLayout root. The constructor is private, so the static bind
 * method is the only way to get an instance. bind looks up each child by id under a view that is
 * already inflated, stops at the first one it cannot find, and hands the rest to the constructor.
 * Callers then read the public final fields instead of searching the hierarchy again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mybox.app.R;

public final class BonusesCardBinding implements ViewBinding {
    /**
     * Root of the card; bind casts the view it is given to this type, so the top element of the
     * layout has to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton qrCodeButton;

    @NonNull
    public final ProgressBar levelProgress;

    @NonNull
    public final TextView balanceToNextLevelText;

    @NonNull
    public final TextView bonusesValueText;

    @NonNull
    public final TextView cashbackValueText;

    private BonusesCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageButton qrCodeButton,
            @NonNull ProgressBar levelProgress,
            @NonNull TextView balanceToNextLevelText,
            @NonNull TextView bonusesValueText,
            @NonNull TextView cashbackValueText
    ) {
        this.root = root;
        this.qrCodeButton = qrCodeButton;
        this.levelProgress = levelProgress;
        this.balanceToNextLevelText = balanceToNextLevelText;
        this.bonusesValueText = bonusesValueText;
        this.cashbackValueText = cashbackValueText;
    }

    /**
     * Implements ViewBinding so generic code can reach the root without knowing the concrete
     * layout type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Expects rootView to be the card's own root, not a parent of it, because the final cast fails
     * with ClassCastException on anything but a ConstraintLayout. Checks run in field order, so
     * when several ids are absent only the first is named, the QR code button before all others.
     * The NullPointerException message carries the full resource name from getResourceName.
     */
    @NonNull
    public static BonusesCardBinding bind(@NonNull final View rootView) {
        final ImageButton qrCodeButton = ViewBindings.findChildViewById(rootView, R.id.buttonQrCode);
        if (qrCodeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.buttonQrCode)));
        }
        final ProgressBar levelProgressItem = ViewBindings.findChildViewById(rootView, R.id.progressBarProfileLevel);
        if (levelProgressItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBarProfileLevel)));
        }
        final TextView balanceToNextLevelText = ViewBindings.findChildViewById(rootView, R.id.textViewProfileBalanceToNextLevel);
        if (balanceToNextLevelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewProfileBalanceToNextLevel)));
        }
        final TextView bonusesValueText = ViewBindings.findChildViewById(rootView, R.id.textViewProfileBonusesValue);
        if (bonusesValueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewProfileBonusesValue)));
        }
        final TextView cashbackValueText = ViewBindings.findChildViewById(rootView, R.id.textViewProfileCashbackValue);
        if (cashbackValueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.textViewProfileCashbackValue)));
        }

        // The cast runs only after all five lookups succeed, so a missing child is reported before
        // a wrong root type.
        return new BonusesCardBinding(
                (ConstraintLayout) rootView,
                qrCodeButton,
                levelProgressItem,
                balanceToNextLevelText,
                bonusesValueText,
                cashbackValueText
        );
    }
}
