/*
 * Exposes the views of a call list item as public final fields: labels, an icon, a chronometer,
 * images, a content container and an included grid header. Instances come from the inflate
 * methods, or from a subclass constructor that receives every view already located.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CallItemBinding extends ViewDataBinding {
  public final TextView label;

  public final ImageView icon;

  public final Chronometer timer;

  public final TextView subtitle;

  public final ImageView avatarImage;

  public final TextView detailText;

  public final ShapeableImageView photo;

  public final LinearLayout contentLayout;

  /**
   * header is a nested binding for an included layout, not a view. CallItemBindingImpl passes null
   * here when no view fills that slot.
   */
  public final ImageGridBinding header;

  public final TextView footerText;

  protected CallItemBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final TextView label, final ImageView icon, final Chronometer timer,
      final TextView subtitle, final ImageView avatarImage,
      final TextView detailText, final ShapeableImageView photo,
      final LinearLayout contentLayout, final ImageGridBinding header,
      final TextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
    this.icon = icon;
    this.timer = timer;
    this.subtitle = subtitle;
    this.avatarImage = avatarImage;
    this.detailText = detailText;
    this.photo = photo;
    this.contentLayout = contentLayout;
    this.header = header;
    this.footerText = footerText;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil. That component is null if
   * none was ever set.
   */
  public static CallItemBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CallItemBinding inflate(final LayoutInflater inflater,
      final Object bindingComponent) {
    // Inflates without a parent and without attaching. The layout must produce a CallItemBinding
    // subclass, or the cast fails.
    return (CallItemBinding)ViewDataBinding.inflateInternal(inflater, 2131493077, null, false, bindingComponent);
  }
}
