/*
 * The public constructor has mapBindings walk the inflated tree into a 17-slot array, using the
 * static id table to put each identified view at a fixed index. The private constructor then casts
 * slots 1 to 16 into the base's fields and keeps slot 0 as the root. Changes flow through
 * mDirtyFlags: invalidateAll and setModel set bits and request a rebind, hasPendingBindings
 * reports whether any bit is set, and executeBindings clears them. The flags are only read or
 * written inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatButton;
import android.widget.LinearLayout;
import app.bundle.purchase.PurchaseBundleViewState;
import android.widget.TextView;

/**
 * Binding of layout purchase_bundle_airtime_fragment, written in the generated style for the
 * mapper: it finds the views
 * of
 * ResultDetailBinding by their ids and keeps the variables the base declares.
 */
public class ResultDetailBindingImpl extends ResultDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. For example,
        // R.id.layoutTotal goes to slot 1, which the private constructor casts to LinearLayout and
        // passes as layoutTotal.
        sViewsWithIds.put(R.id.layoutTotal, 1);
        sViewsWithIds.put(R.id.btnPrchaseByAirtime, 2);
        sViewsWithIds.put(R.id.tvTotalPrice, 3);
        sViewsWithIds.put(R.id.tvMainBundleName, 4);
        sViewsWithIds.put(R.id.tvMainBundleDescription, 5);
        sViewsWithIds.put(R.id.tvMainBundlePrice, 6);
        sViewsWithIds.put(R.id.tvMainBundleValidity, 7);
        sViewsWithIds.put(R.id.tvMainBundleValidityDetail, 8);
        sViewsWithIds.put(R.id.tvExtraBundleName, 9);
        sViewsWithIds.put(R.id.tvExtraBundleDescription, 10);
        sViewsWithIds.put(R.id.tvExtraBundlePrice, 11);
        sViewsWithIds.put(R.id.tvExtraBundleValidity, 12);
        sViewsWithIds.put(R.id.tvExtraBundleValidityDetail, 13);
        sViewsWithIds.put(R.id.tvAccountNumber, 14);
        sViewsWithIds.put(R.id.layoutSingleBundle, 15);
        sViewsWithIds.put(R.id.layoutExtraBundle, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ResultDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus the 16 ids above. It must be at least one
        // more than the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ResultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (AppCompatButton) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that the mapping step read; setRootTag then attaches this binding
        // to the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first scheduled frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the initial -1 with a single bit.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variable id is recognised, so this returns false for every id; the model is set only
        // through setModel.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PurchaseBundleViewState model) {
        this.model = model;
        synchronized(this) {
            // ORs in bit 0x1 so that a bit already set by invalidateAll stays set until
            // executeBindings clears both.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the local field count is 0, so every field change is
        // reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags and writes no view, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
