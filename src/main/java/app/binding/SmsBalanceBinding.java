package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of VoiceMinBindingImpl (layout layout_section_sms), written in the generated style: the SMS
 * section's details button, the view its callers use.
 */
public abstract class SmsBalanceBinding extends ViewDataBinding {
    @NonNull
    public final Button detailsButton;

    protected SmsBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, Button detailsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsButton = detailsButton;
    }
}
