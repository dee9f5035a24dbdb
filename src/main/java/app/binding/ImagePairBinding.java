/*
 * Abstract binding base that holds a layout's two image views as public final fields; it declares
 * no variables, so subclasses only find the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  public final ImageView first;

  public final ImageView imageSecond;

  protected ImagePairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView first, ImageView imageSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.imageSecond = imageSecond;
  }
}
