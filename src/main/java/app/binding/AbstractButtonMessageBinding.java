/*
 * Base binding for a layout with one action button and one message text; subclasses pass in the
 * located views, and the constructor keeps them in public final fields after the superclass setup.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonMessageBinding extends ViewDataBinding {

    public final Button actionButton;

    public final TextView messageText;

    protected AbstractButtonMessageBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }
}
