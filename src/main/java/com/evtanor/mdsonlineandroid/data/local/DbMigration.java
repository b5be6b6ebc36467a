package com.evtanor.mdsonlineandroid.data.local;

import app.util.logging.Logger2;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class DbMigration implements RealmMigration {

    private static final String TAG = DbMigration.class.getSimpleName();

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.q();

        Logger2.info("migrate DB old/new version: " + oldVersion + "/" + newVersion);

        // The steps run in ascending order and fall through. Each one bumps oldVersion so the next
        // step sees it. Starting from 1, both blocks run and oldVersion ends at 3.
        if (oldVersion == 1) {
            if (!schema.a("User")) {
                schema.b("User")
                        .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("marketId", String.class)
                        .a("accessToken", String.class)
                        .a("refreshToken", String.class)
                        .a("authenticated", boolean.class)
                        .a("authorized", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 2) {
            if (!schema.a("StockTakingLine")) {
                schema.b("StockTakingLine")
                        .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("dealerId", String.class)
                        .a("stockTakingId", String.class)
                        .a("productCode", String.class)
                        .a("partNumber", String.class)
                        .a("newStock", String.class)
                        .a("newLocation", String.class)
                        .a("message", String.class)
                ;
            }

            oldVersion++;
        }

        // A version that no step handles, such as 0, leaves oldVersion below newVersion, and the
        // migration is aborted here with an exception.
        if (oldVersion < newVersion) {
            throw new IllegalStateException(String.format(
                    "Migration missing from v%d to v%d",
                    oldVersion, newVersion));
        }
    }
}
