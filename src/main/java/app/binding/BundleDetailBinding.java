/*
 * Holds the views of a bundle detail layout as public final fields: its list, header tabs binding,
 * empty text, root and spinner. It also keeps a BundleViewState model that a concrete subclass
 * stores and binds through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.arch.model.bundle.BundleViewState;

public abstract class BundleDetailBinding extends ViewDataBinding {

    public final RecyclerView bundleItems;
    public final SubfilterTabsBinding headerLayout;
    public final TextView emptyTextView;
    public final LinearLayout root;
    public final TextView spinner;

    protected BundleViewState model;

    /**
     * n goes to ViewDataBinding as the count of locally observed fields.
     */
    protected BundleDetailBinding(Object bindingComponent, View throwableElement, int n, LinearLayout root, SubfilterTabsBinding headerLayout, TextView emptyTextView, RecyclerView bundleItems, TextView spinner) {
        super(bindingComponent, throwableElement, n);
        this.root = root;
        this.headerLayout = headerLayout;
        this.emptyTextView = emptyTextView;
        this.bundleItems = bundleItems;
        this.spinner = spinner;
    }

    public abstract void setModel(BundleViewState model);
}
