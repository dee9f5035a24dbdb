package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * A controller for driving the savedstate and `recreation from savedstate` lifecycle of the owner.
 * An instance of this class should be instantiated during the initialization of an object
 * implementing [SavedStateOwner] because it will register a [Recreator] during the owner's
 * initialization phase.
 */
class SavedStateRestarter
/**
 * Private, so instances come only from create().
 */
private constructor(
    private val owner: SavedStateOwner
) {

    private var attached = false
    val savedStateRegistryController = SavedStateRegistry()

    /**
     * Attaches restore functionality to the provided savedstate owner.
     * Must be called while the {@code owner.getLifecycle()} is still INITIALIZED.
     *
     * @throws IllegalStateException if the {@code Lifecycle} is no longer INITIALIZED.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // The Recreator observer is registered before the registry attaches to the same lifecycle.
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistryController.performAttach(lifecycle)
        // Set only after the check and both registrations succeed; a failed check leaves this
        // false.
        attached = true
    }

    /**
     * Restores the registry from [savedState], attaching first if that has not happened yet.
     * Must be called before {@code owner.getLifecycle()} moves to STARTED.
     *  @param savedState The previously saved state to restore, may be {@code null}.
     * @throws IllegalStateException if the owner's {@code Lifecycle} is already at least STARTED.
     */
    fun performRestore(savedState: Bundle?) {
        // Attaching here repeats the INITIALIZED check, so restoring on an unattached restarter
        // whose lifecycle is already CREATED throws from performAttach.
        if (!attached)
            performAttach()

        val lifecycle = owner.lifecycle
        // CREATED still passes here; only STARTED or later is rejected.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistryController.performRestore(savedState)
    }

    /**
     * Saves the registry's state into the given bundle.
     */
    fun performSave(outBundle: Bundle) {
        // No lifecycle check is made here; callers decide when saving happens.
        savedStateRegistryController.performSave(outBundle)
    }

    companion object {
        /**
         * Create a new [SavedStateRestarter] bound to the given [SavedStateOwner].
         *
         * @param owner The [SavedStateOwner] to manage saved state and serialization.
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
