/*
 * The stand-in backend written for this project: Home's tips and products with their read flags.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home's endpoints of the stand-in backend: GetAllTips and GetAllProducts list the "tips" (newest first) and
 * "products" sections of data.json and mark them read for the user who asked; readtip and
 * ProductnotificationStatus tell Home whether that user has left any of them unread. Read state is kept per
 * user in memory. A user id the server does not know is answered "Failed to Login". With nothing to report,
 * the two badge routes answer "No Data" with an empty array, which Home leaves alone: so when
 * there are no tips or products, and when no one is logged in (an empty UserID, as sent by the polling that a
 * finished Home keeps up after logout).
 */
public final class HomeApi {

    private static final List<JsonObject> TIPS = new ArrayList<>();
    private static final List<JsonObject> PRODUCTS = new ArrayList<>();
    // user id -> ids of the tips / products that user has listed
    private static final Map<String, Set<String>> TIPS_READ = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> PRODUCTS_READ = new ConcurrentHashMap<>();

    private HomeApi() {
    }

    /** Loads the tips (newest first) and products, and adds Home's routes. */
    static void register(Backend b) {
        TIPS.clear();
        PRODUCTS.clear();
        TIPS_READ.clear();
        PRODUCTS_READ.clear();
        for (JsonElement e : Backend.copy("tips").getAsJsonArray()) {
            TIPS.add(e.getAsJsonObject());
        }
        TIPS.sort((x, y) -> Long.compare(time(Backend.text(y, "CreatedOn")), time(Backend.text(x, "CreatedOn"))));
        for (JsonElement e : Backend.copy("products").getAsJsonArray()) {
            PRODUCTS.add(e.getAsJsonObject());
        }
        b.route("GetAllTips", form -> list(form, TIPS, TIPS_READ));
        b.route("GetAllProducts", form -> list(form, PRODUCTS, PRODUCTS_READ));
        b.route("readtip", HomeApi::readTip);
        b.route("ProductnotificationStatus", HomeApi::productStatus);
    }

    // UserID: every row, and from now on they count as read for that user.
    private static JsonObject list(Map<String, String> form, List<JsonObject> rows, Map<String, Set<String>> read) {
        String user = form.getOrDefault("UserID", "");
        if (AccountApi.user(user) == null) {
            return Backend.fail("Failed to Login", "0");
        }
        JsonArray data = new JsonArray();
        Set<String> seen = read.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
        for (JsonObject row : rows) {
            data.add(row.deepCopy());
            seen.add(Backend.text(row, "id"));
        }
        return Backend.ok(data.size() == 0 ? "No Data" : "Success", data);
    }

    // IsRead ("0": Home only asks), UserID: the latest tip, IsRead "False" while the user has an unread tip.
    private static JsonObject readTip(Map<String, String> form) {
        String user = form.getOrDefault("UserID", "");
        if (user.isEmpty() || TIPS.isEmpty()) {
            return Backend.ok("No Data", new JsonArray());
        }
        if (AccountApi.user(user) == null) {
            return Backend.fail("Failed to Login", "0");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", Backend.text(TIPS.get(0), "id"));
        row.addProperty("Tip", Backend.text(TIPS.get(0), "Tip"));
        row.addProperty("IsRead", allRead(TIPS, TIPS_READ.get(user)) ? "True" : "False");
        return Backend.ok("Success", Backend.array(row));
    }

    // UserID: IsReadprod "False" while the user has a product not yet seen on the Product screen.
    private static JsonObject productStatus(Map<String, String> form) {
        String user = form.getOrDefault("UserID", "");
        if (user.isEmpty() || PRODUCTS.isEmpty()) {
            return Backend.ok("No Data", new JsonArray());
        }
        if (AccountApi.user(user) == null) {
            return Backend.fail("Failed to Login", "0");
        }
        JsonObject row = new JsonObject();
        row.addProperty("IsReadprod", allRead(PRODUCTS, PRODUCTS_READ.get(user)) ? "True" : "False");
        return Backend.ok("Success", Backend.array(row));
    }

    private static boolean allRead(List<JsonObject> rows, Set<String> seen) {
        for (JsonObject row : rows) {
            if (seen == null || !seen.contains(Backend.text(row, "id"))) {
                return false;
            }
        }
        return true;
    }

    // CreatedOn as the seed writes it, dd-MM-yyyy HH:mm:ss, in milliseconds.
    private static long time(String createdOn) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(createdOn).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
