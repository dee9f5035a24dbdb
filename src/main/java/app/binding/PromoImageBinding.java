package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FragmentNotifImageBinding (layout fragment_notif_image), written in the generated
 * style: the promo image, its buttons and progress bar PromoImageFragment uses.
 */
public abstract class PromoImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView promoImage;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final ProgressBar progressBar;

    protected PromoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView promoImage, Button saveButton, Button closeButton, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promoImage = promoImage;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
    }
}
