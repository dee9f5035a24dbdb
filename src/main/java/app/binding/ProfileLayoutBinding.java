/*
 * Abstract binding that exposes twelve views: three images, several LinearLayout sections, a
 * RecyclerView, edit and delete icons, and a title text. It declares no variables and no inflate
 * methods, so it only holds the views a concrete subclass supplies through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * Unlike the other fields, this holds an ImagePairBinding object rather than a View, so its
     * own views are reached through it.
     */
    @NonNull
    public final ImagePairBinding imagePair;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the same order as the field declarations, one view per field.
     */
    protected ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView coverImage, ImageView logoImage, ImageView badgeImage, LinearLayout infoLayout,
            ImagePairBinding imagePair, LinearLayout contactLayout, LinearLayout detailsLayout,
            RecyclerView itemList, LinearLayout footerLayout, ImageView editIcon,
            ImageView deleteIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.imagePair = imagePair;
        this.contactLayout = contactLayout;
        this.detailsLayout = detailsLayout;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.titleText = titleText;
    }

}
