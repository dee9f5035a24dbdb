/*
 * Declares the view holder for a list screen with a search field, clear icon, action menu, loading
 * bar, empty-state text and two recycler views. The two inflate methods create it from one fixed
 * layout resource through ViewDataBinding.inflateInternal, and the protected constructor stores
 * the views that a concrete subclass resolves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final ImageView clearIcon;

    public final TextView emptyText;

    public final ImageView iconView;

    public final ProgressBar loadingBar;

    public final RecyclerView primaryList;

    public final ConstraintLayout rootLayout;

    public final RecyclerView secondaryList;

    public final EditText searchInput;

    public final ActionMenuView toolbar;

    /**
     * The views arrive in this order, not in field order, so subclasses must pass them in exactly
     * this sequence.
     */
    protected RecyclerListBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconView,
        ConstraintLayout rootLayout, EditText searchInput, ImageView clearIcon, ActionMenuView toolbar,
        ProgressBar loadingBar, RecyclerView primaryList, RecyclerView secondaryList, TextView emptyText) {

        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.toolbar = toolbar;
        this.loadingBar = loadingBar;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.emptyText = emptyText;
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater) {
        // The overload below is called with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent is null and attachToParent is false, so the returned root is detached until the
     * caller adds it; the cast assumes the layout's binding extends this class.
     */
    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492987, null, false,
            bindingComponent);
    }
}
