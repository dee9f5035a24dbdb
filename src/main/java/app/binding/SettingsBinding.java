/*
 * Binds a horizontal row of six amount radio buttons. Their labels come from
 * AppConfig.getAmounts() formatted by AppUtils.formatAmount, and the second button is shown only
 * when PreferenceUtils.getSelectedCountry() unboxes to 2. There are no variables: the single dirty
 * bit 0x1, set at construction and by invalidateAll, makes executeBindings read the preference and
 * amounts afresh and rewrite every label. Nothing else marks the binding dirty, so invalidateAll
 * must be called after those sources change for new values to appear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog2.AppConfig;
import app.dialog2.AppUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.smile.common.preferences.PreferenceUtils;

public class SettingsBinding extends RadioSelectorBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the RadioGroup is found by id, in slot 7; slots 1 to 6 are the tagged radio
        // buttons.
        sViewsWithIds.put(R.id.radio_settings, 7);
    }

    private final HorizontalScrollView com;

    private long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[7]
        );
        // Every tagged view, the root included, has its binding tag cleared once captured.
        this.com = (HorizontalScrollView) bindings[0];
        this.com.setTag(null);
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.radioThree.setTag(null);
        this.radioFour.setTag(null);
        this.radioFive.setTag(null);
        this.radioSix.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bits 0x2 to 0x10 are set only on the local snapshot, to record the outcome of the
        // country test.
        if ((dirtyFlags & 0x1L) != 0) {
            if((dirtyFlags & 0x1L) != 0) {
                if(ViewDataBinding.safeUnbox(PreferenceUtils.getSelectedCountry())==2) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
            if(ViewDataBinding.safeUnbox(PreferenceUtils.getSelectedCountry())==2) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Entry positions do not follow button order: radioFive shows entry 0, radioOne
                // entry 1, radioThree entry 2, radioFour entry 3, radioSix entry 4 and radioTwo
                // entry 5. safeUnbox turns a null Integer into 0, so a missing value is formatted
                // as 0.
                TextViewBindingAdapter.setText(this.radioOne, AppUtils.formatAmount(ViewDataBinding.safeUnbox((Integer) AppConfig.getAmounts().get(1))));
                this.radioTwo.setVisibility(ViewDataBinding.safeUnbox(PreferenceUtils.getSelectedCountry())==2 ? View.VISIBLE : View.GONE);
                // When the country value is not 2, the button is GONE and its text is still set,
                // from a formatted 0 rather than entry 5, so entry 5 is read only for that
                // country.
                TextViewBindingAdapter.setText(this.radioTwo, AppUtils.formatAmount(ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(PreferenceUtils.getSelectedCountry())==2
                        ? ((Integer) AppConfig.getAmounts().get(5)).intValue() : 0)));
                TextViewBindingAdapter.setText(this.radioThree, AppUtils.formatAmount(ViewDataBinding.safeUnbox((Integer) AppConfig.getAmounts().get(2))));
                TextViewBindingAdapter.setText(this.radioFour, AppUtils.formatAmount(ViewDataBinding.safeUnbox((Integer) AppConfig.getAmounts().get(3))));
                TextViewBindingAdapter.setText(this.radioFive, AppUtils.formatAmount(ViewDataBinding.safeUnbox((Integer) AppConfig.getAmounts().get(0))));
                TextViewBindingAdapter.setText(this.radioSix, AppUtils.formatAmount(ViewDataBinding.safeUnbox((Integer) AppConfig.getAmounts().get(4))));

        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
}
