/*
 * Exposes an included filter-tabs binding, an empty-state text and a RecyclerView of a bundle list
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubfilterListBinding extends ViewDataBinding {

    /**
     * A full binding of its own, not a view; its views are reached through its fields, and the
     * implementation registers it as a child.
     */
    public final SubfilterTabsBinding subfilterBinding;


    public final TextView emptyText;


    public final RecyclerView bundleList;

    protected SubfilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SubfilterTabsBinding subfilterBinding, TextView emptyText,
            RecyclerView bundleList) {
        super( _bindingComponent, _root, _localFieldCount);
        this.subfilterBinding = subfilterBinding;


        this.emptyText = emptyText;


        this.bundleList = bundleList;

    }
}
