/*
 * Abstract binding base for a profile screen with seven text views, exposed as public final fields
 * and assigned in constructor order. It keeps a KycInformationViewState in mProfile for subclasses
 * to set through setProfile.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smile.arch.model.profile.KycInformationViewState;

public abstract class ProfileBinding3 extends ViewDataBinding {
  public final TextView addressText;

  public final TextView dateText;

  public final TextView emailText;

  public final TextView genderText;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView statusText;

  protected KycInformationViewState mProfile;

  protected ProfileBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressText, TextView dateText,
      TextView emailText, TextView genderText, TextView nameText,
      TextView phoneText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.dateText = dateText;
    this.emailText = emailText;
    this.genderText = genderText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.statusText = statusText;
  }

  public abstract void setProfile(KycInformationViewState profile);
}
