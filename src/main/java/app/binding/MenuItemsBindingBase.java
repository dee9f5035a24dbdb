/*
 * Holds the ten views of the contact-us menu layout as public final fields, filled once by the
 * constructor from what the subclass passes.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of MenuItemsBindingImpl (layout contactus_fragment), written in the generated style: the
 * menu rows and texts, named by the binding slot each takes, in the order the subclass passes them.
 */
public abstract class MenuItemsBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout menuRow1;
    @NonNull
    public final TextView menuText5;
    @NonNull
    public final LinearLayout menuRow8;
    @NonNull
    public final LinearLayout menuRow4;
    @NonNull
    public final LinearLayout menuRow9;
    @NonNull
    public final LinearLayout menuRow2;
    @NonNull
    public final LinearLayout menuRow7;
    @NonNull
    public final LinearLayout menuRow10;
    @NonNull
    public final TextView menuText3;
    @NonNull
    public final LinearLayout menuRow6;

    /**
     * Parameters are taken by position, not by name, so the subclass's order decides which view
     * lands in menuRow1 or menuRow10. Eight of them are LinearLayouts, so a wrong order still
     * compiles but wires rows to the wrong fields.
     */
    protected MenuItemsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout menuRow1, TextView menuText5, LinearLayout menuRow8, LinearLayout menuRow4, LinearLayout menuRow9, LinearLayout menuRow2, LinearLayout menuRow7, LinearLayout menuRow10, TextView menuText3, LinearLayout menuRow6) {
        // The base binding is built first; only afterwards are the ten view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.menuRow1 = menuRow1;
        this.menuText5 = menuText5;
        this.menuRow8 = menuRow8;
        this.menuRow4 = menuRow4;
        this.menuRow9 = menuRow9;
        this.menuRow2 = menuRow2;
        this.menuRow7 = menuRow7;
        this.menuRow10 = menuRow10;
        this.menuText3 = menuText3;
        this.menuRow6 = menuRow6;
    }
}
