/*
 * Holds a tab layout, a view pager and the BundleViewState bound to them. Subclasses implement
 * setBundle and decide how the state reaches the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.smile.arch.model.bundle.BundleViewState;

public abstract class TabsBinding2 extends ViewDataBinding {
    @Nullable
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * State stored by the subclass's setBundle; null until that is called.
     */
    @Bindable
    protected BundleViewState bundle;

    protected TabsBinding2(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Accepts null.
     */
    public abstract void setBundle(@Nullable BundleViewState bundle);
}
