/*
 * Abstract base for a SIM device item binding: it holds only a nullable SimDeviceDto field for a
 * subclass to set, and no views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimDeviceBinding extends ViewDataBinding {

    @Nullable
    protected com.smile.common.models.SimDeviceDto mSimDevice;

    protected SimDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
