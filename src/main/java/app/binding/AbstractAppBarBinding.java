/*
 * Declares the view references of an app-bar layout and static factories that inflate it. A
 * subclass constructor receives views the data binding library has already located and passes them
 * up, where each is kept in a public final field for callers to use directly. inflate delegates to
 * inflateWithOwner with the library's default component. inflateWithOwner asks ViewDataBinding to
 * inflate the layout constant and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AbstractAppBarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView backIcon;

    public final ImageView menuIcon;

    public final ShapeableImageView avatarImage;

    public final RecyclerView listView;

    public final Toolbar toolbar;

    public final FrameLayout containerFrame;

    public final TextView footerText;

    protected AbstractAppBarBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBar,
            LinearLayout contentLayout,
            TextView titleText,
            TextView subtitleText,
            ImageView backIcon,
            ImageView menuIcon,
            ShapeableImageView avatarImage,
            RecyclerView listView,
            Toolbar toolbar,
            FrameLayout containerFrame,
            TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.avatarImage = avatarImage;
        this.listView = listView;
        this.toolbar = toolbar;
        this.containerFrame = containerFrame;
        this.footerText = footerText;
    }

    @NonNull
    public static AbstractAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default binding component as the binding owner.
        return inflateWithOwner(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractAppBarBinding inflateWithOwner(@NonNull LayoutInflater inflater,
            @Nullable Object bindingOwner) {
        // The parent is null and attachToParent is false, so the returned root is detached and the
        // caller must add it to a hierarchy. The cast throws ClassCastException if the binding
        // made for this layout is not an AbstractAppBarBinding subclass.
        return (AbstractAppBarBinding) ViewDataBinding.inflateInternal(inflater, 2131492974, null, false, bindingOwner);
    }
}
