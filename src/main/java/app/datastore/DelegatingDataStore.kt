package app.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

/**
 * [DataStore] implementation that delegates to a given [DataStore] and calls
 * [MutablePreferences.freeze] on the preferences returned by each transform.
 */
internal class DelegatingDataStore(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> {

    override val data: Flow<Preferences>
        get() = delegate.data

    /**
     * The transform must return a MutablePreferences, or the cast throws ClassCastException; it is
     * frozen before the delegate stores it.
     */
    override suspend fun updateData(
        transform: suspend (t: Preferences) -> Preferences
    ): Preferences =
        delegate.updateData { prefs ->
            val updated = transform(prefs)
            (updated as MutablePreferences).freeze()
            updated
        }
}
