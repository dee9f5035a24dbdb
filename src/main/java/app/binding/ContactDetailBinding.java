/*
 * Abstract data-binding holder that exposes nineteen views of a contact detail screen to callers:
 * layouts, a toolbar, image views and text views. It binds no variables of its own. The subclass
 * resolves each view from its bindings array and passes it to the constructor, and the static
 * helpers inflate the layout with the default or a given binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ContactDetailBinding extends ViewDataBinding {
  public final LinearLayout containerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final FrameLayout avatarFrame;

  public final TextView phoneText;

  public final ShapeableImageView photoImage;

  /**
   * In ContactDetailViewBinding this section comes from a tagged slot and hosts one included line
   * layout.
   */
  public final LinearLayout emailSection;

  /**
   * Also taken from a tagged slot, and it hosts its own included line layout.
   */
  public final LinearLayout addressSection;

  /**
   * Filled from slot 11 by the subclass, the first of the id-mapped views.
   */
  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView amountText;

  public final TextView typeText;

  public final TextView noteText;

  public final TextView detailText;

  public final TextView valueText;

  /**
   * Every field is final and set only here, so a subclass must supply all nineteen views in
   * exactly this parameter order; it differs from the order of the slots they come from.
   */
  protected ContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ConstraintLayout contentLayout, ImageView avatarImage,
      TextView nameText, FrameLayout avatarFrame, TextView phoneText,
      ShapeableImageView photoImage, LinearLayout emailSection, LinearLayout addressSection,
      Toolbar toolbar, TextView titleText, TextView subtitleText, TextView dateText,
      TextView statusText, TextView amountText, TextView typeText, TextView noteText,
      TextView detailText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.avatarFrame = avatarFrame;
    this.phoneText = phoneText;
    this.photoImage = photoImage;
    this.emailSection = emailSection;
    this.addressSection = addressSection;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.typeText = typeText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.valueText = valueText;
  }

  /**
   * Inflates with the getDefaultComponent result as the binding component.
   */
  public static ContactDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root in
   * the view hierarchy.
   */
  public static ContactDetailBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131492976, null, false, component);
  }
}
