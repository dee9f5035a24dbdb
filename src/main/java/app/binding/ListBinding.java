package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ListBindingImpl (layout fragment_contact_list), written in the generated style: the
 * title, progress bar, contact list and add-contact button ContactsFragment uses.
 */
public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rcContactList;
    @NonNull
    public final View container;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ProgressBar progressBar, RecyclerView rcContactList, View container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.rcContactList = rcContactList;
        this.container = container;
    }
}
