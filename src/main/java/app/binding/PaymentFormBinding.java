/*
 * Binds a payment form layout that has no binding expressions of its own but wraps one included
 * layout_payment_mode binding. The constructor maps eight slots, gives slots 6, 5, 4, 7, 3 and 2
 * to LoginFormBinding2, and registers the included binding as contained. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's flags and then forward to that
 * child, so the child is refreshed and reported together with the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PaymentFormBinding extends LoginFormBinding2  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The include inside slot 1 (innerLayout) is bound into slot 2, which the constructor
        // casts to SortOptionsBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1
            , new String[] {"layout_payment_mode"}
            , new int[] {2}
            , new int[] {R.layout.layout_payment_mode});
    }
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 7 come from these ids and fill the text layout, input, two buttons and
        // progress bar.
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.input_field, 4);
        sViewsWithIds.put(R.id.primary_button, 5);
        sViewsWithIds.put(R.id.secondary_button, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    private final RelativeLayout com;

    private final LinearLayout innerLayout;

    private long mDirtyFlags = -1L;

    public PaymentFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[5]
            , (TextInputEditText) bindings[4]
            , (ProgressBar) bindings[7]
            , (TextInputLayout) bindings[3]
            , (SortOptionsBaseBinding) bindings[2]
            );
        this.com = (RelativeLayout) bindings[0];
        this.com.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        // Registering the child ties it to this binding, so its rebind requests go through the
        // parent.
        setContainedBinding(this.paymentModeLayout);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending updates run here, so a rebind requested on the parent also applies
        // to the payment mode layout.
        ViewDataBinding.executeBindingsOn(this.paymentModeLayout);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        this.paymentModeLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when the included binding has any.
        if (this.paymentModeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
