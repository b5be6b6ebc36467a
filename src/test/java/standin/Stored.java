package standin;

import com.google.gson.JsonObject;

/** What the stand-in server stored, for the tests' assertions. */
public final class Stored {

    private Stored() {
    }

    public static JsonObject order(StandInServer server, String orderNumber) {
        return server.store.find("orders", "orderNumber", orderNumber);
    }
}
