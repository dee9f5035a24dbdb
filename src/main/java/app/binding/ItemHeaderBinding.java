/*
 * View-binding holder for a linear-layout header with seven required children. inflate inflates
 * the view unattached, adds it to the parent if asked, and hands it to bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Only when every lookup succeeds is the holder built, so a returned object has no null
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding {
  private final LinearLayout rootView;

  public final TextView amountText;

  public final ShapeableImageView avatarImage;

  public final TextView dateText;

  public final LinearLayout footerLayout;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The parameter order differs from the field order, and bind passes its arguments in this
   * constructor's order.
   */
  private ItemHeaderBinding(LinearLayout rootView, TextView amountText,
      TextView dateText, TextView statusText, TextView subtitleText,
      TextView titleText, ShapeableImageView avatarImage,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the inflated view itself, which is what
    // bind expects; attaching is then done separately.
    View root = inflater.inflate(2131493062, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the missing view; for
    // example, if dateText is absent, the message names the second id tried and the later lookups
    // never run.
    missingId: {
      id = 2131296277;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131296530;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296531;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296616;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296617;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296903;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296947;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout raises
      // ClassCastException.
      return new ItemHeaderBinding((LinearLayout) rootView, amountText, dateText, statusText,
          subtitleText, titleText, avatarImage, footerLayout);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
