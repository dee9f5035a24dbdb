/*
 * Abstract data binding base that holds a tabbed screen's container, TabLayout, title text and
 * ViewPager as public final fields, which a subclass supplies through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs layout binding
 */
public abstract class TabsBinding4 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager pager;

    /**
     * Forwards the component, root and field count to ViewDataBinding before storing the four
     * views.
     */
    protected TabsBinding4(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TabLayout tabLayout, TextView titleText, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.pager = pager;
    }
}
