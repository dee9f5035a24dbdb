/*
 * Exposes the views of a filter tabs layout: a horizontal scroll container, eleven radio buttons,
 * a RadioGroup, six section containers and a message text, all as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SubfilterTabsBinding extends ViewDataBinding {

    /**
     * Root of the layout; the implementation takes it from slot 0 and clears its tag.
     */
    public final HorizontalScrollView filterScroll;


    /**
     * The number in each tab field name does not match its slot in the implementation; tabRadio1,
     * for instance, comes from slot 12.
     */
    public final RadioButton tabRadio1;


    public final RadioButton tabRadio2;


    public final RadioButton tabRadio3;


    public final RadioButton tabRadio4;


    public final RadioButton tabRadio5;


    public final RadioButton tabRadio6;


    public final RadioButton tabRadio7;


    public final RadioButton tabRadio8;


    public final RadioButton tabRadio9;


    public final RadioButton tabRadio10;


    public final RadioButton tabRadio11;


    /**
     * Use RadioGroup.getCheckedRadioButtonId to learn which filter is checked; it returns -1 when
     * none is.
     */
    public final RadioGroup rgBundleFilters;

    public final LinearLayout titleSection;

    public final LinearLayout filterSection;

    public final LinearLayout bundleSection;

    public final LinearLayout extraSection;

    public final LinearLayout sectionX;

    public final LinearLayout notesSection;

    public final TextView message;

    protected SubfilterTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HorizontalScrollView filterScroll, RadioButton tabRadio1,
            RadioButton tabRadio2, RadioButton tabRadio3, RadioButton tabRadio4,
            RadioButton tabRadio5, RadioButton tabRadio6, RadioButton tabRadio7,
            RadioButton tabRadio8, RadioButton tabRadio9, RadioButton tabRadio10,
            RadioButton tabRadio11, RadioGroup rgBundleFilters,
            LinearLayout titleSection, LinearLayout filterSection, LinearLayout bundleSection,
            LinearLayout extraSection, LinearLayout sectionX, LinearLayout notesSection, TextView message) {
        // The superclass stores the root and local field count first; each of the twenty fields
        // below is then assigned once, in parameter order.
        super( _bindingComponent, _root, _localFieldCount);
        this.filterScroll = filterScroll;


        this.tabRadio1 = tabRadio1;


        this.tabRadio2 = tabRadio2;


        this.tabRadio3 = tabRadio3;


        this.tabRadio4 = tabRadio4;


        this.tabRadio5 = tabRadio5;


        this.tabRadio6 = tabRadio6;


        this.tabRadio7 = tabRadio7;


        this.tabRadio8 = tabRadio8;


        this.tabRadio9 = tabRadio9;


        this.tabRadio10 = tabRadio10;


        this.tabRadio11 = tabRadio11;


        this.rgBundleFilters = rgBundleFilters;
        // The sections and message follow the group at the end of the parameter list, matching
        // slots 13 to 19 in the implementation.
        this.titleSection = titleSection;
        this.filterSection = filterSection;
        this.bundleSection = bundleSection;
        this.extraSection = extraSection;
        this.sectionX = sectionX;
        this.notesSection = notesSection;
        this.message = message;

    }
}
