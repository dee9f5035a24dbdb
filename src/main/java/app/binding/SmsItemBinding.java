/*
 * Holds the root LinearLayout of an SMS list item, plus protected view-model and SMS-model slots
 * for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SmsItemBinding extends ViewDataBinding {
    public final LinearLayout root;

    protected viewmodel.SmsItemViewModel viewModel;

    protected com.obderen.arch.model.sms.SmsAggregateModel smsModel;

    protected SmsItemBinding(final Object bindingComponent, final View root, final int localFieldCount,
                             final LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        // root receives rootLayout; the View root parameter goes only to the superclass.
        this.root = rootLayout;
    }

}
