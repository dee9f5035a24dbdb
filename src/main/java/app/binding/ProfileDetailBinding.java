/*
 * Concrete data binding for a profile details layout whose content LinearLayout holds seven
 * included divider layouts. mapBindings fills sixteen slots. Slot 0 is the ScrollView and slot 1
 * the LinearLayout. Slots 2 to 8 are the child bindings of the included layout_line_horizontal
 * layouts, and slots 9 to 15 are the text views found by id, which go to ProfileBinding3. No
 * expression is bound here: executeBindings, hasPendingBindings and invalidateAll each handle this
 * binding's own flag and then pass through to all seven divider bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.smile.arch.model.profile.KycInformationViewState;

/**
 * Profile details layout binding
 */
public class ProfileDetailBinding extends ProfileBinding3 {
    /**
     * Sixteen slots, matching the size given to mapBindings. setIncludes below registers the
     * includes that sit inside slot 1.
     */
    @Nullable
    private static final IncludedLayouts it = new IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The three arrays run in parallel, pairing each layout name with its target slot and its
        // layout resource. The k-th include lands in slot 2 + k, for k from 0 to 6.
        it.setIncludes(1,
                new String[]{
                        "layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal", "layout_line_horizontal",
                        "layout_line_horizontal"
                },
                new int[]{
                        2, 3, 4, 5, 6, 7, 8
                },
                new int[]{
                        R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                        R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                        R.layout.layout_line_horizontal, R.layout.layout_line_horizontal,
                        R.layout.layout_line_horizontal
                });
        // Slots 9 to 15 are found by view id rather than by binding tag.
        viewIdMap.put(R.id.title_message, 9);
        viewIdMap.put(R.id.name_text, 10);
        viewIdMap.put(R.id.value_message, 11);
        viewIdMap.put(R.id.email_text, 12);
        viewIdMap.put(R.id.code_value, 13);
        viewIdMap.put(R.id.type_text, 14);
        viewIdMap.put(R.id.phone_text, 15);
    }

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Child bindings of the seven included dividers. Each is passed to setContainedBinding, which
     * links it to this binding as its container.
     */
    @NonNull
    private final LineHorizontalBinding divider1;
    @NonNull
    private final LineHorizontalBinding divider2;
    @NonNull
    private final LineHorizontalBinding divider3;
    @NonNull
    private final LineHorizontalBinding divider4;
    @NonNull
    private final LineHorizontalBinding divider5;
    @NonNull
    private final LineHorizontalBinding divider6;
    @NonNull
    private final LineHorizontalBinding divider7;

    /**
     * After construction, only bit 0x2 from invalidateAll is ever set, and no code here tests
     * individual bits.
     */
    private long dirtyFlags = -1L;

    /**
     * Creates an instance of {@code ProfileDetailBinding}.
     *
     * @param bindingComponent reference to data binding component
     * @param view             view of the data binder
     */
    public ProfileDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 16, it, viewIdMap));
    }

    private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow ProfileBinding3's parameter order, so slot 12 comes first and slot 9
        // fourth.
        super(bindingComponent, root, 0,
                (TextView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[15], (TextView) bindings[9],
                (TextView) bindings[11], (TextView) bindings[14],
                (TextView) bindings[13]);

        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);

        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);

        divider1 = (LineHorizontalBinding) bindings[2];
        setContainedBinding(divider1);

        divider2 = (LineHorizontalBinding) bindings[3];
        setContainedBinding(divider2);

        divider3 = (LineHorizontalBinding) bindings[4];
        setContainedBinding(divider3);

        divider4 = (LineHorizontalBinding) bindings[5];
        setContainedBinding(divider4);

        divider5 = (LineHorizontalBinding) bindings[6];
        setContainedBinding(divider5);

        divider6 = (LineHorizontalBinding) bindings[7];
        setContainedBinding(divider6);

        divider7 = (LineHorizontalBinding) bindings[8];
        setContainedBinding(divider7);

        setRootTag(root);

        // Must run after all seven dividers are assigned, because invalidateAll calls into each of
        // them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Only variable id 15 is handled. Any other id returns false.
        if (15 == variableId) {
            setProfile((KycInformationViewState) value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Stores the profile in the inherited field without touching dirtyFlags or requesting a
     * rebind.
     */
    @Override
    public void setProfile(@Nullable KycInformationViewState profile) {
        this.mProfile = profile;
    }

    /**
     * No observable fields are tracked, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears only this binding's flag. Each divider clears its own when executeBindingsOn runs
        // it.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // executeBindingsOn runs a child's pending bindings now, in the same pass as the parent.
        executeBindingsOn(divider1);
        executeBindingsOn(divider2);
        executeBindingsOn(divider3);
        executeBindingsOn(divider4);
        executeBindingsOn(divider5);
        executeBindingsOn(divider6);
        executeBindingsOn(divider7);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The parent counts as pending when it or any divider has pending work. The checks
            // stop at the first true.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (divider1.hasPendingBindings()) {
            return true;
        }
        if (divider2.hasPendingBindings()) {
            return true;
        }
        if (divider3.hasPendingBindings()) {
            return true;
        }
        if (divider4.hasPendingBindings()) {
            return true;
        }
        if (divider5.hasPendingBindings()) {
            return true;
        }
        if (divider6.hasPendingBindings()) {
            return true;
        }
        if (divider7.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because the children are invalidated too, one invalidateAll on the parent refreshes
            // all seven dividers on the next rebind.
            dirtyFlags = 0x2L;
        }

        divider1.invalidateAll();
        divider2.invalidateAll();
        divider3.invalidateAll();
        divider4.invalidateAll();
        divider5.invalidateAll();
        divider6.invalidateAll();
        divider7.invalidateAll();
        requestRebind();
    }
}
