/*
 * Declares the abstract base for a page binding that exposes a container, a frame, a list layout,
 * a RecyclerView and six text views, plus two static inflate helpers for layout_dashboard_comm.
 * ListItemBinding in this package is a concrete subclass that passes its mapped views to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final FrameLayout frameContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView infoText;
    public final TextView emptyText;
    public final TextView errorText;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerList;
    public final TextView footerText;
    protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, FrameLayout frameContainer, TextView titleText, TextView subtitleText, TextView infoText, TextView emptyText, TextView errorText, LinearLayout listLayout, RecyclerView recyclerList, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.listLayout = listLayout;
        this.recyclerList = recyclerList;
        this.footerText = footerText;
    }
    
    /**
     * Inflates with the default binding component. The layout is never attached to a parent.
     */
    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload, so both helpers inflate the same layout the same
        // way.
        return RecyclerPageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static RecyclerPageBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // With a null parent, no parent supplies layout parameters for the root, and the caller
        // must add the root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_dashboard_comm, null, false, _bindingComponent);
    }
}
