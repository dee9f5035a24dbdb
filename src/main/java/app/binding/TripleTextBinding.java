/*
 * Abstract data-binding base that exposes three final TextViews, which a subclass passes in first,
 * second, third order; it declares no variables and keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText2, TextView secondText2, TextView thirdText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
    }
}
