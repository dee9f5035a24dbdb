/*
 * Abstract holder for a PIN entry screen. It exposes a toolbar with a back button, title and
 * message texts, a PinCodeView, a progress bar, a submit button and an action text. It has no data
 * fields or binding logic. A subclass supplies the mapped views through this constructor, and
 * callers reach the widgets through the public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PinCodeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton mBackButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mSubmitButton;
    @NonNull
    public final com.smile.common.widgets.PinCodeView mPinCode;
    @NonNull
    public final android.widget.TextView mMessageText;
    @NonNull
    public final android.widget.ProgressBar mProgress;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mToolbar;
    @NonNull
    public final android.widget.TextView mTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mActionText;

    protected PinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton mBackButton
        , androidx.appcompat.widget.AppCompatButton mSubmitButton
        , com.smile.common.widgets.PinCodeView mPinCode
        , android.widget.TextView mMessageText
        , android.widget.ProgressBar mProgress
        , androidx.appcompat.widget.Toolbar mToolbar
        , android.widget.TextView mTitleText
        , androidx.appcompat.widget.AppCompatTextView mActionText
        ) {
        // The local field count is passed on to ViewDataBinding unchanged; the views are then
        // stored once and cannot be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.mBackButton = mBackButton;
        this.mSubmitButton = mSubmitButton;
        this.mPinCode = mPinCode;
        this.mMessageText = mMessageText;
        this.mProgress = mProgress;
        this.mToolbar = mToolbar;
        this.mTitleText = mTitleText;
        this.mActionText = mActionText;
    }
}
