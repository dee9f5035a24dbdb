/*
 * Declares the abstract base for a profile details binding. It holds eleven layout views as public
 * final fields and one SimDeviceViewState as the bound variable, which ProfileBinding assigns in
 * its setProfile implementation before scheduling a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smile.arch.model.profile.SimDeviceViewState;

public abstract class ProfileDetailsBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final LinearLayout detailsLayout;
    public final TextView nameText;
    public final LinearLayout sectionLayout;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView zipText;
    public final TextView countryText;
    public final TextView statusText;
    /**
     * Read by the subclass's executeBindings; while it is null, the bound loading flag defaults to
     * false.
     */
    protected SimDeviceViewState profile;
    protected ProfileDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout headerLayout,
            LinearLayout detailsLayout, TextView nameText,
            LinearLayout sectionLayout, TextView emailText,
            TextView phoneText, TextView addressText, TextView cityText,
            TextView zipText, TextView countryText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.nameText = nameText;
        this.sectionLayout = sectionLayout;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.zipText = zipText;
        this.countryText = countryText;
        this.statusText = statusText;
    }

    /**
     * Abstract so the concrete binding can raise its own dirty bit and request the rebind.
     */
    public abstract void setProfile(SimDeviceViewState profile);
}
