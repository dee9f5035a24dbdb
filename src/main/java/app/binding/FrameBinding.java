/*
 * Base binding for a layout whose single exposed view is a FrameLayout, stored in the public final
 * field frame for callers to use directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    protected FrameBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
