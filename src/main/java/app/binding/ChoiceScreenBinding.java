/*
 * Abstract holder for a choice screen's seven views: an icon, two buttons, a list and three text
 * views. It declares no bindable variable. A subclass finds the views in the layout and passes
 * them to the constructor, which stores each in a public final field.
 */
package app.binding;

import android.view.View;

public abstract class ChoiceScreenBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconView;

    public final androidx.appcompat.widget.AppCompatButton firstButton;

    public final androidx.appcompat.widget.AppCompatButton secondButton;

    public final androidx.recyclerview.widget.RecyclerView recyclerList;

    public final android.widget.TextView headerText;

    public final android.widget.TextView bodyText;

    public final android.widget.TextView footerText;

    protected ChoiceScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, androidx.appcompat.widget.AppCompatButton firstButton, androidx.appcompat.widget.AppCompatButton secondButton, androidx.recyclerview.widget.RecyclerView recyclerList, android.widget.TextView headerText, android.widget.TextView bodyText, android.widget.TextView footerText) {
            // Only the binding component, the root and the observable field count go to
            // ViewDataBinding; the views are kept here as given.
            super(_bindingComponent, _root, _localFieldCount);

            this.iconView = iconView;

            this.firstButton = firstButton;

            this.secondButton = secondButton;

            this.recyclerList = recyclerList;

            this.headerText = headerText;

            this.bodyText = bodyText;

            this.footerText = footerText;

    }


}
