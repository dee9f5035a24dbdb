/*
 * Connects one VoiceMinDto to the SMS section's count text through a two-bit dirty mask. The
 * constructor takes the views mapBindings found, clears their tags and marks everything dirty.
 * setDashboardData, or setVariable with id 2, then sets the data bit and requests a rebind. Later,
 * executeBindings takes and clears the mask and, if either bit is set, writes the text. Every read
 * and write of the mask is synchronized on the binding, so the setters and the rebind see one
 * mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.smile.common.models.VoiceMinDto;

/**
 * Binding of layout layout_section_sms, written in the generated style: it finds the root, the
 * details button and the count text by their tags, and writes dashboardData's SMS count
 * (VoiceMinDto.offNetMinutesText) into the text.
 */
public class VoiceMinBindingImpl extends SmsBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public VoiceMinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array: index 0 is the root layout, 1 the details button and 2
        // the count text, which is the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VoiceMinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // The tags only let mapBindings locate these views; they are reset to null once the
        // references are held.
        this.detailsButton.setTag(null);
        this.layout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit for a full rebind, and executeBindings tests 0x3, so the text is
            // rewritten even if no data was ever set, in which case it becomes null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; a value that is not a VoiceMinDto fails the cast, and any other
        // id returns false without storing anything.
        if (2 == variableId) {
            setDashboardData((VoiceMinDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDashboardData(@Nullable VoiceMinDto dashboardData) {
        this.dashboardData = dashboardData;
        synchronized(this) {
            // The bit is OR-ed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one lock means a change arriving during this pass sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceMinDto dashboardData = this.dashboardData;
        String countText = null;
        // Example: after invalidateAll the mask is 0x2, and after a later setDashboardData it is
        // 0x3; both pass this test. A null dashboardData writes null and clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            countText = (dashboardData != null) ? dashboardData.offNetMinutesText() : null;
            TextViewBindingAdapter.setText(this.mboundView2, countText);
        }
    }
}
