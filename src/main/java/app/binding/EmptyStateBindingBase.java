/*
 * Gives callers direct access to a list, an empty-state view and its text, which a subclass stores
 * once through the protected constructor. Nothing here decides which of them is shown.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBindingBase extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  protected EmptyStateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, RecyclerView itemList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }
}
