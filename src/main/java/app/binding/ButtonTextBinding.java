/*
 * Holds a button and a text view from one layout as public final fields, and builds the binding
 * through the data-binding runtime. Subclasses pass the views they find to the protected
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final TextView text;

  protected ButtonTextBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final AppCompatButton button, final TextView text) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.text = text;
  }

  public static ButtonTextBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonTextBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
    // Inflates with no parent and with attachToParent false, so the caller must add the root view
    // to a hierarchy. The result is cast to this type.
    return (ButtonTextBinding)ViewDataBinding.inflateInternal(inflater, 2131492989, null, false, bindingComponent);
  }
}
