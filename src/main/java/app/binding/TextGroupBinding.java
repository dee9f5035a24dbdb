/*
 * Abstract holder for a layout with six text views; it stores the references a subclass passes in,
 * in parameter order, and holds no model or binding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextGroupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView mTextOne;
    @NonNull
    public final android.widget.TextView mTextTwo;
    @NonNull
    public final android.widget.TextView mTextThree;
    @NonNull
    public final android.widget.TextView mTextFour;
    @NonNull
    public final android.widget.TextView mTextFive;
    @NonNull
    public final android.widget.TextView mTextSix;

    protected TextGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mTextOne
        , android.widget.TextView mTextTwo
        , android.widget.TextView mTextThree
        , android.widget.TextView mTextFour
        , android.widget.TextView mTextFive
        , android.widget.TextView mTextSix
        ) {
        // Each field keeps whatever view arrives in its parameter position; the mapping from
        // layout ids to positions is fixed by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextOne = mTextOne;
        this.mTextTwo = mTextTwo;
        this.mTextThree = mTextThree;
        this.mTextFour = mTextFour;
        this.mTextFive = mTextFive;
        this.mTextSix = mTextSix;
    }
}
