/*
 * Holds a credit row's text view and the UnitCredit bound to it. A subclass's setCredit stores the
 * value in unitCredit, which getCredit returns; until then it returns null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import com.smile.common.models.UnitCredit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of CreditDetailBinding (layout voice_balance_row), written in the generated style: the
 * credit text, and its variable unitCredit.
 */
public abstract class CreditBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView creditText;

    @Bindable
    protected UnitCredit unitCredit;

    protected CreditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView creditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditText = creditText;
    }

    /**
     * Left abstract so the concrete binding decides how storing a credit marks the row for
     * rebinding.
     */
    public abstract void setCredit(@Nullable UnitCredit credit);

    @Nullable
    public UnitCredit getCredit() {
        return unitCredit;
    }
}
