package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the stand-in server stored, for the tests' assertions. */
public final class Stored {

    private Stored() {
    }

    public static JsonObject order(StandInServer server, String orderNumber) {
        return server.store.find("orders", "orderNumber", orderNumber);
    }

    /** The checklists of the data file's first checklist file (market 1, dealers 11001 and 11002). */
    public static JsonArray checklists(StandInServer server) {
        return server.store.all("checklists").get(0).getAsJsonArray("content");
    }
}
