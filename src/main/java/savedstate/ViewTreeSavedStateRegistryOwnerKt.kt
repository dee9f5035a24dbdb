package savedstate

import android.view.View

/**
 * Set the [SavedStateOwner] associated with a [View] by storing it as a view tag.
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateOwner?) {
    // Keyed by id, so this tag is kept apart from the view's plain tag; passing null leaves no
    // owner stored.
    setTag(ViewTreeTags.savedStateRegistryOwner, owner)
}
