/*
 * The stand-in backend written for this project: the diet kundali.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The diet kundali endpoints of the stand-in backend: a family's kundali id (API_GET_DRABETRO_ID), the report
 * computed from its monthly staples (API_GENERATEDIETKUNDALI, API_ShowDrabeTroDailyNutritionWithRDA), closing it
 * (API_DEACTIVE_DRABETRO), the user's history (API_HISTORY_DRABETRO), a new kundali from an old one's staples
 * (RegenerateDrabeTro) and deleting one (DeleteDietKundaliforUser). Kundalis are kept in memory.
 *
 * The report gives each member, for each nutrient of data.json "nutrientKeys", the daily amount: the sum over the
 * kundali's staples of the food's amount per 100 g × the staple's grams / 100 × the member's share / 100, over 30
 * days; the recommended daily amount of data.json "rda" for the member's gender, age group and pregnancy or
 * lactation; and a ShowStatus, "OFF" where the group has no recommended amount. The app judges each row from the
 * amount and the recommended amount.
 */
public final class KundaliApi {

    static final String IN_PROCESS = "This family member diet kundali already in process";
    static final String WEEK_LIMIT = "Can Not Add More Than 3 Diet Kundali In Week";
    static final String MONTH_LIMIT = "Can Not Add More Than 6 Diet Kundali In Month";
    static final String NO_REPORT = "Something is wrong Please try Again";
    /** The staples are bought for a month of this many days. */
    static final int DAYS = 30;
    private static final long DAY = 24L * 60 * 60 * 1000;

    // Kundali id → {id, FamilyID, Created (ms), CreatedOn, Status ("false" while open, "true" once deactivated),
    // Report (the member rows, once generated)}.
    private static final Map<String, JsonObject> KUNDALIS = new LinkedHashMap<>();

    private KundaliApi() {
    }

    /** Adds the kundali routes. */
    static void register(Backend b) {
        synchronized (KUNDALIS) {
            KUNDALIS.clear();
        }
        b.route("API_GET_DRABETRO_ID", KundaliApi::kundaliId);
        b.route("API_GENERATEDIETKUNDALI", KundaliApi::generate);
        b.route("API_ShowDrabeTroDailyNutritionWithRDA", KundaliApi::show);
        b.route("API_DEACTIVE_DRABETRO", KundaliApi::deactivate);
        b.route("API_HISTORY_DRABETRO", KundaliApi::history);
        b.route("RegenerateDrabeTro", KundaliApi::regenerate);
        b.route("DeleteDietKundaliforUser", KundaliApi::delete);
    }

    /**
     * A member's report row: MemberName, then per nutrient key its daily amount, key + "RDA" and key + "_ShowStatus".
     */
    public static JsonObject report(JsonObject member, List<JsonObject> staples) {
        JsonObject rda = rda(member);
        JsonObject row = new JsonObject();
        row.addProperty("MemberName", Backend.text(member, "Name"));
        for (JsonElement k : Backend.data().getAsJsonArray("nutrientKeys")) {
            String key = k.getAsString();
            double recommended = rda == null || !rda.has(key) ? 0 : rda.get(key).getAsDouble();
            row.addProperty(key, number(daily(key, Backend.text(member, "id"), staples), key));
            row.addProperty(key + "RDA", number(recommended, ""));
            row.addProperty(key + "_ShowStatus", recommended > 0 ? "ON" : "OFF");
        }
        return row;
    }

    /**
     * The member's daily amount of one nutrient from the staples: Σ food[key] × Weight/100 × share%/100, over DAYS.
     * The share is the staple's MemberN where MemberNID is the member's id.
     */
    public static double daily(String key, String memberId, List<JsonObject> staples) {
        double month = 0;
        for (JsonObject staple : staples) {
            JsonObject food = StaplesApi.food(Backend.text(staple, "Ingredient"));
            for (int n = 1; n <= 6; n++) {
                if (food != null && food.has(key) && Backend.text(staple, "Member" + n + "ID").equals(memberId)) {
                    month += food.get(key).getAsDouble() * Double.parseDouble(Backend.text(staple, "Weight")) / 100
                            * Double.parseDouble(Backend.text(staple, "Member" + n)) / 100;
                }
            }
        }
        return month / DAYS;
    }

    /**
     * The data.json "rda" row for the member: same Gender, whole years of Age within MinAge..MaxAge (below 1 counts
     * as 1), and Condition "Pregnant" (IsPreg TRUE) or "Lactating" (IsLacMother TRUE) where the table has that row for
     * the age, else Condition "". Null when none fits.
     */
    public static JsonObject rda(JsonObject member) {
        String gender = Backend.text(member, "Gender");
        int age = Math.max(1, (int) Math.floor(Double.parseDouble(Backend.text(member, "Age"))));
        String condition = "TRUE".equalsIgnoreCase(Backend.text(member, "IsPreg")) ? "Pregnant"
                : "TRUE".equalsIgnoreCase(Backend.text(member, "IsLacMother")) ? "Lactating" : "";
        JsonObject plain = null;
        for (JsonElement e : Backend.data().getAsJsonArray("rda")) {
            JsonObject r = e.getAsJsonObject();
            if (Backend.text(r, "Gender").equalsIgnoreCase(gender)
                    && age >= r.get("MinAge").getAsInt() && age <= r.get("MaxAge").getAsInt()) {
                if (Backend.text(r, "Condition").equals(condition)) {
                    return r;
                }
                if (Backend.text(r, "Condition").isEmpty()) {
                    plain = r;
                }
            }
        }
        return plain;
    }

    // Family_ID. The family's open kundali if there is one ("already in process"); else a new one, at most 3 in the
    // last 7 days and 6 in the last 30.
    private static JsonObject kundaliId(Map<String, String> form) {
        String familyId = form.getOrDefault("Family_ID", "").trim();
        if (FamilyApi.family(familyId) == null) {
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

    // DietKID, MemberID (""). Computes and keeps the report of every member of the kundali's family; a kundali with
    // no staples or a family with no members gets no report.
    private static JsonObject generate(Map<String, String> form) {
        synchronized (KUNDALIS) {
            JsonObject k = KUNDALIS.get(form.getOrDefault("DietKID", ""));
            if (k == null) {
                return Backend.fail("Failed", "0");
            }
            List<JsonObject> staples = StaplesApi.staples(Backend.text(k, "id"));
            List<JsonObject> members = FamilyApi.members(Backend.text(k, "FamilyID"));
            if (staples.isEmpty() || members.isEmpty()) {
                return Backend.fail(NO_REPORT, "0");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject member : members) {
                rows.add(report(member, staples));
            }
            k.add("Report", rows);
            return Backend.ok("success");
        }
    }

    // DietKID, MemberID (""). The kept report.
    private static JsonObject show(Map<String, String> form) {
        synchronized (KUNDALIS) {
            JsonObject k = KUNDALIS.get(form.getOrDefault("DietKID", ""));
            if (k == null || !k.has("Report")) {
                return Backend.fail("Details not found", "0");
            }
            return Backend.ok("success", k.getAsJsonArray("Report").deepCopy());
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

    // UserID → the user's generated kundalis, newest first: [{ID, CreatedOn, FamilyID, FamilyName}]; "Failed" when
    // there is none.
    private static JsonObject history(Map<String, String> form) {
        String userId = form.getOrDefault("UserID", "");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (KUNDALIS) {
            for (JsonObject k : KUNDALIS.values()) {
                JsonObject family = FamilyApi.family(Backend.text(k, "FamilyID"));
                if (k.has("Report") && family != null && Backend.text(family, "UserID").equals(userId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ID", Backend.text(k, "id"));
                    row.addProperty("CreatedOn", Backend.text(k, "CreatedOn"));
                    row.addProperty("FamilyID", Backend.text(family, "id"));
                    row.addProperty("FamilyName", Backend.text(family, "Name"));
                    rows.add(0, row);
                }
            }
        }
        if (rows.isEmpty()) {
            return Backend.fail("Failed", "0");
        }
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return Backend.ok("success", data);
    }

    // oldDietkId, userid, NewDietKId: copies the old kundali's staples into the new one of the same family (a food
    // the new one has already is not copied again).
    private static JsonObject regenerate(Map<String, String> form) {
        synchronized (KUNDALIS) {
            JsonObject old = KUNDALIS.get(form.getOrDefault("oldDietkId", ""));
            JsonObject fresh = KUNDALIS.get(form.getOrDefault("NewDietKId", ""));
            if (old == null || fresh == null || !ownedBy(old, form.getOrDefault("userid", ""))
                    || !Backend.text(old, "FamilyID").equals(Backend.text(fresh, "FamilyID"))) {
                return Backend.fail("Failed", "0");
            }
            List<JsonObject> present = StaplesApi.staples(Backend.text(fresh, "id"));
            for (JsonObject staple : StaplesApi.staples(Backend.text(old, "id"))) {
                boolean there = false;
                for (JsonObject p : present) {
                    there |= Backend.text(p, "Ingredient").equalsIgnoreCase(Backend.text(staple, "Ingredient"));
                }
                if (!there) {
                    StaplesApi.addStaple(Backend.text(fresh, "id"), staple);
                }
            }
            return Backend.ok("success");
        }
    }

    // DietK_ID, UserId: deletes the user's kundali.
    private static JsonObject delete(Map<String, String> form) {
        synchronized (KUNDALIS) {
            JsonObject k = KUNDALIS.get(form.getOrDefault("DietK_ID", ""));
            if (k == null || !ownedBy(k, form.getOrDefault("UserId", ""))) {
                return Backend.fail("Failed", "0");
            }
            KUNDALIS.remove(Backend.text(k, "id"));
            return Backend.ok("Deleted Successfully");
        }
    }

    private static boolean ownedBy(JsonObject kundali, String userId) {
        JsonObject family = FamilyApi.family(Backend.text(kundali, "FamilyID"));
        return family != null && Backend.text(family, "UserID").equals(userId);
    }

    private static JsonObject idRow(JsonObject k) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Backend.text(k, "id"));
        row.addProperty("Status", Backend.text(k, "Status"));
        return row;
    }

    // The value as plain decimal text, to two decimals of the unit the app shows (Cr, Cu and Mo are sent in mg and
    // shown in µg, so to five decimals).
    private static String number(double value, String key) {
        int places = key.equals("Cr") || key.equals("Cu") || key.equals("Mo") ? 5 : 2;
        BigDecimal d = BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
