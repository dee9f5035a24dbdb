/*
 * Declares the views of the transfers history screen and the view model behind them, for a
 * concrete binding to fill. The constructor takes the views in a fixed order and keeps each in a
 * public field. setViewModel is left to the subclass, which decides which views change when the
 * model does.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.history.FilterHistoryModel;

/**
 * Base of the transfers history screen (layout history_purchase_fragment): the date fields, the
 * transaction-type selector, the result list and the search and download buttons.
 */
public abstract class FilterBindingBase extends ViewDataBinding {
    /**
     * Bindable so the binding can announce a new model; it stays null until a subclass's
     * setViewModel stores one.
     */
    @Bindable
    protected FilterHistoryModel viewModel;
    @NonNull
    public final android.widget.LinearLayout fromDateLayout;
    @NonNull
    public final android.widget.TextView fromDateText;
    @NonNull
    public final android.widget.LinearLayout toDateLayout;
    @NonNull
    public final android.widget.TextView toDateText;
    /**
     * Unlike the other fields, this is a nested binding rather than a view, so callers reach the
     * selector's own views through it.
     */
    @NonNull
    public final TransactionTypeBinding typeSelector;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout resultsLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.widget.Button searchButton;
    @NonNull
    public final android.widget.Button downloadButton;

    /**
     * Arguments are assigned by position. Swapping two of the same type, such as the two buttons
     * or the two date layouts, binds each to the other's field without any error.
     */
    protected FilterBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout fromDateLayout
        , android.widget.TextView fromDateText
        , android.widget.LinearLayout toDateLayout
        , android.widget.TextView toDateText
        , TransactionTypeBinding typeSelector
        , android.widget.TextView titleText
        , android.widget.LinearLayout resultsLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyView
        , android.widget.Button searchButton
        , android.widget.Button downloadButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fromDateLayout = fromDateLayout;
        this.fromDateText = fromDateText;
        this.toDateLayout = toDateLayout;
        this.toDateText = toDateText;
        this.typeSelector = typeSelector;
        this.titleText = titleText;
        this.resultsLayout = resultsLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.searchButton = searchButton;
        this.downloadButton = downloadButton;
    }

    public abstract void setViewModel(@Nullable FilterHistoryModel viewModel);
}
