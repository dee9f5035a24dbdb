/*
 * Binds one unit-credit list item: its name, a combined expiry-and-units line, and an icon shown
 * only for a selected credit. setCredit, or setVariable with id 5, stores the credit in the
 * inherited credit field, sets dirty bit 1 and requests a rebind. executeBindings reads and clears
 * the flags under the lock, builds the texts from the credit's getters and updates all three
 * views. invalidateAll sets bit 2, and either bit triggers the update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.UnitCredit;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UnitCreditItemBinding extends CreditItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296405, 4);
        sViewsWithIds.put(2131297773, 5);
    }

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final ImageView iconView;

    private long dirtyFlags = -1L;

    public UnitCreditItemBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six views are mapped: slots 0 to 3, the container, two texts and the icon, are found by
        // binding tag, and slots 4 and 5 by the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UnitCreditItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setCredit((UnitCredit) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCredit(@Nullable UnitCredit credit) {
        this.credit = credit;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        @Nullable UnitCredit creditModel = this.credit;

        // Mask 3 covers the credit bit and the invalidation bit.
        long creditChanged = dirtyFlagsLocal & 3;
        int creditIsSelectedVF = 0;
        String summaryText = null;
        String action;

        if (creditChanged != 0) {
            String creditUnitsDisplay;
            String creditExpiryDateFormatted;
            boolean softCreditIsSelected;
            // A null credit leaves every value null and selection false, so the icon is hidden and
            // the name text is cleared.
            if (creditModel != null) {
                action = creditModel.getName();
                creditUnitsDisplay = creditModel.getUnitsDisplay();
                creditExpiryDateFormatted = creditModel.getExpiryDateFormatted();
                softCreditIsSelected = creditModel.isSelected();
            } else {
                softCreditIsSelected = false;
                creditUnitsDisplay = null;
                creditExpiryDateFormatted = null;
                action = null;
            }
            if (creditChanged != 0) {
                if (softCreditIsSelected) {
                    dirtyFlagsLocal |= 8;
                } else {
                    dirtyFlagsLocal |= 4;
                }
            }

            // Concatenation prints null parts as the word null. A credit with expiry X and units 2
            // GB gives "Expiry: X | Available Data: 2 GB", while a null credit gives "Expiry: null
            // | Available Data: null".
            String expiryText = "Expiry: " + creditExpiryDateFormatted;
            // 8 is View.GONE; the icon keeps 0 (View.VISIBLE) only for a selected credit.
            if (!softCreditIsSelected) {
                creditIsSelectedVF = 8;
            }
            String expiryWithLabel = expiryText + " | Available Data: ";
            summaryText = expiryWithLabel + creditUnitsDisplay;
        } else {
            // When neither bit is set, action is assigned only so the variable is definitely
            // assigned; the views are not touched in that case.
            action = null;
        }

        // This is the same mask as above, so the views change only in passes that recomputed the
        // values.
        if ((dirtyFlagsLocal & 3) != 0) {
            iconView.setVisibility(creditIsSelectedVF);
            TextViewBindingAdapter.setText(titleText, summaryText);
            TextViewBindingAdapter.setText(subtitleText, action);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough because it falls inside mask 3, so the next pass rewrites all
            // three views from the current credit.
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
