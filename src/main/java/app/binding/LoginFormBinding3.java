/*
 * Abstract binding base for a form with two text inputs inside their TextInputLayouts, an image
 * view, two text views and a submit button, all exposed as public final fields. It keeps an
 * OtpGenerationViewState in mViewModel, which subclasses set through setViewModel. The constructor
 * takes the views in a different order from the field declarations, so callers must pass them by
 * position, following its parameter list.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.otp3.OtpGenerationViewState;

public abstract class LoginFormBinding3 extends ViewDataBinding {
  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final TextView hintText;

  public final TextView secondaryText;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final AppCompatButton submitButton;

  public final ImageView visibilityIcon;

  protected OtpGenerationViewState mViewModel;

  protected LoginFormBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton submitButton,
      TextInputEditText emailInput, TextInputEditText passwordInput,
      ImageView visibilityIcon, TextInputLayout emailLayout,
      TextInputLayout passwordLayout, TextView hintText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.visibilityIcon = visibilityIcon;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.hintText = hintText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(OtpGenerationViewState viewModel);
}
