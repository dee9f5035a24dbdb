/*
 * Exposes the views of a screen as final fields: an app bar, two toolbars, a search input, a
 * recycler view, a bottom bar and an included sharing popup. The popup is a nested
 * ImagePairBinding, not a view. Instances come from inflate, or from a subclass constructor that
 * passes all fifteen views in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SharingToolbarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView backgroundImage;

  public final ConstraintLayout container;

  public final ActionMenuView menuView;

  /**
   * A nested binding with its own dirty state. SharingToolbarV2BindingImpl invalidates it, checks
   * it and executes it together with its own flag.
   */
  public final ImagePairBinding sharingPopup;

  public final RelativeLayout popupContainer;

  public final EditText searchInput;

  public final RecyclerView recyclerView;

  public final LinearLayout bottomBar;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  /**
   * toolbar and toolbarSecondary share a type, as do imageLeft and imageRight. Only the
   * constructor order keeps each pair apart.
   */
  public final Toolbar toolbar;

  public final Toolbar toolbarSecondary;

  public final TextView titleText;

  public final TextView subtitleText;

  protected SharingToolbarBinding(final Object bindingComponent, final View root, final int localFieldCount,
      final AppBarLayout appBar, final ImageView backgroundImage,
      final ConstraintLayout container, final ActionMenuView menuView,
      final ImagePairBinding sharingPopup,
      final RelativeLayout popupContainer, final EditText searchInput,
      final RecyclerView recyclerView,
      final LinearLayout bottomBar, final ImageView imageLeft,
      final ImageView imageRight, final Toolbar toolbar,
      final Toolbar toolbarSecondary, final TextView titleText,
      final TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.menuView = menuView;
    this.sharingPopup = sharingPopup;
    this.popupContainer = popupContainer;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.toolbar = toolbar;
    this.toolbarSecondary = toolbarSecondary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static SharingToolbarBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SharingToolbarBinding inflate(final LayoutInflater inflater,
      final Object bindingComponent) {
    // Inflates detached from any parent, so the caller must attach the root itself.
    return (SharingToolbarBinding)ViewDataBinding.inflateInternal(inflater, 2131493104, null, false, bindingComponent);
  }
}
