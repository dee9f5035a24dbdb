/*
 * Abstract holder for a list screen's seven views: icon, submit button, content layout, input
 * field and its layout, a list and a title. It declares no bindable variable. Subclasses pass
 * views found in the layout to the constructor, which stores each in a public final field for
 * direct use.
 */
package app.binding;

import android.view.View;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconView;

    public final androidx.appcompat.widget.AppCompatButton submitButton;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final com.google.android.material.textfield.TextInputEditText inputField;

    public final androidx.recyclerview.widget.RecyclerView recyclerList;

    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    public final android.widget.TextView titleView;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, androidx.appcompat.widget.AppCompatButton submitButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, com.google.android.material.textfield.TextInputEditText inputField, androidx.recyclerview.widget.RecyclerView recyclerList, com.google.android.material.textfield.TextInputLayout inputLayout, android.widget.TextView titleView) {
            // Only the component, the root and the observable field count go to ViewDataBinding.
            super(_bindingComponent, _root, _localFieldCount);

            this.iconView = iconView;

            this.submitButton = submitButton;

            this.contentLayout = contentLayout;

            this.inputField = inputField;

            this.recyclerList = recyclerList;

            this.inputLayout = inputLayout;

            this.titleView = titleView;

    }


}
