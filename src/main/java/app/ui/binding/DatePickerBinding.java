/*
 * Gives typed access to the eight children of the date picker layout: plain views named for top
 * and bottom alpha and dividers, three RecyclerViews for dates, hours and minutes, and a delimiter
 * text view. inflate creates the layout from R.layout.view_datepicker, optionally adds it to a
 * parent and passes the new root to bind. bind checks the children one by one and throws on the
 * first one not found. The resulting fields are final and keep the references found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mybox.app.R;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomAlpha;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RecyclerView recyclerViewDates;

  @NonNull
  public final RecyclerView recyclerViewHours;

  @NonNull
  public final RecyclerView recyclerViewMinutes;

  @NonNull
  public final TextView textViewDelimiter;

  @NonNull
  public final View topAlpha;

  @NonNull
  public final View topDivider;

  private DatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomAlpha,
      @NonNull View bottomDivider, @NonNull RecyclerView recyclerViewDates,
      @NonNull RecyclerView recyclerViewHours, @NonNull RecyclerView recyclerViewMinutes,
      @NonNull TextView textViewDelimiter, @NonNull View topAlpha, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomAlpha = bottomAlpha;
    this.bottomDivider = bottomDivider;
    this.recyclerViewDates = recyclerViewDates;
    this.recyclerViewHours = recyclerViewHours;
    this.recyclerViewMinutes = recyclerViewMinutes;
    this.textViewDelimiter = textViewDelimiter;
    this.topAlpha = topAlpha;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any View as root but expects a ConstraintLayout; lookups run in the order of the
   * fields, and the first miss ends the search.
   */
  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomAlpha;
      View bottomAlpha = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlpha == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.recyclerViewDates;
      RecyclerView recyclerViewDates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDates == null) {
        break missingId;
      }

      id = R.id.recyclerViewHours;
      RecyclerView recyclerViewHours = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHours == null) {
        break missingId;
      }

      id = R.id.recyclerViewMinutes;
      RecyclerView recyclerViewMinutes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMinutes == null) {
        break missingId;
      }

      id = R.id.textViewDelimiter;
      TextView textViewDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelimiter == null) {
        break missingId;
      }

      id = R.id.topAlpha;
      View topAlpha = ViewBindings.findChildViewById(rootView, id);
      if (topAlpha == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException here.
      return new DatePickerBinding((ConstraintLayout) rootView, bottomAlpha, bottomDivider,
          recyclerViewDates, recyclerViewHours, recyclerViewMinutes, textViewDelimiter, topAlpha,
          topDivider);
    }
    // Example: for a layout that lacks recyclerViewHours, the dates lookup succeeds, id is then
    // set to R.id.recyclerViewHours, and the null result breaks out. The message ends with that
    // id's resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout parameters
    // but leaves the adding to the code below. A null parent is accepted here and yields a root
    // without parent-derived parameters.
    View root = inflater.inflate(R.layout.view_datepicker, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a layout missing a child still throws after its
    // root has been added to parent.
    return bind(root);
  }
}
