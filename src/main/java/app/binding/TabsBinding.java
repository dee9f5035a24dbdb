/*
 * Abstract data-binding base for a tabbed screen that exposes a TabLayout, its container, a title
 * text and a ViewPager as final fields. No variables are declared. A concrete subclass locates the
 * views and passes them in the constructor's parameter order, which differs from the field
 * declaration order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ViewPager viewPager;

    protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout2, LinearLayout tabContainer2, AppCompatTextView titleText2, ViewPager viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout2;
        this.tabContainer = tabContainer2;
        this.titleText = titleText2;
        this.viewPager = viewPager2;
    }
}
