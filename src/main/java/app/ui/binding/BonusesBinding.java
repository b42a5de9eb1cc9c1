/*
 * Binds a bonuses layout rooted at a LinearLayout: a ProgressButton, a seek bar, a text view for
 * the range maximum and a text view for the amount. bind searches the root's descendants for each
 * id in turn. The first id that is not found ends the search with a NullPointerException carrying
 * that id's resource name. Otherwise the root is cast and all views are stored in final fields, so
 * a bound instance never changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class BonusesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ProgressButton bonusesButton;

  @NonNull
  public final AppCompatSeekBar bonusesSeekBar;

  @NonNull
  public final TextView rangeMaxText;

  @NonNull
  public final AppCompatTextView amountText;

  private BonusesBinding(@NonNull LinearLayout rootLayout, @NonNull ProgressButton bonusesButton,
      @NonNull AppCompatSeekBar bonusesSeekBar, @NonNull TextView rangeMaxText,
      @NonNull AppCompatTextView amountText) {
    this.rootLayout = rootLayout;
    this.bonusesButton = bonusesButton;
    this.bonusesSeekBar = bonusesSeekBar;
    this.rangeMaxText = rangeMaxText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BonusesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and jumps past the return to the throw. With both the seek
    // bar and the amount text missing, seekBarBonusesCount is reported because it is checked
    // first.
    missingId: {
      ProgressButton bonusesButton =
          ViewBindings.findChildViewById(rootView, R.id.buttonSelectBonuses);
      if (bonusesButton == null) {
        id = R.id.buttonSelectBonuses;
        break missingId;
      }

      AppCompatSeekBar bonusesSeekBar =
          ViewBindings.findChildViewById(rootView, R.id.seekBarBonusesCount);
      if (bonusesSeekBar == null) {
        id = R.id.seekBarBonusesCount;
        break missingId;
      }

      TextView rangeMaxText = ViewBindings.findChildViewById(rootView, R.id.textViewBonusesRangeMax);
      if (rangeMaxText == null) {
        id = R.id.textViewBonusesRangeMax;
        break missingId;
      }

      AppCompatTextView amountText =
          ViewBindings.findChildViewById(rootView, R.id.textViewUserBonusesAmount);
      if (amountText == null) {
        id = R.id.textViewUserBonusesAmount;
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type fails with ClassCastException
      // only after all four children were found.
      return new BonusesBinding((LinearLayout) rootView, bonusesButton, bonusesSeekBar,
          rangeMaxText, amountText);
    }
    // Builds the message from the resource name rather than the raw integer id, so the log shows
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
