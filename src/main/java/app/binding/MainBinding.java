/*
 * Holds typed references to the main screen's views: an app bar with motion-driven toolbar
 * controls, a search field, tabs and a view pager. It also offers static factories that inflate
 * that layout. The inflate overloads build the view tree and the binding together. The caller must
 * attach the root itself, because inflation does not add it to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final View tabsView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView questionButton;
    @NonNull
    public final ImageView crossButton;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ViewPager container;
    @NonNull
    public final ActionMenuView actionMenuView;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final MotionLayout motionLayout;

    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull AppBarLayout appbar
        , @NonNull MotionLayout motionLayout
        , @NonNull ImageView backButton
        , @NonNull EditText searchEdit
        , @NonNull ImageView menuButton
        , @NonNull ImageView questionButton
        , @NonNull ActionMenuView actionMenuView
        , @NonNull ImageView crossButton
        , @NonNull ImageView searchButton
        , @NonNull View tabsView
        , @NonNull TabLayout tabs
        , @NonNull TextView title
        , @NonNull ViewPager container
        ) {
        // The arguments come in the order the subclass supplies them, which differs from the field
        // order, so each one is assigned to the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.motionLayout = motionLayout;
        this.backButton = backButton;
        this.searchEdit = searchEdit;
        this.menuButton = menuButton;
        this.questionButton = questionButton;
        this.actionMenuView = actionMenuView;
        this.crossButton = crossButton;
        this.searchButton = searchButton;
        this.tabsView = tabsView;
        this.tabs = tabs;
        this.title = title;
        this.container = container;
    }
    // methods
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component. Call the two-argument form to pass a specific
        // component for binding adapters instead.
        return MainBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates by a literal layout resource id with a null parent and attachToParent false. No
        // layout params from a container are applied, and the caller must add the root. The cast
        // relies on that layout being mapped to a MainBinding subclass; otherwise it throws
        // ClassCastException.
        return (MainBinding) ViewDataBinding.inflateInternal(inflater, 2131492936, null, false, bindingComponent);
    }
}
