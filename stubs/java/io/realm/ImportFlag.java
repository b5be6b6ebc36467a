// Stand-in for io.realm.ImportFlag (Realm): options for copyToRealm/copyToRealmOrUpdate.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
