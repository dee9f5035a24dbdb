/*
 * View binding for a layout of six images, a details layout and a title text, built by bind from a
 * view that is already inflated. bind searches the view's children for each required id in a fixed
 * order and constructs the binding only when all eight are found. The constructor stores them for
 * public access and keeps the root privately. The class holds no state beyond these references and
 * does no data binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class ImageGridBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageSix;

    private ImageGridBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull LinearLayout detailsLayout,
            @NonNull ImageView imageFour,
            @NonNull ImageView imageFive,
            @NonNull TextView titleText,
            @NonNull ImageView imageSix
    ) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.detailsLayout = detailsLayout;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.titleText = titleText;
        this.imageSix = imageSix;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so a failed search reports the missing
        // view. The nesting stops at the first null, so later ids are never searched.
        int id;
        id = 2131296680;
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, 2131296680);
        if (imageOne != null) {
            id = 2131296730;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, 2131296730);
            if (imageTwo != null) {
                id = 2131296833;
                ImageView imageThree = (ImageView) ViewBindings.findChildViewById(view, 2131296833);
                if (imageThree != null) {
                    id = 2131296946;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296946);
                    if (detailsLayout != null) {
                        id = 2131297128;
                        ImageView imageFour = (ImageView) ViewBindings.findChildViewById(view, 2131297128);
                        if (imageFour != null) {
                            id = 2131297551;
                            ImageView imageFive = (ImageView) ViewBindings.findChildViewById(view, 2131297551);
                            if (imageFive != null) {
                                id = 2131297552;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131297552);
                                if (titleText != null) {
                                    id = 2131297859;
                                    ImageView imageSix = (ImageView) ViewBindings.findChildViewById(view, 2131297859);
                                    if (imageSix != null) {
                                        // The passed view itself becomes the root and must be a
                                        // LinearLayout, otherwise the cast throws
                                        // ClassCastException.
                                        return new ImageGridBinding((LinearLayout) view, imageOne, imageTwo,
                                                imageThree, detailsLayout, imageFour, imageFive, titleText,
                                                imageSix);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id tried into
        // its resource name for the message; for example, if imageThree is absent, the message
        // names the third id and the views from imageFour onward are never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
