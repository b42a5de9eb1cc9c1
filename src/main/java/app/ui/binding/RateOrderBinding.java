/*
 * Binds the order rating screen rooted in a CoordinatorLayout. Its views are like and dislike
 * buttons, like and dislike option lists, an options ViewFlipper, a comment field with its title
 * and layout, and a need-answer switch with its layout. It also holds a scroll view, a state
 * container, and text views for the order's title, date and status. bind performs fifteen child
 * lookups in a fixed order and builds the holder only after all of them succeed. The first failure
 * ends binding with a NullPointerException naming that ID. getRoot returns the CoordinatorLayout,
 * a different object from the stateContainer field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.mybox.app.R;

public final class RateOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton dislikeButton;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final AppCompatEditText orderCommentEditText;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout needAnswerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView dislikeOptionsList;

  @NonNull
  public final RecyclerView likeOptionsList;

  /**
   * Found below the root by ID, so unlike the stateContainer in BonusesHistoryBinding it is never
   * the same object as rootView.
   */
  @NonNull
  public final BaseStateContainer stateContainer;

  @NonNull
  public final SwitchCompat needAnswerSwitch;

  @NonNull
  public final TextView commentTitleText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderTitleText;

  @NonNull
  public final ViewFlipper optionsFlipper;

  private RateOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton dislikeButton, @NonNull ImageButton likeButton,
      @NonNull AppCompatEditText orderCommentEditText, @NonNull LinearLayout commentLayout,
      @NonNull LinearLayout needAnswerLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView dislikeOptionsList, @NonNull RecyclerView likeOptionsList,
      @NonNull BaseStateContainer stateContainer, @NonNull SwitchCompat needAnswerSwitch,
      @NonNull TextView commentTitleText, @NonNull TextView orderDateText,
      @NonNull TextView orderStatusText, @NonNull TextView orderTitleText,
      @NonNull ViewFlipper optionsFlipper) {
    this.rootView = rootView;
    this.dislikeButton = dislikeButton;
    this.likeButton = likeButton;
    this.orderCommentEditText = orderCommentEditText;
    this.commentLayout = commentLayout;
    this.needAnswerLayout = needAnswerLayout;
    this.scrollView = scrollView;
    this.dislikeOptionsList = dislikeOptionsList;
    this.likeOptionsList = likeOptionsList;
    this.stateContainer = stateContainer;
    this.needAnswerSwitch = needAnswerSwitch;
    this.commentTitleText = commentTitleText;
    this.orderDateText = orderDateText;
    this.orderStatusText = orderStatusText;
    this.orderTitleText = orderTitleText;
    this.optionsFlipper = optionsFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Lookups follow the field order: dislike button, like button, comment field, comment layout,
    // need-answer layout, scroll view, dislike list, like list, state container, switch, comment
    // title, date, status, title, flipper. Suppose the switch and the date text are both missing.
    // The nine lookups before the switch succeed, and the tenth breaks with id set to the switch's
    // ID. The date is never searched, so only the switch is reported.
    missingId: {
      id = R.id.buttonRateDislike;
      ImageButton dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.buttonRateLike;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.editTextRateOrderComment;
      // The declared variable sets the result's type, since findChildViewById is generic. A view
      // with this ID but an incompatible type throws ClassCastException here instead of producing
      // the missing-view error.
      AppCompatEditText orderCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (orderCommentEditText == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.layoutNeedAnswer;
      LinearLayout needAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (needAnswerLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOptionsDislike;
      RecyclerView dislikeOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (dislikeOptionsList == null) {
        break missingId;
      }

      id = R.id.recyclerViewOptionsLike;
      RecyclerView likeOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (likeOptionsList == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      // This lookup can match only a descendant, because findChildViewById skips the root; a root
      // carrying this ID would still count as missing.
      BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.switchNeedAnswer;
      SwitchCompat needAnswerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (needAnswerSwitch == null) {
        break missingId;
      }

      id = R.id.textViewCommentTitle;
      TextView commentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleText == null) {
        break missingId;
      }

      id = R.id.textViewRateOrderDate;
      TextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.textViewRateOrderStatus;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.textViewRateOrderTitle;
      TextView orderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleText == null) {
        break missingId;
      }

      id = R.id.viewFlipperRateOrderOptions;
      ViewFlipper optionsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlipper == null) {
        break missingId;
      }

      // All fifteen children are known to be non-null here. The only remaining failure is the
      // cast, which throws ClassCastException if the root is not a CoordinatorLayout.
      return new RateOrderBinding((CoordinatorLayout) rootView, dislikeButton, likeButton,
          orderCommentEditText, commentLayout, needAnswerLayout, scrollView, dislikeOptionsList,
          likeOptionsList, stateContainer, needAnswerSwitch, commentTitleText, orderDateText,
          orderStatusText, orderTitleText, optionsFlipper);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    // getResourceName expands it to its package:type/entry name, and throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
