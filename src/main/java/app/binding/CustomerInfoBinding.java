/*
 * Binds one CustomerDto into a scrolling details view: names, username, number, mobile, email, KYC
 * status, join date and a subtitle, plus ten included horizontal-line layouts. setCustomer and
 * invalidateAll set dirty bits and call requestRebind. ViewDataBinding later runs executeBindings,
 * which reads the customer field and the selected country from PreferenceUtils and writes the text
 * views. Bit 1 means the customer changed and bit 2 means a full invalidate; bits 4 to 32 only
 * mark the country branch taken during one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.CustomerDto;
import com.smile.common.preferences.PreferenceUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.account.ui.DateTextUtils;

public class CustomerInfoBinding extends CustomerBinding {

    /**
     * Sized for 25 slots. Slot 1 contains ten included line layouts, which occupy slots 12 to 21.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ScrollView scrollView;
    private final LinearLayout detailsLayout;
    private final TextView kycStatusText;
    private final LineHorizontalBinding topLine;
    private final TextView joinedSmileText;
    private final LineHorizontalBinding line1;
    private final LineHorizontalBinding line2;
    private final LineHorizontalBinding line3;
    private final LineHorizontalBinding line4;
    private final LineHorizontalBinding line5;
    private final LineHorizontalBinding line6;
    private final LineHorizontalBinding line7;
    private final LineHorizontalBinding line8;
    private final LineHorizontalBinding bottomLine;
    private final TextView firstNameText;
    private final TextView lastNameText;
    private final TextView usernameText;
    private final TextView fullSmileNumberText;
    private final TextView prefixedMobileText;
    private final TextView emailText;
    private final ConstraintLayout countryLayout;

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 2. Every read and write
     * happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public CustomerInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);

        // Each entry in includes is the slot that receives an included binding, paired by position
        // with a layout id in layouts and a name in the String array below.
        int[] includes = {12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
        int[] layouts = {
                R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
        };
        sIncludes.setIncludes(1,
                new String[]{"layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal", "layout_line_horizontal"},
                includes, layouts);

        // Views found by resource id take the slots after the includes, 22 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailsLayout, 22);
        sViewsWithIds.put(R.id.actionButton, 23);
        sViewsWithIds.put(R.id.container, 24);
    }

    private CustomerInfoBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // Slot 22, mapped from R.id.detailsLayout, is passed as titleText, and slot 9, a tagged
        // view, is passed as subtitleText. The remaining text views are kept in private fields
        // here.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[23]                , (LinearLayout) bindings[24]                , (TextView) bindings[22]                , (TextView) bindings[9]                                );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.detailsLayout = (LinearLayout) bindings[1];
        this.detailsLayout.setTag(null);

        this.kycStatusText = (TextView) bindings[10];
        this.kycStatusText.setTag(null);

        this.topLine = (LineHorizontalBinding) bindings[12];
        // setContainedBinding registers each included binding as contained in this one.
        setContainedBinding(this.topLine);

        this.bottomLine = (LineHorizontalBinding) bindings[21];
        setContainedBinding(this.bottomLine);

        this.joinedSmileText = (TextView) bindings[11];
        this.joinedSmileText.setTag(null);

        this.line1 = (LineHorizontalBinding) bindings[13];
        setContainedBinding(this.line1);

        this.line2 = (LineHorizontalBinding) bindings[14];
        setContainedBinding(this.line2);

        this.line3 = (LineHorizontalBinding) bindings[15];
        setContainedBinding(this.line3);

        this.line4 = (LineHorizontalBinding) bindings[16];
        setContainedBinding(this.line4);

        this.line5 = (LineHorizontalBinding) bindings[17];
        setContainedBinding(this.line5);

        this.line6 = (LineHorizontalBinding) bindings[18];
        setContainedBinding(this.line6);

        this.line7 = (LineHorizontalBinding) bindings[19];
        setContainedBinding(this.line7);

        this.line8 = (LineHorizontalBinding) bindings[20];
        setContainedBinding(this.line8);
        this.firstNameText = (TextView) bindings[2];
        this.firstNameText.setTag(null);

        this.lastNameText = (TextView) bindings[3];
        this.lastNameText.setTag(null);

        this.usernameText = (TextView) bindings[4];
        this.usernameText.setTag(null);

        this.fullSmileNumberText = (TextView) bindings[5];
        this.fullSmileNumberText.setTag(null);

        this.prefixedMobileText = (TextView) bindings[6];
        this.prefixedMobileText.setTag(null);

        this.emailText = (TextView) bindings[7];
        this.emailText.setTag(null);

        this.countryLayout = (ConstraintLayout) bindings[8];
        this.countryLayout.setTag(null);

        this.subtitleText.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableID, Object value) {
        // Only id 9 is accepted and routed to setCustomer; any other id returns false. A value
        // that is not a CustomerDto throws ClassCastException.
        if (9 == variableID) {
            this.setCustomer((CustomerDto) value);
            return true;
        }
        return false;
    }


    @Override
    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged(9) informs observers of this binding, then requestRebind schedules
        // executeBindings.
        this.notifyPropertyChanged(9);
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

        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A setter call during the pass
            // therefore sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CustomerDto customer = this.customer;

        String prefixedMobile = null;
        String fullSmileNumber = null;
        String firstName = null;
        String email = null;
        String userName = null;
        String lastName = null;
        Long joinedSmile = null;
        String kycStatus = null;
        String subtitle = null;

        // The mask 3 passes after setCustomer (bit 1) or invalidateAll (bit 2).
        if ((dirtyFlags & 3L) != 0) {

            if ((dirtyFlags & 3L) != 0) {
                // safeUnbox turns a null selection into 0, so an unset country takes the non-1
                // branch. Country 1 sets bit 8, which makes the subtitle the NIN number below.
                if (safeUnbox(PreferenceUtils.getSelectedCountry()) == 1) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 2L) != 0) {
                dirtyFlags |= safeUnbox(PreferenceUtils.getSelectedCountry()) == 1 ? 32L : 16L;
            }

            // With a null customer every value stays null, so the text views below are cleared.
            if (customer != null) {
                prefixedMobile = customer.getPrefixedMobileNumber();
                fullSmileNumber = customer.getFullSmileNumber();
                firstName = customer.getFirstName();
                email = customer.getEmail();
                userName = customer.getUsername();
                lastName = customer.getLastName();
                joinedSmile = customer.getJoinedSmile();
                kycStatus = customer.getKycStatusLabel();
            }
        }

        if ((dirtyFlags & 8L) != 0) {
            if (customer != null) {
                subtitle = customer.getNinNumber();
            }
        }

        // For any country other than 1, the subtitle becomes an empty string. Example: setCustomer
        // with country 2 gives flags 1|4 = 5, so bit 8 is clear, the NIN is skipped and
        // subtitleText is set to "".
        if ((dirtyFlags & 3L) != 0) {
            if (safeUnbox(PreferenceUtils.getSelectedCountry()) != 1) {
                subtitle = "";
            }
        } else {
            subtitle = null;
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.kycStatusText, kycStatus);
            // The join date goes to DateTextUtils.bindDate as a possibly null Long, instead of
            // through TextViewBindingAdapter.
            DateTextUtils.bindDate(this.joinedSmileText, joinedSmile);
            TextViewBindingAdapter.setText(this.firstNameText, firstName);
            TextViewBindingAdapter.setText(this.lastNameText, lastName);
            TextViewBindingAdapter.setText(this.usernameText, userName);
            TextViewBindingAdapter.setText(this.fullSmileNumberText, fullSmileNumber);
            TextViewBindingAdapter.setText(this.prefixedMobileText, prefixedMobile);
            TextViewBindingAdapter.setText(this.emailText, email);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

        if ((dirtyFlags & 2L) != 0) {
            // Runs only on a full invalidate, not when only the customer changes. 0 is
            // View.VISIBLE and 8 is View.GONE, so country 1 shows the country layout.
            this.countryLayout.setVisibility(safeUnbox(PreferenceUtils.getSelectedCountry()) == 1 ? 0 : 8);
        }

        // Included line bindings run their own pending work after this binding's views are
        // written.
        executeBindingsOn(this.topLine);
        executeBindingsOn(this.line1);
        executeBindingsOn(this.line2);
        executeBindingsOn(this.line3);
        executeBindingsOn(this.line4);
        executeBindingsOn(this.line5);
        executeBindingsOn(this.line6);
        executeBindingsOn(this.line7);
        executeBindingsOn(this.line8);
        executeBindingsOn(this.bottomLine);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits under the lock first, then each included binding in
            // turn; the first one with pending work ends the search.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (topLine.hasPendingBindings()) {
            return true;
        }
        if (line1.hasPendingBindings()) {
            return true;
        }
        if (line2.hasPendingBindings()) {
            return true;
        }
        if (line3.hasPendingBindings()) {
            return true;
        }
        if (line4.hasPendingBindings()) {
            return true;
        }
        if (line5.hasPendingBindings()) {
            return true;
        }
        if (line6.hasPendingBindings()) {
            return true;
        }
        if (line7.hasPendingBindings()) {
            return true;
        }
        if (line8.hasPendingBindings()) {
            return true;
        }
        if (bottomLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any pending bit 1 is dropped. Bit 2 still passes the
            // mask-3 tests, so the customer is bound anyway.
            this.mDirtyFlags = 2L;
        }
        topLine.invalidateAll();
        line1.invalidateAll();
        line2.invalidateAll();
        line3.invalidateAll();
        line4.invalidateAll();
        line5.invalidateAll();
        line6.invalidateAll();
        line7.invalidateAll();
        line8.invalidateAll();
        bottomLine.invalidateAll();
        this.requestRebind();
    }
}
