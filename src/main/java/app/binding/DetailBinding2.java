/*
 * Binds the views of R.layout.layout_detail_body to typed fields without data binding. inflate
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * twenty-four required children one at a time with ViewBindings.findChildViewById, and only when
 * every lookup returns a view does it call the private constructor, which copies them into public
 * final fields. The first lookup that returns null ends the chain, and bind throws a
 * NullPointerException naming that view's resource. Two more text views are fetched in the
 * constructor with findViewById on the root, outside that checked chain.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/**
 * Detail layout binding
 */
public final class DetailBinding2 {
    /**
     * The root of the bound tree. bind casts whatever view it is given to ScrollView, so a root of
     * any other type fails with ClassCastException before the constructor runs.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * cell1 to cell11 hold the views found under R.id.value1 to R.id.value11. The constructor
     * takes them in the order 1, 10, 11, 2 to 9, and bind passes them in that same order. Renaming
     * or reordering one side means the other must follow, because the arguments are matched only
     * by position.
     */
    @NonNull
    public final TextView cell1;
    @NonNull
    public final TextView cell10;
    @NonNull
    public final TextView cell11;
    @NonNull
    public final TextView cell2;
    @NonNull
    public final TextView cell3;
    @NonNull
    public final TextView cell4;
    @NonNull
    public final TextView cell5;
    @NonNull
    public final TextView cell6;
    @NonNull
    public final TextView cell7;
    @NonNull
    public final TextView cell8;
    @NonNull
    public final TextView cell9;
    /**
     * The LinearLayout found under R.id.detail_layout, checked in bind right after the three text
     * views.
     */
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * guideline1 to guideline3 come from R.id.guideline1 to R.id.guideline3. guideline4 to
     * guideline9 come from R.id.line1 to R.id.line6, matched by their position in bind's
     * constructor call rather than by name.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final Guideline guideline6;
    @NonNull
    public final Guideline guideline7;
    @NonNull
    public final Guideline guideline8;
    @NonNull
    public final Guideline guideline9;
    /**
     * nameText, titleText and valueText hold R.id.detail_name, R.id.detail_title and
     * R.id.value_text. titleText is the very first lookup in bind, so an inflated layout without
     * it fails before any other view is checked.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView mainLabelAccounts;
    @NonNull
    public final TextView linkEnable;

    /**
     * Only bind calls this, and only after every required lookup has succeeded. The parameter
     * order follows bind's call, not the field declaration order: the title comes first and the
     * eleven value views come last.
     */
    private DetailBinding2(@NonNull ScrollView rootView, @NonNull TextView titleText,
                           @NonNull Guideline guideline1, @NonNull Guideline guideline2,
                           @NonNull Guideline guideline3, @NonNull TextView nameText,
                           @NonNull TextView valueText, @NonNull LinearLayout detailLayout,
                           @NonNull Guideline guideline4, @NonNull Guideline guideline5,
                           @NonNull Guideline guideline6, @NonNull Guideline guideline7,
                           @NonNull Guideline guideline8, @NonNull Guideline guideline9,
                           @NonNull TextView cell1, @NonNull TextView cell10,
                           @NonNull TextView cell11, @NonNull TextView cell2,
                           @NonNull TextView cell3, @NonNull TextView cell4,
                           @NonNull TextView cell5, @NonNull TextView cell6,
                           @NonNull TextView cell7, @NonNull TextView cell8,
                           @NonNull TextView cell9) {
        this.rootView = rootView;
        this.cell1 = cell1;
        this.cell10 = cell10;
        this.cell11 = cell11;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
        this.cell9 = cell9;
        this.detailLayout = detailLayout;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.nameText = nameText;
        this.titleText = titleText;
        this.valueText = valueText;
        // These two are resolved here against the whole root tree rather than through bind's
        // chain. findViewById returns null when no view carries the id, so bind never throws on
        // their account. They must be assigned last only because they read rootView, which is set
        // first.
        this.mainLabelAccounts = rootView.findViewById(R.id.main_label_accounts);
        this.linkEnable = rootView.findViewById(R.id.link_enable);
    }

    /**
     * Returns the ScrollView that was passed to bind, either the view that inflate just produced
     * or the view the caller supplied.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * parent until the caller adds it to a hierarchy.
     */
    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root can get layout parameters, and always uses
     * attachToRoot false. When attachToParent is true, it adds the root to the parent with
     * addView. bind then runs on the fresh root, so a layout that lacks a required id fails right
     * here.
     */
    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_detail_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a ScrollView. The binding only references
     * the views and does not create or own them.
     */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        // id always holds the resource being looked up at that moment. When a lookup fails and
        // control drops out of the nested ifs, id still names the view that failed, and the
        // exception below reports it. The lint suppression covers using the plain int as a
        // resource id.
        @SuppressWarnings("ResourceType")
        int id = R.id.detail_title;
        // findChildViewById searches the children of rootView, not rootView itself, so the
        // ScrollView root can never satisfy one of these ids.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        // Each check nests the next lookup, so lookups stop at the first null. For example, if
        // R.id.detail_title and the three guidelines resolve but R.id.detail_name does not, id is
        // left at R.id.detail_name and nothing after it is looked up.
        if (titleText != null) {
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 != null) {
                id = R.id.guideline2;
                Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
                if (guideline2 != null) {
                    id = R.id.guideline3;
                    Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
                    if (guideline3 != null) {
                        id = R.id.detail_name;
                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.value_text;
                            TextView valueText = ViewBindings.findChildViewById(rootView, id);
                            if (valueText != null) {
                                id = R.id.detail_layout;
                                LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
                                if (detailLayout != null) {
                                    // The six R.id.lineN guides are looked up in order and become
                                    // guideline4 to guideline9 in the binding.
                                    id = R.id.line1;
                                    Guideline line1 = ViewBindings.findChildViewById(rootView, id);
                                    if (line1 != null) {
                                        id = R.id.line2;
                                        Guideline line2 = ViewBindings.findChildViewById(rootView, id);
                                        if (line2 != null) {
                                            id = R.id.line3;
                                            Guideline line3 = ViewBindings.findChildViewById(rootView, id);
                                            if (line3 != null) {
                                                id = R.id.line4;
                                                Guideline line4 = ViewBindings.findChildViewById(rootView, id);
                                                if (line4 != null) {
                                                    id = R.id.line5;
                                                    Guideline line5 = ViewBindings.findChildViewById(rootView, id);
                                                    if (line5 != null) {
                                                        id = R.id.line6;
                                                        Guideline line6 = ViewBindings.findChildViewById(rootView, id);
                                                        if (line6 != null) {
                                                            // The eleven value views are looked up in the order
                                                            // 1, 10, 11, 2 to 9. They are passed to the
                                                            // constructor in the same order and land in cell1,
                                                            // cell10, cell11, then cell2 to cell9.
                                                            id = R.id.value1;
                                                            TextView value1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (value1 != null) {
                                                                id = R.id.value10;
                                                                TextView value10 = ViewBindings.findChildViewById(rootView, id);
                                                                if (value10 != null) {
                                                                    id = R.id.value11;
                                                                    TextView value11 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (value11 != null) {
                                                                        id = R.id.value2;
                                                                        TextView value2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (value2 != null) {
                                                                            id = R.id.value3;
                                                                            TextView value3 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (value3 != null) {
                                                                                id = R.id.value4;
                                                                                TextView value4 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (value4 != null) {
                                                                                    id = R.id.value5;
                                                                                    TextView value5 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (value5 != null) {
                                                                                        id = R.id.value6;
                                                                                        TextView value6 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (value6 != null) {
                                                                                            id = R.id.value7;
                                                                                            TextView value7 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (value7 != null) {
                                                                                                id = R.id.value8;
                                                                                                TextView value8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (value8 != null) {
                                                                                                    id = R.id.value9;
                                                                                                    TextView value9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (value9 != null) {
                                                                                                        // Reached only when all twenty-four lookups returned
                                                                                                        // views. This is the only way bind returns normally.
                                                                                                        return new DetailBinding2((ScrollView) rootView,
                                                                                                                titleText, guideline1, guideline2, guideline3,
                                                                                                                nameText, valueText, detailLayout,
                                                                                                                line1, line2, line3, line4, line5, line6,
                                                                                                                value1, value10, value11, value2, value3,
                                                                                                                value4, value5, value6, value7, value8, value9);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names just the first view that could not be resolved, not every one, because
        // the chain stops at that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
