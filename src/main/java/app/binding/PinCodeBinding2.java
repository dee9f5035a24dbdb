/*
 * Concrete binding for a PIN entry layout that extends PinCodeBinding and declares no data
 * variables. The constructor maps nine slots, the root plus eight views found by id, and hands
 * those eight to the superclass. invalidateAll sets dirty bit 1 and executeBindings only clears
 * it, so the binding pass changes no view. hasPendingBindings reports true only between those two
 * calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.widgets.PinCodeView;

public class PinCodeBinding2 extends PinCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every non-root view is located by id and fills slots 1 through 8.
        sViewsWithIds.put(2131297667, 1);
        sViewsWithIds.put(2131296511, 2);
        sViewsWithIds.put(2131297746, 3);
        sViewsWithIds.put(2131296751, 4);
        sViewsWithIds.put(2131297217, 5);
        sViewsWithIds.put(2131297777, 6);
        sViewsWithIds.put(2131296503, 7);
        sViewsWithIds.put(2131297264, 8);
    }

    private PinCodeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The casts follow the superclass parameter order rather than slot order: slot 2 is passed
        // first and slot 1 sixth, so reordering the layout means updating these indexes.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (AppCompatButton) bindings[7], (PinCodeView) bindings[4], (TextView) bindings[5], (ProgressBar) bindings[8], (Toolbar) bindings[1], (TextView) bindings[3], (AppCompatTextView) bindings[6]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, any id is reported as handled and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, and it ends the pending state that
            // hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; requestRebind then schedules the pass that
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public PinCodeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
}
