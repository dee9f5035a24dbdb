/*
 * Holds the three spinners of the video settings layout as final fields. The constructor sets them
 * once from views a concrete binding has already found. Nothing here binds data to them or reads
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of LayoutVideoCallSettingsBinding (layout layout_video_call_settings), written in the
 * generated style: the three spinners VideoSettingsFragment uses.
 */
public abstract class VideoSettingsBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinnerSize;
    @NonNull
    public final Spinner spinnerFps;
    @NonNull
    public final Spinner spinnerBitrate;

    protected VideoSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Spinner spinnerSize, Spinner spinnerFps, Spinner spinnerBitrate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinnerSize = spinnerSize;
        this.spinnerFps = spinnerFps;
        this.spinnerBitrate = spinnerBitrate;
    }
}
