/*
 * Holds a list screen's views: a root layout, a progress bar, a recycler list and an empty-state
 * text. The constructor only stores the views it is given, and no variable is bound.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The only nullable view here; check it before use.
     */
    @Nullable
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
