/*
 * View binding for a layout whose RelativeLayout root holds a required FrameLayout named content.
 * inflate creates the view tree and optionally attaches it, then bind looks up the child by id and
 * fails immediately if it is absent. No data variables or rebind state are involved.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FrameLayoutBinding {

    @NonNull
    public final FrameLayout content;
    @NonNull
    private final RelativeLayout rootView;

    private FrameLayoutBinding(@NonNull RelativeLayout rootView2, @NonNull FrameLayout content2) {
        this.rootView = rootView2;
        this.content = content2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without attaching, so the caller must add getRoot() to a parent itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so attachment happens only in
        // the explicit step below. Because addView is called on parent, parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(2131493058, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLayoutBinding bind(@NonNull View rootView2) {
        FrameLayout content2 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, 2131297165);
        if (content2 != null) {
            return new FrameLayoutBinding((RelativeLayout) rootView2, content2);
        }
        // Throws with the resource name of the missing id, so a layout that lacks the child fails
        // at bind time rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(2131297165)));
    }
}
