/*
 * The stand-in backend written for this project: the diet kundali (shared/api-contract.md §5).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The diet kundali endpoints of the stand-in backend: a family's kundali id (API_GET_DRABETRO_ID), kept in memory
 * from its creation until it is deactivated (API_DEACTIVE_DRABETRO).
 */
public final class KundaliApi {

    static final String IN_PROCESS = "This family member diet kundali already in process";
    static final String WEEK_LIMIT = "Can Not Add More Than 3 Diet Kundali In Week";
    static final String MONTH_LIMIT = "Can Not Add More Than 6 Diet Kundali In Month";
    private static final long DAY = 24L * 60 * 60 * 1000;

    // Kundali id → {id, FamilyID, Created (ms), CreatedOn, Status ("false" while open, "true" once deactivated)}.
    private static final Map<String, JsonObject> KUNDALIS = new LinkedHashMap<>();

    private KundaliApi() {
    }

    /** Adds the kundali routes. */
    static void register(Backend b) {
        synchronized (KUNDALIS) {
            KUNDALIS.clear();
        }
        b.route("API_GET_DRABETRO_ID", KundaliApi::kundaliId);
        b.route("API_DEACTIVE_DRABETRO", KundaliApi::deactivate);
    }

    // Family_ID. The family's open kundali if there is one ("already in process"); else a new one, at most 3 in the
    // last 7 days and 6 in the last 30.
    private static JsonObject kundaliId(Map<String, String> form) {
        String familyId = form.getOrDefault("Family_ID", "").trim();
        if (familyId.isEmpty()) {
            return Backend.fail("Failed", "0");
        }
        long now = System.currentTimeMillis();
        synchronized (KUNDALIS) {
            int week = 0;
            int month = 0;
            for (JsonObject k : KUNDALIS.values()) {
                if (Backend.text(k, "FamilyID").equals(familyId)) {
                    if (!"true".equals(Backend.text(k, "Status"))) {
                        return Backend.ok(IN_PROCESS, Backend.array(idRow(k)));
                    }
                    long age = now - k.get("Created").getAsLong();
                    week += age < 7 * DAY ? 1 : 0;
                    month += age < 30 * DAY ? 1 : 0;
                }
            }
            if (week >= 3) {
                return Backend.fail(WEEK_LIMIT, "0");
            }
            if (month >= 6) {
                return Backend.fail(MONTH_LIMIT, "0");
            }
            JsonObject k = new JsonObject();
            k.addProperty("id", Backend.nextId("kundalis"));
            k.addProperty("FamilyID", familyId);
            k.addProperty("Created", now);
            k.addProperty("CreatedOn", Backend.now());
            k.addProperty("Status", "false");
            KUNDALIS.put(Backend.text(k, "id"), k);
            return Backend.ok("success", Backend.array(idRow(k)));
        }
    }

    // DietK_ID, Status ("true"): closes the kundali, so the family's next API_GET_DRABETRO_ID makes a new one.
    private static JsonObject deactivate(Map<String, String> form) {
        synchronized (KUNDALIS) {
            JsonObject k = KUNDALIS.get(form.getOrDefault("DietK_ID", ""));
            if (k == null) {
                return Backend.fail("Failed", "0");
            }
            k.addProperty("Status", form.getOrDefault("Status", "true"));
            return Backend.ok("Diet Kundali Deactivated Successfully");
        }
    }

    private static JsonObject idRow(JsonObject k) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Backend.text(k, "id"));
        row.addProperty("Status", Backend.text(k, "Status"));
        return row;
    }
}
