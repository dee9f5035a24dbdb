/*
 * Abstract binding for the fragment_new_chat layout that exposes eight views, among them an input
 * field, two images, three text views and a RecyclerView. Instances are built through the static
 * inflate methods. Both inflate forms end in inflateInternal, which inflates the layout without a
 * parent and returns the binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentListBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final ImageView imageAction;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView itemList;

    /**
     * Parameters come in a different order from the field declarations, so a caller must follow
     * this list: imageIcon, titleText, imageAction, subtitleText, then the rest.
     */
    protected FragmentListBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIcon, TextView titleText, ImageView imageAction, TextView subtitleText, ConstraintLayout contentLayout, EditText inputField, RecyclerView itemList, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.imageIcon = imageIcon;
        this.imageAction = imageAction;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.footerText = footerText;
    }
    @NonNull
    public static FragmentListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes the default component to the two-argument form.
        return FragmentListBinding2.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null as parent with attachToParent false leaves the caller to add the root view
        // to a container.
        return ViewDataBinding.<FragmentListBinding2>inflateInternal(inflater, R.layout.fragment_new_chat, null, false, component);
    }

}
