/*
 * Holds typed references to a screen with a back image, a content area, a text input and two
 * recycler lists, and offers static factories that inflate its layout. The inflate overloads
 * create the view tree and the matching binding in one step. The returned object's public fields
 * then point at the inflated views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentListBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final TextView textView;

    protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull ImageView backImage
        , @NonNull ConstraintLayout contentLayout
        , @NonNull EditText inputField
        , @NonNull RecyclerView primaryList
        , @NonNull RecyclerView secondaryList
        , @NonNull TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.textView = textView;
    }
    // methods
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the app-wide default binding component, which is null unless one has been
        // set through DataBindingUtil.
        return FragmentListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates by the literal layout resource id with no parent and without attaching, so the
        // caller must add getRoot() to a container. The cast holds only if that layout is bound by
        // a FragmentListBinding subclass; otherwise it throws ClassCastException.
        return (FragmentListBinding) ViewDataBinding.inflateInternal(inflater, 2131492986, null, false, bindingComponent);
    }
}
