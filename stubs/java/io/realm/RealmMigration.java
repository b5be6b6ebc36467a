// Stand-in for io.realm.RealmMigration (Realm): moves a stored schema from an older version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
