// Stand-in for io.realm.FieldAttribute (Realm): attributes of a schema field.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
