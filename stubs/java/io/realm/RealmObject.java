// Stand-in for io.realm.RealmObject (Realm): base class of stored models.
package io.realm;

public abstract class RealmObject {
}
