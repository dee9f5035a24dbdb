/*
 * Exposes the 24 views of the profile-edit layout as public final fields, and provides static
 * inflate helpers that build the binding through the data binding library. A subclass constructor
 * passes the views in parameter order, and each one is stored once. Callers then reach the inputs,
 * layouts and images through these fields instead of looking them up by id. The inflate methods go
 * through inflateInternal, so the concrete class returned is whatever the library maps to that
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileEditBindingBase extends ViewDataBinding {
  /**
   * Each field is set only by the constructor and holds whatever the subclass passed, with no null
   * check.
   */
  public final TextView heading;

  public final AppCompatAutoCompleteTextView countryDropdown;

  public final AppCompatAutoCompleteTextView cityDropdown;

  public final TextInputEditText nameInput;

  public final TextInputEditText phoneInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText addressInput;

  public final TextInputEditText noteInput;

  public final Guideline guide;

  public final ImageView iconView;

  public final ShapeableImageView photoView;

  public final ImageView closeIcon;

  public final ConstraintLayout topContainer;

  public final ConstraintLayout bottomContainer;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final ProgressBar progressBar;

  public final TextInputLayout nameLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout addressLayout;

  public final TextInputLayout noteLayout;

  public final TextInputLayout cityLayout;

  public final TextView titleLabel;

  /**
   * The parameters are positional. Swapping two of the same type, such as two of the five
   * TextInputEditText or six TextInputLayout arguments, still compiles but binds the wrong views.
   */
  protected ProfileEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView heading, AppCompatAutoCompleteTextView countryDropdown,
      AppCompatAutoCompleteTextView cityDropdown, TextInputEditText nameInput,
      TextInputEditText phoneInput, TextInputEditText emailInput, TextInputEditText addressInput,
      TextInputEditText noteInput, Guideline guide, ImageView iconView,
      ShapeableImageView photoView, ImageView closeIcon, ConstraintLayout topContainer,
      ConstraintLayout bottomContainer, FrameLayout leftFrame, FrameLayout rightFrame,
      ProgressBar progressBar, TextInputLayout nameLayout, TextInputLayout phoneLayout,
      TextInputLayout emailLayout, TextInputLayout addressLayout, TextInputLayout noteLayout,
      TextInputLayout cityLayout, TextView titleLabel) {
    // The base ViewDataBinding receives the component, the root and the observed-field count
    // before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.heading = heading;
    this.countryDropdown = countryDropdown;
    this.cityDropdown = cityDropdown;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.noteInput = noteInput;
    this.guide = guide;
    this.iconView = iconView;
    this.photoView = photoView;
    this.closeIcon = closeIcon;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.progressBar = progressBar;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.emailLayout = emailLayout;
    this.addressLayout = addressLayout;
    this.noteLayout = noteLayout;
    this.cityLayout = cityLayout;
    this.titleLabel = titleLabel;
  }

  /**
   * Convenience overload that inflates with the default binding component.
   */
  @NonNull
  public static ProfileEditBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null if none was ever set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileEditBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    // The cast throws ClassCastException if the layout's binding is not a ProfileEditBindingBase.
    return (ProfileEditBindingBase)ViewDataBinding.inflateInternal(inflater, 2131492978, null, false, component);
  }
}
