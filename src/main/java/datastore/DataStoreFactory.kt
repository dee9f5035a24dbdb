/*
 * Builds a DataStoreImpl from a serializer, a file supplier and a scope. A DefaultDataStoreUpdater
 * is used when no corruption handler is given, and all the migrations are wrapped into one
 * initialization task that runs inside a single update.
 */
package datastore

import datastore2.DataStoreUpdater
import datastore2.DefaultDataStoreUpdater
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.functions.Function0

object DataStoreFactory {

	fun <T : Any> createDataStore(
			serializer: Serializer<T>,
			corruptionHandler: DataStoreUpdater<T>?,
			migrations: List<DataMigration<T>>,
			scope: CoroutineScope,
			produceFile: Function0<File>
	): DataStore<T> {
		val updater = corruptionHandler ?: DefaultDataStoreUpdater()
		val migrationsHandler = Migrations.createMigration(migrations)
		val initTasksList: List<suspend (UpdateScope<T>) -> Unit> = listOf(migrationsHandler)
		return DataStoreImpl( produceFile, serializer, initTasksList, updater, scope)
	}
}
