/*
 * Wraps the plan-choice layout, whose root is itself a RadioGroup, and holds the group and its
 * four plan buttons. Unlike the data binding classes here, it implements ViewBinding and has no
 * dirty state or variables. It is built only through the static bind, which looks up the buttons
 * by id under the given root.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smile.R;

/** View binding of layout layout_data_plans (a plain layout included by data_share_fragment), in the generated style. */
public final class LayoutDataPlansBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;
    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final RadioGroup dataPlanGroup;
    @NonNull
    public final RadioButton halfGb;
    @NonNull
    public final RadioButton oneGb;
    @NonNull
    public final RadioButton oneHalfGb;
    @NonNull
    public final RadioButton twoGb;

    private LayoutDataPlansBinding(RadioGroup rootView, RadioGroup dataPlanGroup, RadioButton halfGb,
            RadioButton oneGb, RadioButton oneHalfGb, RadioButton twoGb) {
        this.rootView = rootView;
        this.dataPlanGroup = dataPlanGroup;
        this.halfGb = halfGb;
        this.oneGb = oneGb;
        this.oneHalfGb = oneHalfGb;
        this.twoGb = twoGb;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        // Returns the group that was passed to bind, typed as RadioGroup.
        return rootView;
    }

    @NonNull
    public static LayoutDataPlansBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view passed in is not a RadioGroup.
        RadioGroup group = (RadioGroup) rootView;
        // findViewById searches the root and all of its descendants for each of the four ids.
        return new LayoutDataPlansBinding(group, group, rootView.findViewById(R.id.half_gb),
                rootView.findViewById(R.id.one_gb), rootView.findViewById(R.id.one_half_gb),
                rootView.findViewById(R.id.two_gb));
    }
}
