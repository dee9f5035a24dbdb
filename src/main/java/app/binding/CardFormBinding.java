/*
 * Abstract data-binding holder for a card entry screen. It exposes a CardForm, an add-card
 * floating button, a progress bar and a submit button, and its static inflate helpers inflate the
 * layout and return its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braintreepayments.cardform.view.CardForm;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CardFormBinding extends ViewDataBinding {
  public final CardForm cardForm;

  public final FloatingActionButton addCardButton;

  public final ProgressBar progressBar;

  public final AppCompatButton submitButton;

  /**
   * The submit button comes first here but last in the field list, so subclasses must pass their
   * views in this parameter order.
   */
  protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, CardForm cardForm, FloatingActionButton addCardButton,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cardForm = cardForm;
    this.addCardButton = addCardButton;
    this.progressBar = progressBar;
  }

  /**
   * Inflates with the default binding component.
   */
  public static CardFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root view
   * to its hierarchy.
   */
  public static CardFormBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131493192, null, false, component);
  }
}
