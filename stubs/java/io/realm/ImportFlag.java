// Stand-in for io.realm.ImportFlag (Realm): options for copyToRealm/copyToRealmOrUpdate (the app passes none).
package io.realm;

public enum ImportFlag {
}
