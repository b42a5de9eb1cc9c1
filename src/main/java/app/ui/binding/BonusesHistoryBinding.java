/*
 * Binds a bonuses history screen whose root is a BaseStateContainer, exposing a list, an
 * expiry-date row and its text. bind looks up three children by ID and reuses the root for the
 * stateContainer field. As a result rootView and stateContainer point to the same object, which
 * getRoot also returns. A missing child ends binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class BonusesHistoryBinding implements ViewBinding {
  @NonNull
  private final BaseStateContainer rootView;

  @NonNull
  public final LinearLayout expiredDateContainer;

  @NonNull
  public final RecyclerView bonusesHistoryList;

  /**
   * Same instance as rootView: bind sets it from the cast root, not from a lookup.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final TextView expiredDateText;

  private BonusesHistoryBinding(@NonNull BaseStateContainer rootView,
      @NonNull LinearLayout expiredDateContainer, @NonNull RecyclerView bonusesHistoryList,
      @NonNull BaseStateContainer stateContainer, @NonNull TextView expiredDateText) {
    this.rootView = rootView;
    this.expiredDateContainer = expiredDateContainer;
    this.bonusesHistoryList = bonusesHistoryList;
    this.stateContainer = stateContainer;
    this.expiredDateText = expiredDateText;
  }

  @Override
  @NonNull
  public BaseStateContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusesHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.containerBonusesExpiredDate;
      LinearLayout expiredDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewBonusesHistory;
      RecyclerView bonusesHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (bonusesHistoryList == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast directly. A root of
      // another type throws ClassCastException here, before the expiry text is looked up.
      BaseStateContainer stateContainer = (BaseStateContainer) rootView;

      id = R.id.textViewBonusesExpiredDate;
      TextView expiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      return new BonusesHistoryBinding((BaseStateContainer) rootView, expiredDateContainer,
          bonusesHistoryList, stateContainer, expiredDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
