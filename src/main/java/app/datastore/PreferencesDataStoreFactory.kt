package app.datastore

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import java.io.File

object PreferencesDataStoreFactory {
    /**
     * Creates a [DataStore] for [Preferences] whose file must carry the
     * Preferences file extension.
     *
     * @param corruptionHandler Handler passed on to the underlying DataStore; may be null.
     * @param migrations Migrations passed on to the underlying DataStore.
     * @param scope Scope passed on to the underlying DataStore.
     * @param produceFile Function which returns the file that the new DataStore will act on.
     *
     * @return a `DataStore<Preferences>`.
     */
    fun create(
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<Preferences> {
        // The serializer is fixed to PreferencesSerializer, and wrapping in DelegatingDataStore
        // makes every updateData freeze the Preferences that the transform returns.
        return DelegatingDataStore(
            DataStoreFactory.create(
                serializer = PreferencesSerializer,
                corruptionHandler = corruptionHandler,
                migrations = migrations,
                scope = scope,
            ) {
                // This block is the file producer handed to DataStore, so produceFile and the
                // extension check run when DataStore asks for the file, not when create is called.
                val file = produceFile()

                // On a mismatch, check throws IllegalStateException with this message.
                check(file.extension == PreferencesSerializer.fileExtension) {
                    "File extension for file: $file does not match required extension " +
                        "for Preferences file: ${PreferencesSerializer.fileExtension}"
                }

                file
            }
        )
    }
}
