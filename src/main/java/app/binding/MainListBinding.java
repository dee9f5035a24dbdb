/*
 * Abstract data-binding base for a screen that combines a search field, a grid of key layouts and
 * a RecyclerView list. It holds twenty-two final view references and declares no variables. These
 * are three icons, a back control, a search EditText, twelve key layouts plus one more section,
 * the list and three text views. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal and return the binding created for it, cast to this type.
 */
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

public abstract class MainListBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout backIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout key1;
    @NonNull
    public final LinearLayout keyStar;
    @NonNull
    public final LinearLayout key0;
    @NonNull
    public final LinearLayout keyPound;
    @NonNull
    public final LinearLayout section13;
    @NonNull
    public final LinearLayout key2;
    @NonNull
    public final LinearLayout key3;
    @NonNull
    public final LinearLayout key4;
    @NonNull
    public final LinearLayout key5;
    @NonNull
    public final LinearLayout key6;
    @NonNull
    public final LinearLayout key7;
    @NonNull
    public final LinearLayout key8;
    @NonNull
    public final LinearLayout key9;
    @NonNull
    public final RecyclerView rvBundlesList;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are taken by position, and several names differ from the fields they fill: root2
     * becomes backIcon and searchInput2 becomes etSearch.
     */
    protected MainListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root2, ImageView leftIcon2, ImageView rightIcon2, EditText searchInput2, ImageView clearIcon2, LinearLayout section12, LinearLayout section22, LinearLayout section32, LinearLayout section42, LinearLayout section52, LinearLayout section62, LinearLayout section72, LinearLayout section82, LinearLayout section92, LinearLayout section102, LinearLayout section112, LinearLayout section122, LinearLayout section132, RecyclerView recyclerView2, TextView titleText2, TextView subtitleText2, TextView footerText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = root2;
        this.leftIcon = leftIcon2;
        this.rightIcon = rightIcon2;
        this.etSearch = searchInput2;
        this.clearIcon = clearIcon2;
        // section12 through section92 fill key1 to key9 in order, and then section102, section112
        // and section122 fill keyStar, key0 and keyPound.
        this.key1 = section12;
        this.key2 = section22;
        this.key3 = section32;
        this.key4 = section42;
        this.key5 = section52;
        this.key6 = section62;
        this.key7 = section72;
        this.key8 = section82;
        this.key9 = section92;
        this.keyStar = section102;
        this.key0 = section112;
        this.keyPound = section122;
        // section132 is the only section parameter stored under a section name.
        this.section13 = section132;
        this.rvBundlesList = recyclerView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.footerText = footerText2;
    }

    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given component with no parent and without attaching it. The
     * result is cast, so the layout must produce a MainListBinding or the cast throws.
     */
    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainListBinding) ViewDataBinding.inflateInternal(inflater, 2131493057, null, false, component);
    }
}
