/*
 * Holds the voice section's five views as final fields set once by the constructor, plus the data
 * object mVoice. The base only stores and returns mVoice. setVoice is abstract, so a concrete
 * binding decides how the value is kept and pushed into the views. getVoice returns whatever that
 * subclass last stored, or null before any set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smile.common.models.VoiceMinDto;

/**
 * Base of VoiceMinutesBinding (layout layout_section_voice_balance), written in the generated
 * style:
 * the section's views in the order VoiceMinutesBinding passes them, and its variable voice.
 */
public abstract class VoiceMinExtendedBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout voiceLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView detailText;

    @Bindable
    protected VoiceMinDto mVoice;

    protected VoiceMinExtendedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout voiceLayout, TextView titleText, TextView duration, TextView amount, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceLayout = voiceLayout;
        this.titleText = titleText;
        this.duration = duration;
        this.amount = amount;
        this.detailText = detailText;
    }

    public abstract void setVoice(@Nullable VoiceMinDto voice);

    @Nullable
    public VoiceMinDto getVoice() {
        return mVoice;
    }
}
