package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of RecyclerProgressBinding (layout sms_detail_fragment), written in the generated style: the
 * progress bar, list and empty text its callers use, in the order the subclass passes them.
 */
public abstract class AbstractListBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView emptyText;

    protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, RecyclerView listView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.listView = listView;
        this.emptyText = emptyText;
    }
}
