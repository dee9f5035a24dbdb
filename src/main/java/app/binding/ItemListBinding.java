/*
 * Holds a progress bar, a RecyclerView for items and a text view for the empty state of one list
 * layout, each set once in the constructor after the superclass stores the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {

    public final ProgressBar progressBar;


    public final RecyclerView itemList;


    public final TextView emptyText;

    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, RecyclerView itemList, TextView emptyText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;


        this.itemList = itemList;


        this.emptyText = emptyText;

    }
}
