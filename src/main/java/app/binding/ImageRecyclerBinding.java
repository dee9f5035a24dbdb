/*
 * Exposes two images, a constraint container, a recycler view and a title from one layout as final
 * fields. The inflate methods build the binding through the data-binding runtime. Subclasses pass
 * the located views to the protected constructor in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ConstraintLayout container;

  public final RecyclerView list;

  public final TextView title;

  protected ImageRecyclerBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final ImageView firstImage, final ImageView secondImage,
      final ConstraintLayout container, final RecyclerView list, final TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.list = list;
    this.title = title;
  }

  public static ImageRecyclerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImageRecyclerBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
    // Inflates detached from any parent, so the caller must attach the view returned by getRoot.
    return (ImageRecyclerBinding)ViewDataBinding.inflateInternal(inflater, 2131493045, null, false, bindingComponent);
  }
}
