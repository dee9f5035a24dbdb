/*
 * A Room database exposing two DAOs, built once per process through a lazily created, lock-guarded
 * singleton.
 */
package com.obderen.common.data.database.main

import androidx.room.Room
import androidx.room.RoomDatabase
import android.content.Context
import app.sms.db.ContactDao
import app.sms.db.SmsDataSource

abstract class ImsDatabase : RoomDatabase() {
    abstract fun getSmsDao(): SmsDataSource
    abstract fun getImsDao(): ContactDao

    companion object {
        private var instance: ImsDatabase? = null
        private val lock = Any()
        fun getDatabase(context: Context): ImsDatabase {
            // The lock ensures concurrent first calls build only one instance, and later calls
            // return the cached one. When a schema version has no migration, Room drops and
            // recreates db_ims, losing stored data.
            synchronized(lock) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context,
                        ImsDatabase::class.java,
                        "db_ims"
                    ).fallbackToDestructiveMigration().build()
                }
                return instance!!
            }
        }
    }
}
