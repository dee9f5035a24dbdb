package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.VoiceMinDto;

/**
 * Base of VoiceMinBindingImpl (layout layout_section_sms), written in the generated style: the SMS
 * section's layout and details button, and its variable dashboardData, the members its
 * callers use.
 */
public abstract class SmsBalanceBinding extends ViewDataBinding {
    @NonNull
    public final Button detailsButton;
    @NonNull
    public final LinearLayout layout;

    @Bindable
    protected VoiceMinDto dashboardData;

    protected SmsBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount, Button detailsButton,
            LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsButton = detailsButton;
        this.layout = layout;
    }

    public abstract void setDashboardData(@Nullable VoiceMinDto dashboardData);
}
