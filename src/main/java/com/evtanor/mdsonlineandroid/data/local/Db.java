/*
 * Lazily creates one shared holder that initializes Realm and installs a default configuration;
 * every later database access goes through Realm's default instance. The first Db.get() call
 * constructs the holder, which runs Realm.init with App's appContext and builds a configuration at
 * schema version 2 using DbMigration. App.getInstance() must therefore already be set up before
 * that first call. After that, realm() opens default instances and close() releases them.
 */
package com.evtanor.mdsonlineandroid.data.local;

import com.evtanor.mdsonlineandroid.App;

import app.util.logging.Logger2;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Provides Realm database access.
 */
public class Db {
    // ============================================================================================
    // Constants
    // ============================================================================================

    private static final String TAG = Db.class.getSimpleName();

    // ============================================================================================
    // Static fields
    // ============================================================================================

    private static Db instance;

    // ============================================================================================
    // Fields
    // ============================================================================================

    private RealmConfiguration realmConfig;

    // ============================================================================================
    // Initialization & related methods
    // ============================================================================================

    /**
     * Constructor.
     */
    private Db() {
        Logger2.info("Db() - starting...");

        init();
    }

    // ============================================================================================
    // Methods
    // ============================================================================================

    public static Db get() {
        // Fast path without a lock; only when no instance exists yet does the call enter the
        // synchronized getSync.
        if (instance == null) {
            instance = getSync();
        }

        return instance;
    }

    private static synchronized Db getSync() {
        // Checked again under the lock, so two threads that both pass the first check still
        // construct Db only once.
        if (instance == null) {
            instance = new Db();
        }

        return instance;
    }

    /**
     * Composition root.
     */
    private void init() {
        Logger2.debug("init()");

        Realm.init(App.getInstance().appContext);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The version the stored database is compared against; DbMigration receives it as
        // newVersion.
        builder.schemaVersion(2L); // schema version
        builder.deleteRealmIfMigrationNeeded();
        builder.migration(new DbMigration());
        realmConfig = builder.build();

        Realm.setDefaultConfiguration(realmConfig);
    }

    public void close() {
        // getDefaultInstance hands back this thread's instance with its count raised by one, so the
        // second close releases the one the caller got from realm().
        Realm realm = Realm.getDefaultInstance();
        realm.close();
        realm.close();
    }

    public Realm realm() {
        // Each call opens one more reference on this thread's Realm, so every result needs a
        // matching close on the same thread.
        return Realm.getDefaultInstance();
    }
}
