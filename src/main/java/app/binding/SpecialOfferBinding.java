package app.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of FragmentSpecialOffersBinding (layout fragment_specialoffers), written in the generated
 * style: the refresh layout and offers list SpecialOfferFragment uses.
 */
public abstract class SpecialOfferBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView rvSpecialOffer;

    protected SpecialOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout swipeRefresh, RecyclerView rvSpecialOffer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.rvSpecialOffer = rvSpecialOffer;
    }
}
