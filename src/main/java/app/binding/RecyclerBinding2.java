/*
 * Abstract binding that exposes a single RecyclerView taken from its constructor. It declares no
 * variables, so a subclass only needs to supply the list view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;

    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }

}
