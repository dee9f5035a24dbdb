/*
 * Declares the views of a filter history screen and the bindable FilterHistoryModel that a
 * subclass reads. Twelve references are held as final public fields. One of them, sharingBinding,
 * is an included child binding rather than a view. The constructor stores them in parameter order
 * after the superclass setup. setFilterHistory is abstract, so each concrete binding chooses its
 * own dirty bit and rebind request.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.history.FilterHistoryModel;

public abstract class FilterHistoryBaseBinding extends ViewDataBinding {
    @Bindable
    protected FilterHistoryModel filterHistory;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Nested binding for an included layout. FilterHistoryBinding registers it as contained and
     * passes invalidation, pending checks and binding passes on to it.
     */
    @NonNull
    public final FilterOptionsBaseBinding sharingBinding;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.LinearLayout historyContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondLabel;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * A subclass constructor must follow this parameter order when it casts its binding slots. The
     * slot numbers themselves need not follow this order.
     */
    protected FilterHistoryBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton submitButton
        , android.widget.Button cancelButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , FilterOptionsBaseBinding sharingBinding
        , android.widget.ImageView clearIcon
        , android.widget.ImageView searchIcon
        , android.widget.LinearLayout historyContainer
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView historyList
        , androidx.appcompat.widget.AppCompatTextView firstLabel
        , androidx.appcompat.widget.AppCompatTextView secondLabel
        , android.widget.TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.sharingBinding = sharingBinding;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.historyContainer = historyContainer;
        this.titleText = titleText;
        this.historyList = historyList;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.countText = countText;
    }
    public abstract void setFilterHistory(@Nullable FilterHistoryModel filterHistory);
}
