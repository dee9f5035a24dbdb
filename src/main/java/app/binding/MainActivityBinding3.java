/*
 * Holds the views of a screen with an app bar, a toolbar with a title, back and clear image
 * buttons, a text input and two recycler lists. The constructor only stores the views;
 * appBarLayout may be null. The static inflate methods create the layout and return it as this
 * type, either with the default binding component or with one the caller supplies.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainActivityBinding3 extends ViewDataBinding {
    @Nullable
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    /**
     * Arguments are matched by position; the two RecyclerViews share a type, so swapping them
     * compiles but fills the wrong fields.
     */
    protected MainActivityBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView backButton, ImageView clearButton, ConstraintLayout contentLayout, EditText searchInput, RecyclerView recentList, RecyclerView resultList, Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.recentList = recentList;
        this.resultList = resultList;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Delegates to the two-argument overload with the default component set through
     * DataBindingUtil.
     */
    @NonNull
    public static MainActivityBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates a fixed layout with no parent and without attaching it. The caller must add the
        // returned root view, and the root's layout parameter attributes are not applied without a
        // parent.
        return ViewDataBinding.<MainActivityBinding3>inflateInternal(inflater, 2131493036, null, false, component);
    }
}
