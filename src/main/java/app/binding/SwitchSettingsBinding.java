/*
 * Abstract data binding base that exposes a settings layout's root LinearLayout, one Spinner and
 * seven Switch views as public final fields. It has no variables and no inflate methods. A
 * subclass such as SettingsBinding2 maps the views and passes them in. The constructor forwards
 * the component, root and local field count to ViewDataBinding before storing them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Switch settings binding
 */
public abstract class SwitchSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final Switch autoSwitch;
    @NonNull
    public final Switch notifySwitch;
    @NonNull
    public final Switch darkSwitch;
    @NonNull
    public final Switch soundSwitch;
    @NonNull
    public final Switch vibrateSwitch;
    @NonNull
    public final Switch syncSwitch;
    @NonNull
    public final Switch wifiSwitch;

    /**
     * Arguments are matched by position, and the seven Switch parameters share one type. A swapped
     * pair therefore compiles but binds the wrong views.
     */
    protected SwitchSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                                    LinearLayout rootLayout, Spinner spinner, Switch autoSwitch,
                                    Switch notifySwitch, Switch darkSwitch, Switch soundSwitch,
                                    Switch vibrateSwitch, Switch syncSwitch, Switch wifiSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.spinner = spinner;
        this.autoSwitch = autoSwitch;
        this.notifySwitch = notifySwitch;
        this.darkSwitch = darkSwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.syncSwitch = syncSwitch;
        this.wifiSwitch = wifiSwitch;
    }
}
