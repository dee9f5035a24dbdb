package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;

/**
 * Base of ImageSliderBinding (layout layout_ad_dynamic), written in the generated style: the banner
 * image, its card and the slider, in the order ImageSliderBinding passes them.
 */
public abstract class SliderCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final CardView bannerCard;
    @NonNull
    public final SliderView imageSlider;

    protected SliderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bannerImage, CardView bannerCard, SliderView imageSlider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.bannerCard = bannerCard;
        this.imageSlider = imageSlider;
    }
}
