/*
 * Holds the dialpad sheet's number field and its twelve key views for a subclass to fill. It also
 * inflates the sheet's layout through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smile.R;

/** Binding of fragment_bottom_dialer (the dialpad sheet): the typed number and the twelve keys. */
public abstract class FilterLayoutBinding extends ViewDataBinding {
    public final TextView dialInput;
    public final TextView key0;
    public final TextView key1;
    public final TextView key2;
    public final TextView key3;
    public final TextView key4;
    public final TextView key5;
    public final TextView key6;
    public final TextView key7;
    public final TextView key8;
    public final TextView key9;
    public final TextView keyHash;
    public final TextView keyStar;

    /**
     * Views are assigned by position: dialInput, key0 to key9, keyHash, then keyStar. Each key
     * field receives the view in the matching argument slot.
     */
    protected FilterLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView dialInput,
            TextView key0, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5, TextView key6,
            TextView key7, TextView key8, TextView key9, TextView keyHash, TextView keyStar) {
        super(bindingComponent, root, localFieldCount);
        this.dialInput = dialInput;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyHash = keyHash;
        this.keyStar = keyStar;
    }

    public static FilterLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached. The cast assumes the library returns a
        // binding of this type for this layout; if not, it raises ClassCastException.
        return (FilterLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bottom_dialer, null, false, DataBindingUtil.getDefaultComponent());
    }
}
