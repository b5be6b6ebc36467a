/*
 * Upgrades the stored Realm schema one version at a time, adding the User class at step 1 and the
 * StockTakingLine class at step 2. Each step bumps oldVersion so that the next check sees the new
 * value, which lets a single call chain several steps. A starting version that no step covers ends
 * in an IllegalStateException.
 */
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
        RealmSchema schema = realm.getSchema();

        Logger2.info("migrate DB old/new version: " + oldVersion + "/" + newVersion);

        if (oldVersion == 1) {
            // A class already in the schema is left as it is, and the step still advances the
            // version without recreating it.
            if (!schema.contains("User")) {
                schema.create("User")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("marketId", String.class)
                        .addField("accessToken", String.class)
                        .addField("refreshToken", String.class)
                        .addField("authenticated", boolean.class)
                        .addField("authorized", boolean.class);
            }

            oldVersion++;
        }

        if (oldVersion == 2) {
            if (!schema.contains("StockTakingLine")) {
                schema.create("StockTakingLine")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("dealerId", String.class)
                        .addField("stockTakingId", String.class)
                        .addField("productCode", String.class)
                        .addField("partNumber", String.class)
                        .addField("newStock", String.class)
                        .addField("newLocation", String.class)
                        .addField("message", String.class)
                ;
            }

            oldVersion++;
        }

        // Example: oldVersion 0 with newVersion 2 matches neither step, stays at 0, and throws
        // "Migration missing from v0 to v2". oldVersion 1 runs both steps and ends at 3, which
        // passes.
        if (oldVersion < newVersion) {
            throw new IllegalStateException(String.format(
                    "Migration missing from v%d to v%d",
                    oldVersion, newVersion));
        }
    }
}
