package savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Set the [SavedStateRegistryOwner] associated with a [View] by storing it as a view tag.
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // Keyed by id, so this tag is kept apart from the view's plain tag; passing null leaves no
    // owner stored.
    setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner)
}
