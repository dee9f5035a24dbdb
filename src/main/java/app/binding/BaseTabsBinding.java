/*
 * Abstract binding for a tabbed screen that holds an app bar, logo, root ConstraintLayout, tab
 * strip, toolbar, title and ViewPager. It declares no data variable and only keeps the view
 * references passed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabsBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ImageView logo;
    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final TextView title;
    public final ViewPager pager;

    /**
     * The View root handed to ViewDataBinding and the ConstraintLayout for the root field arrive
     * as separate arguments. The field takes root1, not root.
     */
    protected BaseTabsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageView logo, ConstraintLayout root1, TabLayout tabs, Toolbar toolbar, TextView title, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.logo = logo;
        this.root = root1;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.title = title;
        this.pager = pager;
    }

}
