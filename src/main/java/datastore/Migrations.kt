package datastore

abstract class Migrations {

    companion object {
        /* Creates an initialization function that runs the given migrations */
        fun <T> createMigration(migrations: List<DataMigration<T>>): suspend (UpdateScope<T>) -> Unit {
            return { update: UpdateScope<T> ->
                runMigrations(migrations, update)
            }
        }

        /* Applies the migrations inside one update, then runs the clean-up of every applied
         * migration; the first failure is rethrown with the later ones suppressed */
        private suspend fun <T> runMigrations(
                migrations: List<DataMigration<T>>,
                collector: UpdateScope<T>
        ) {
            val loadActions: MutableList<suspend () -> Unit> = ArrayList()
            // Each migration receives the previous one's output, so list order matters. If none
            // applies, the data passes through unchanged and nothing is cleaned up.
            collector.update { currentData: T ->
                var startingData = currentData
                for (migration in migrations) {
                    if (migration.shouldMigrate(startingData)) {
                        loadActions.add { migration.cleanUp() }
                        startingData = migration.migrate(startingData)
                    }
                }
                startingData
            }

            var loadException: Throwable? = null
            // Clean-ups run only after the update block completes, and all of them run even if
            // earlier ones throw.
            for (action in loadActions) {
                try {
                    action.invoke()
                } catch (throwable: Throwable) {
                    if (loadException == null) {
                        loadException = throwable
                    } else {
                        loadException.addSuppressed(throwable)
                    }
                }
            }
            if (loadException != null) {
                throw loadException
            }
        }
    }
}
