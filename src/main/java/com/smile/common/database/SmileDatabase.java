package com.smile.common.database;

import E0.q_2;

import dao.AuthDao;
import dao.BundleDao;

/**
 * Abstract database that exposes the bundle and auth DAOs; SmileDatabase_Impl supplies them.
 */
public abstract class SmileDatabase extends q_2 {
    public abstract BundleDao bundleDao();

    public abstract AuthDao authDao();
}
