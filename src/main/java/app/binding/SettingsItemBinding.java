/*
 * Abstract binding for a settings row with a Switch, two LinearLayouts, and label, value and hint
 * text views. It also holds a nullable CallSettingDetail model that only a subclass can assign,
 * since no setter is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.calls2.CallSettingDetail;

public abstract class SettingsItemBinding extends ViewDataBinding {

    public final Switch toggle;
    public final LinearLayout container;
    public final LinearLayout row;
    public final TextView label;
    public final TextView value;
    public final TextView hint;
    /**
     * Protected and nullable, so any subclass reading it must handle null.
     */
    @Nullable
    protected CallSettingDetail model;

    protected SettingsItemBinding(Object bindingComponent, View root, int localFieldCount, Switch toggle, LinearLayout container, LinearLayout row, TextView label, TextView value, TextView hint) {
        super(bindingComponent, root, localFieldCount);
        this.toggle = toggle;
        this.container = container;
        this.row = row;
        this.label = label;
        this.value = value;
        this.hint = hint;
    }

}
