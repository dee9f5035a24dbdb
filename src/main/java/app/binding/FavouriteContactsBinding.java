/*
 * Holds the favourites screen's two contact lists, its two empty-state texts and the add button,
 * for a subclass to fill. It also inflates the layout through the data binding library, which
 * picks the concrete binding and returns it typed as this base class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of HeaderSectionBinding (layout favourite_contacts_fragment), written in the generated
 * style:
 * the two contact lists and three texts, named as ContactsFragment uses them, in the order the
 * subclass passes them.
 */
public abstract class FavouriteContactsBinding extends ViewDataBinding {
    @NonNull
    public final TextView favouritesEmptyView;
    @NonNull
    public final RecyclerView rvFrequentContacts;
    @NonNull
    public final RecyclerView rvFavouriteContacts;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView addButton;

    protected FavouriteContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView favouritesEmptyView, RecyclerView rvFrequentContacts, RecyclerView rvFavouriteContacts,
            TextView emptyView, TextView addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favouritesEmptyView = favouritesEmptyView;
        this.rvFrequentContacts = rvFrequentContacts;
        this.rvFavouriteContacts = rvFavouriteContacts;
        this.emptyView = emptyView;
        this.addButton = addButton;
    }

    @NonNull
    public static FavouriteContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the library's default component, so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavouriteContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToParent is false, so the returned root is detached and the
        // caller must add it to a container itself.
        return ViewDataBinding.<FavouriteContactsBinding>inflateInternal(inflater, R.layout.favourite_contacts_fragment, null, false, component);
    }
}
