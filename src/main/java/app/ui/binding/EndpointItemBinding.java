/*
 * Holds direct references to the five required views of an endpoint list item whose root is a
 * MaterialCardView: an editable value field, an expandable section, a check image and two text
 * views. bind resolves them once from an inflated root, so callers read fields instead of
 * repeating lookups. A binding either has every field set or is never created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.mybox.app.R;

public final class EndpointItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatEditText editTextEndpointValue;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final TextView textViewEndpointTitle;

  @NonNull
  public final TextView textViewEndpointValue;

  /**
   * Private, so only bind calls it, and only after every argument has been checked for null.
   */
  private EndpointItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatEditText editTextEndpointValue, @NonNull ExpandableLayout expandableLayout,
      @NonNull ImageView imageViewCheck, @NonNull TextView textViewEndpointTitle,
      @NonNull TextView textViewEndpointValue) {
    this.rootView = rootView;
    this.editTextEndpointValue = editTextEndpointValue;
    this.expandableLayout = expandableLayout;
    this.imageViewCheck = imageViewCheck;
    this.textViewEndpointTitle = textViewEndpointTitle;
    this.textViewEndpointValue = textViewEndpointValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndpointItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order and stop at the first null. For example, if expandableLayout is
    // absent, id still holds R.id.expandableLayout when the block is left, and the three lookups
    // after it never run.
    missingId: {
      id = R.id.editTextEndpointValue;
      AppCompatEditText editTextEndpointValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextEndpointValue == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.imageViewCheck;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.textViewEndpointTitle;
      TextView textViewEndpointTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndpointTitle == null) {
        break missingId;
      }

      id = R.id.textViewEndpointValue;
      TextView textViewEndpointValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndpointValue == null) {
        break missingId;
      }

      return new EndpointItemBinding((MaterialCardView) rootView, editTextEndpointValue,
          expandableLayout, imageViewCheck, textViewEndpointTitle, textViewEndpointValue);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry, such as
    // ru.mybox.app:id/expandableLayout, and that text is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
