/*
 * Wraps a radio group that is already inflated, without mapping a layout: the group itself is the
 * root, and the airtime option is found once by id in the constructor. Every binding hook does
 * nothing, so nothing is ever pending.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** The transfers history screen's transaction-type radio group (voice, data, SMS, airtime). */
public class TransactionTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup typeGroup;
    @NonNull
    public final android.widget.RadioButton airtimeOption;

    public TransactionTypeBinding(@Nullable Object bindingComponent, @NonNull android.widget.RadioGroup typeGroup) {
        super(bindingComponent, typeGroup, 0);
        this.typeGroup = typeGroup;
        // findViewById searches the group's descendants, so the group must contain a view with id
        // airtime for this field to be set.
        this.airtimeOption = typeGroup.findViewById(R.id.airtime);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
