// Stand-in for io.realm.RealmQuery (Realm): field equality conditions and sorting over one model class.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    /** Sorts ascending by the field, nulls first. */
    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        // Results are a snapshot taken now, so later writes never show in them, unlike Realm's
        // live RealmResults.
        for (E row : realm.store.rows(clazz)) {
            if (matches(row)) {
                found.add(row);
            }
        }
        if (sortField != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E o1, E o2) {
                    Comparable v1 = (Comparable) Realm.Store.read(Realm.Store.field(clazz, sortField), o1);
                    Comparable v2 = (Comparable) Realm.Store.read(Realm.Store.field(clazz, sortField), o2);
                    if (v1 == null || v2 == null) {
                        return v1 == v2 ? 0 : v1 == null ? -1 : 1;
                    }
                    return v1.compareTo(v2);
                }
            });
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(E row) {
        for (int i = 0; i < fieldNames.size(); i++) {
            // A field that does not hold a String never matches here, where Realm throws for a
            // non-string field.
            if (!Objects.equals(Realm.Store.read(Realm.Store.field(clazz, fieldNames.get(i)), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
