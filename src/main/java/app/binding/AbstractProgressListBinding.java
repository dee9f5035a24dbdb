/*
 * Base binding for a list screen made of a progress bar, a RecyclerView and an empty-state text. A
 * subclass such as RelativeProgressListBinding locates the three views and hands them to the
 * constructor, which stores them in public final fields for callers.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractProgressListBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    protected AbstractProgressListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
