/*
 * Abstract data-binding holder for a bundle list screen: it exposes a container, a RecyclerView
 * and an empty-state text, and holds one BundleViewState variable that a subclass stores and
 * applies.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.arch.model.bundle.BundleViewState;

public abstract class BundleListBinding3 extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * Last value passed to setBundleItem; it is read by the subclass during executeBindings and may
   * be null.
   */
  protected BundleViewState bundleItem;

  protected BundleListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setBundleItem(BundleViewState bundleItem);

}
