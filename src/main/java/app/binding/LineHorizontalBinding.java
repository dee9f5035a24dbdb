/*
 * Holds the single view of a horizontal line layout, stored once by a subclass constructor and
 * exposed as a public field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LineHorizontalBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final View lineView;

    protected LineHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull View lineView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
    }
}
