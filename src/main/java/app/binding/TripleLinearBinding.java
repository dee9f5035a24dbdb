/*
 * Declares a binding with three LinearLayout fields (left, center and right) and static factories
 * that inflate one fixed layout resource into it. Both inflate overloads inflate without a parent
 * and without attaching to one. The one-argument form uses the default binding component from
 * DataBindingUtil.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TripleLinearBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.LinearLayout centerLayout;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    protected TripleLinearBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout centerLayout
        , android.widget.LinearLayout rightLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
    }
    @NonNull
    public static TripleLinearBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TripleLinearBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on the data binding library returning a binding for this layout resource
        // that is a subclass of this type; otherwise it throws ClassCastException.
        return (TripleLinearBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_country_selection, null, false, bindingComponent);
    }
}
