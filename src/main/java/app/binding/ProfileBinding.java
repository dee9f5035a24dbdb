/*
 * Binds a profile screen to a SimDeviceViewState; its only expression is a progress bar's
 * visibility, driven by the state's loading flag. The constructor maps eighteen slots: tagged
 * views 0 to 4, four included horizontal-line bindings in 5 to 8, and id-only views in 9 to 17. It
 * passes eleven of these to ProfileDetailsBinding. setProfile raises dirty bit 0x1 and
 * invalidateAll raises 0x2. executeBindings updates the progress bar when either bit is set, then
 * runs all four line bindings, which invalidateAll and hasPendingBindings also cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.otp.model.ViewState;

import com.smile.arch.model.profile.SimDeviceViewState;

public class ProfileBinding extends ProfileDetailsBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Slots 1 and 2 each contain one horizontal-line include, bound to slots 5 and 6. Slot 3
        // contains two, bound to slots 7 and 8 in the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(
            1
            , new String[] {"layout_line_horizontal"}
            , new int[] {5}
            , new int[] {R.layout.layout_line_horizontal});
        sIncludes.setIncludes(
            2
            , new String[] {"layout_line_horizontal"}
            , new int[] {6}
            , new int[] {R.layout.layout_line_horizontal});
        sIncludes.setIncludes(
            3
            , new String[] {"layout_line_horizontal", "layout_line_horizontal"}
            , new int[] {7, 8}
            , new int[] {R.layout.layout_line_horizontal, R.layout.layout_line_horizontal});
    }
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slots continue after the includes; for instance, R.id.header_layout in slot 9 is
        // passed up as detailsLayout, and R.id.home_zip_text in slot 17 as nameText.
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.profile_details, 10);
        sViewsWithIds.put(R.id.header_text, 11);
        sViewsWithIds.put(R.id.customer_name_text, 12);
        sViewsWithIds.put(R.id.customer_email_text, 13);
        sViewsWithIds.put(R.id.customer_phone_text, 14);
        sViewsWithIds.put(R.id.home_address_text, 15);
        sViewsWithIds.put(R.id.home_city_text, 16);
        sViewsWithIds.put(R.id.home_zip_text, 17);
    }

    private final ScrollView com;

    private final LineHorizontalBinding layoutLine;

    private final LineHorizontalBinding layoutLine2;

    private final LinearLayout detailsLayout2;

    private final LineHorizontalBinding layoutLine6;

    private final LineHorizontalBinding layoutLine7;

    private final ProgressBar profileDetailsProgress;

    /**
     * All bits are set at start, so the first executeBindings applies the progress visibility even
     * before setProfile.
     */
    private long mDirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            );
        // headerLayout is slot 1 and sectionLayout is slot 2, both tagged views, so their tags are
        // cleared like those of the locally held views.
        this.headerLayout.setTag(null);
        this.com = (ScrollView) bindings[0];
        this.com.setTag(null);
        this.layoutLine = (LineHorizontalBinding) bindings[5];
        // Each line binding is registered as contained right after it is taken from its slot, so
        // its rebind requests go through this binding.
        setContainedBinding(this.layoutLine);
        this.layoutLine2 = (LineHorizontalBinding) bindings[6];
        setContainedBinding(this.layoutLine2);
        this.detailsLayout2 = (LinearLayout) bindings[3];
        this.detailsLayout2.setTag(null);
        this.layoutLine6 = (LineHorizontalBinding) bindings[7];
        setContainedBinding(this.layoutLine6);
        this.layoutLine7 = (LineHorizontalBinding) bindings[8];
        setContainedBinding(this.layoutLine7);
        this.profileDetailsProgress = (ProgressBar) bindings[4];
        this.profileDetailsProgress.setTag(null);
        this.sectionLayout.setTag(null);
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
        ViewState profile = this.profile;
        int profileDetailsProgressVISIBLEProfileIsLoadingVISIBLEGONE = 0;
        boolean profileIsLoading1 = false;

        // Example: after setProfile with a state whose loading flag is true, the snapshot is 0x1,
        // the mask test passes and the bar becomes VISIBLE; with a null profile the flag stays
        // false and the bar is GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (profile != null) {
                    // read profile.isLoading
                    profileIsLoading1 = profile.getLoading();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 mark the chosen branch on the local snapshot only.
                if(profileIsLoading1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read profile.isLoading ? View.VISIBLE : View.GONE
                profileDetailsProgressVISIBLEProfileIsLoadingVISIBLEGONE = (profileIsLoading1) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.profileDetailsProgress.setVisibility(profileDetailsProgressVISIBLEProfileIsLoadingVISIBLEGONE);
        }
        // The four included bindings run after the progress bar update, whether or not this
        // binding's own bits were set.
        ViewDataBinding.executeBindingsOn(this.layoutLine);
        ViewDataBinding.executeBindingsOn(this.layoutLine2);
        ViewDataBinding.executeBindingsOn(this.layoutLine6);
        ViewDataBinding.executeBindingsOn(this.layoutLine7);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 0x2, which the 0x3 mask in executeBindings accepts, then
            // invalidates every included line so all of them redraw on the next pass.
            mDirtyFlags = 0x2L;
        }
        this.layoutLine.invalidateAll();
        this.layoutLine2.invalidateAll();
        this.layoutLine6.invalidateAll();
        this.layoutLine7.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the included bindings in slot order and stops at the first one with pending work.
        if (this.layoutLine.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLine2.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLine6.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLine7.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 is the id setProfile announces; another type under it fails the cast, and any other
        // id returns false without changes.
        if (14 == variableId) {
            setProfile((SimDeviceViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(SimDeviceViewState Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
