/*
 * Declares the views of a toolbar screen with search as public final fields: an app bar and
 * toolbar, back, close, clear and mic icons, a search input, result and suggestion lists, and
 * several layouts. A nested search-bar binding is held alongside them. A subclass fills every
 * field once through the protected constructor. The static inflate methods build the layout from
 * layout_sms_detail_fragment and return it as this abstract type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ActionMenuView actionMenu;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, and its own views are
   * reached through it.
   */
  @NonNull
  public final ImagePairBinding searchBar;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored in the field of the same name, so a subclass must pass them in exactly
   * this order.
   */
  protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView backIcon, ConstraintLayout rootLayout, ActionMenuView actionMenu,
      ImageView closeIcon, ImagePairBinding searchBar, RelativeLayout searchLayout,
      LinearLayout filterLayout, EditText searchInput, RecyclerView resultList,
      RecyclerView suggestionList, LinearLayout footerLayout, ImageView clearIcon,
      ImageView micIcon, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backIcon = backIcon;
    this.rootLayout = rootLayout;
    this.actionMenu = actionMenu;
    this.closeIcon = closeIcon;
    this.searchBar = searchBar;
    this.searchLayout = searchLayout;
    this.filterLayout = filterLayout;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
    this.footerLayout = footerLayout;
    this.clearIcon = clearIcon;
    this.micIcon = micIcon;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ToolbarBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view. The cast
    // holds only if the layout is bound to a subclass of this type.
    return (ToolbarBindingBase)ViewDataBinding.<ToolbarBindingBase>inflateInternal(inflater, app.R.layout.layout_sms_detail_fragment, null, false, component);
  }
}
