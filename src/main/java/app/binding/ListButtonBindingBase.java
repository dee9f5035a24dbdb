package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of ButtonRecyclerBinding (layout fragment_bottomsheet_com_account_selection), written in the
 * generated style: the sheet's apply button, list and title, in the order the subclass passes them.
 */
public abstract class ListButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton applyButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleText;

    protected ListButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton applyButton, RecyclerView list, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.list = list;
        this.titleText = titleText;
    }
}
