// Stand-in server for the app's backend (a stand-in, not the real thing): the checklist file store and plate recognition.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static standin.Store.s;

/**
 * GET /admin-config/ORG/{MarketId}/checkList_{DealerId}.json answers the data file's checklist of
 * that market and dealer. POST /v2/recognize_bytes decodes the Base64 JPEG and answers the plate
 * whose paired image has the nearest average colour.
 */
final class FileApi {

    /** Largest RGB distance between two average colours that still counts as the same picture. */
    private static final double TOLERANCE = 60;

    private final Store store;
    private final Map<JsonObject, double[]> plateColours = new LinkedHashMap<>();

    FileApi(Store store) {
        this.store = store;
        for (JsonObject plate : store.all("plateImages")) {
            try (InputStream in = FileApi.class.getResourceAsStream("/standin/" + s(plate, "image"))) {
                BufferedImage image = in == null ? null : ImageIO.read(in);
                if (image == null) {
                    throw new IllegalStateException("Plate image " + s(plate, "image") + " is missing or unreadable");
                }
                plateColours.put(plate, averageColour(image));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void register(StandInServer server) {
        server.add("GET", "/admin-config/ORG/([^/]+)/checkList_([^/]+)\\.json", false, this::checklist);
        server.add("POST", "/v2/recognize_bytes", false, this::recognize);
    }

    private Object checklist(StandInServer.Req r) {
        for (JsonObject file : store.all("checklists")) {
            if (r.groups[0].equals(s(file, "marketId")) && Store.has(file.getAsJsonArray("dealers"), r.groups[1])) {
                return file.getAsJsonArray("content").deepCopy();
            }
        }
        return StandInServer.Reply.error(404, "BlobNotFound", "The specified blob does not exist.");
    }

    private Object recognize(StandInServer.Req r) {
        // Only a missing secret_key is refused here and any value is accepted, whereas a real
        // keyed recognition service turns away a key it does not know.
        if (r.q("secret_key") == null) {
            return StandInServer.Reply.error(401, "unauthorized", "secret_key is required");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(r.text().trim())));
        } catch (IOException | IllegalArgumentException e) {
            image = null;
        }
        if (image == null) {
            return StandInServer.Reply.error(400, "invalid_image", "The body is not a Base64 encoded image");
        }
        double[] colour = averageColour(image);
        JsonObject best = null;
        double bestDistance = TOLERANCE;
        for (Map.Entry<JsonObject, double[]> e : plateColours.entrySet()) {
            double[] c = e.getValue();
            double distance = Math.sqrt(Math.pow(c[0] - colour[0], 2) + Math.pow(c[1] - colour[1], 2) + Math.pow(c[2] - colour[2], 2));
            boolean country = r.q("country") == null || r.q("country").equalsIgnoreCase(s(e.getKey(), "country"));
            if (country && distance <= bestDistance) {
                best = e.getKey();
                bestDistance = distance;
            }
        }
        JsonArray results = new JsonArray();
        // At most one plate comes back, whatever topn above zero asks for, and it is picked by
        // nearest average colour rather than by reading the plate, so a real recognizer's ranked
        // list of up to topn candidates is not imitated.
        if (best != null && r.qInt("topn", 1) > 0) {
            JsonObject result = new JsonObject();
            result.addProperty("plate", s(best, "plate"));
            result.addProperty("region", s(best, "country"));
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    private static double[] averageColour(BufferedImage image) {
        double[] sum = new double[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += (rgb >> 16) & 0xff;
                sum[1] += (rgb >> 8) & 0xff;
                sum[2] += rgb & 0xff;
            }
        }
        double n = (double) image.getWidth() * image.getHeight();
        return new double[]{sum[0] / n, sum[1] / n, sum[2] / n};
    }
}
