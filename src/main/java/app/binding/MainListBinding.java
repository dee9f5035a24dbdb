package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the main list layout: a search bar with three icons, thirteen section rows, a list and
 * three text views.
 */
public abstract class MainListBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;
    /**
     * Separate from getRoot(); this is the view passed in as root2.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout section1;
    @NonNull
    public final LinearLayout section10;
    @NonNull
    public final LinearLayout section11;
    @NonNull
    public final LinearLayout section12;
    @NonNull
    public final LinearLayout section13;
    @NonNull
    public final LinearLayout section2;
    @NonNull
    public final LinearLayout section3;
    @NonNull
    public final LinearLayout section4;
    @NonNull
    public final LinearLayout section5;
    @NonNull
    public final LinearLayout section6;
    @NonNull
    public final LinearLayout section7;
    @NonNull
    public final LinearLayout section8;
    @NonNull
    public final LinearLayout section9;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter names carry a trailing 2, so section12 fills section1 and section122 fills
     * section12. Match by position, not by name.
     */
    protected MainListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root2, ImageView leftIcon2, ImageView rightIcon2, EditText searchInput2, ImageView clearIcon2, LinearLayout section12, LinearLayout section22, LinearLayout section32, LinearLayout section42, LinearLayout section52, LinearLayout section62, LinearLayout section72, LinearLayout section82, LinearLayout section92, LinearLayout section102, LinearLayout section112, LinearLayout section122, LinearLayout section132, RecyclerView recyclerView2, TextView titleText2, TextView subtitleText2, TextView footerText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root2;
        this.leftIcon = leftIcon2;
        this.rightIcon = rightIcon2;
        this.searchInput = searchInput2;
        this.clearIcon = clearIcon2;
        this.section1 = section12;
        this.section2 = section22;
        this.section3 = section32;
        this.section4 = section42;
        this.section5 = section52;
        this.section6 = section62;
        this.section7 = section72;
        this.section8 = section82;
        this.section9 = section92;
        this.section10 = section102;
        this.section11 = section112;
        this.section12 = section122;
        this.section13 = section132;
        this.recyclerView = recyclerView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.footerText = footerText2;
    }

    /**
     * Inflates without a parent or a binding component.
     */
    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and never attached. The cast requires this layout's binding
        // class to be MainListBinding, or a ClassCastException follows.
        return (MainListBinding) ViewDataBinding.inflateInternal(inflater, 2131493057, null, false, component);
    }
}
