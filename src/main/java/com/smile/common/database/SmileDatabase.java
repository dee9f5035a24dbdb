/*
 * Room database contract exposing one accessor for each of its two DAOs.
 */
package com.smile.common.database;

import androidx.room.RoomDatabase;

import dao.AuthDao;
import dao.BundleDao;

public abstract class SmileDatabase extends RoomDatabase {
    public abstract BundleDao bundleDao();

    public abstract AuthDao authDao();
}
