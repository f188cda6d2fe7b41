/*
 * The stand-in backend written for this project: the food catalogue and the monthly staples.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The staple endpoints of the stand-in backend: the food search (API_SEARCH_PRODUCTS) over the "foods" section of
 * data.json, and each diet kundali's monthly staples (API_SHOWMONTHLY_INGREDIENTS, API_ADD_MONTHLY_INDEGRIENTS,
 * API_UPDATEMONTHLYINDE, DeleteMonthlyIngredient), kept in memory. A staple row holds its food's category, its weight
 * in grams and each member's share in percent.
 */
public final class StaplesApi {

    /** The keys of a search row. */
    static final String[] SEARCH_KEYS = {"id", "FoodName", "Hindi", "Marathi", "Gujrati", "Bengali", "Kannada", "Oriya",
        "Tamil", "Telgu", "Malyalm", "Scientific", "Revise", "FoodImage"};

    private static final List<JsonObject> FOODS = new ArrayList<>();
    // Kundali id → its staple rows, in the order they were added.
    private static final Map<String, List<JsonObject>> STAPLES = new LinkedHashMap<>();

    private StaplesApi() {
    }

    /** Loads the catalogue and adds the staple routes. */
    static void register(Backend b) {
        synchronized (STAPLES) {
            FOODS.clear();
            STAPLES.clear();
            for (Map.Entry<String, JsonElement> category : Backend.data().getAsJsonObject("foods").entrySet()) {
                for (JsonElement e : category.getValue().getAsJsonArray()) {
                    JsonObject food = e.getAsJsonObject().deepCopy();
                    food.addProperty("CategoryID", category.getKey());
                    FOODS.add(food);
                }
            }
        }
        b.route("API_SEARCH_PRODUCTS", StaplesApi::search);
        b.route("API_SHOWMONTHLY_INGREDIENTS", StaplesApi::show);
        b.route("API_ADD_MONTHLY_INDEGRIENTS", StaplesApi::add);
        b.route("API_UPDATEMONTHLYINDE", StaplesApi::update);
        b.route("DeleteMonthlyIngredient", StaplesApi::delete);
    }

    /** Every catalogue food with its CategoryID and nutrients per 100 g. */
    public static List<JsonObject> foods() {
        return FOODS;
    }

    /** The catalogue food of this name (ignoring case), or null. */
    public static JsonObject food(String name) {
        for (JsonObject food : FOODS) {
            if (Backend.text(food, "FoodName").equalsIgnoreCase(name.trim())) {
                return food;
            }
        }
        return null;
    }

    /** Copies of the staple rows of a kundali: id, Ingredient, Weight, Member1..6, Member1ID..6ID. */
    public static List<JsonObject> staples(String dietKId) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (STAPLES) {
            for (JsonObject row : STAPLES.getOrDefault(dietKId, new ArrayList<>())) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    /** Adds a copy of the row under a new id (used to copy staples to a new kundali). */
    public static void addStaple(String dietKId, JsonObject row) {
        JsonObject copy = row.deepCopy();
        JsonObject food = food(Backend.text(row, "Ingredient"));
        copy.addProperty("id", Backend.nextId("staples"));
        copy.addProperty("CategoryID", food == null ? "" : Backend.text(food, "CategoryID"));
        synchronized (STAPLES) {
            STAPLES.computeIfAbsent(dietKId, k -> new ArrayList<>()).add(copy);
        }
    }

    /**
     * The total of the six shares of a row, or -1 when one is not a whole number. A row is stored only when it is 100.
     */
    static int shareTotal(JsonObject row) {
        int total = 0;
        for (int n = 1; n <= 6; n++) {
            String share = Backend.text(row, "Member" + n).trim();
            try {
                total += Integer.parseInt(share.isEmpty() ? "0" : share);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return total;
    }

    /**
     * A weight in grams as sent (the local store keeps it with a leading space, kg input comes as "1500.0"), trimmed;
     * null when it is not a positive number.
     */
    static String grams(String weight) {
        String w = weight.trim();
        try {
            return Double.parseDouble(w) > 0 ? w : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // CategoryID ("" for all), FoodItem (the text typed so far, "" for all) → the matching foods.
    private static JsonObject search(Map<String, String> form) {
        String category = form.getOrDefault("CategoryID", "");
        String text = form.getOrDefault("FoodItem", "").trim().toLowerCase();
        JsonArray rows = new JsonArray();
        for (JsonObject food : FOODS) {
            if ((category.isEmpty() || category.equals(Backend.text(food, "CategoryID")))
                    && Backend.text(food, "FoodName").toLowerCase().contains(text)) {
                JsonObject row = new JsonObject();
                for (String key : SEARCH_KEYS) {
                    row.addProperty(key, Backend.text(food, key));
                }
                rows.add(row);
            }
        }
        return Backend.ok("success", rows);
    }

    // DietKID, CategoryID ("" for all). A kundali with no staples yet answers "Details not found": the staple screens
    // then keep their rows in the phone's local store until Save uploads them.
    private static JsonObject show(Map<String, String> form) {
        String category = form.getOrDefault("CategoryID", "");
        List<JsonObject> all = staples(form.getOrDefault("DietKID", ""));
        if (all.isEmpty()) {
            return Backend.fail("Details not found", "0");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : all) {
            if (category.isEmpty() || category.equals(Backend.text(row, "CategoryID"))) {
                for (int n = 1; n <= 6; n++) {
                    row.addProperty("Member" + n + "Name", FamilyApi.memberName(Backend.text(row, "Member" + n + "ID")));
                }
                rows.add(row);
            }
        }
        return Backend.ok("success", rows);
    }

    // Dietk_ID, MonthlyIng (a JSON array of rows). Each row must name a catalogue food not yet in the kundali, weigh
    // a positive number of grams and share it out in whole percents that total 100; otherwise nothing is stored.
    private static JsonObject add(Map<String, String> form) {
        String dietKId = form.getOrDefault("Dietk_ID", "");
        JsonArray rows = JsonParser.parseString(form.getOrDefault("MonthlyIng", "[]")).getAsJsonArray();
        synchronized (STAPLES) {
            List<JsonObject> present = staples(dietKId);
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                String name = Backend.text(row, "Ingredient");
                if (dietKId.isEmpty() || food(name) == null || grams(Backend.text(row, "Weight")) == null
                        || shareTotal(row) != 100) {
                    return Backend.fail("Failed", "0");
                }
                for (JsonObject p : present) {
                    if (Backend.text(p, "Ingredient").equalsIgnoreCase(name.trim())) {
                        return Backend.fail("This Ingredient for kundali already in process", "0");
                    }
                }
                present.add(row);
            }
            JsonArray added = new JsonArray();
            for (JsonElement e : rows) {
                JsonObject row = new JsonObject();
                JsonObject sent = e.getAsJsonObject();
                row.addProperty("Ingredient", food(Backend.text(sent, "Ingredient")).get("FoodName").getAsString());
                row.addProperty("Weight", grams(Backend.text(sent, "Weight")));
                for (int n = 1; n <= 6; n++) {
                    String share = Backend.text(sent, "Member" + n).trim();
                    row.addProperty("Member" + n, share.isEmpty() ? "0" : share);
                    String id = Backend.text(sent, "Member" + n + "ID").trim();
                    row.addProperty("Member" + n + "ID", id.isEmpty() ? "0" : id);
                }
                addStaple(dietKId, row);
                List<JsonObject> now = STAPLES.get(dietKId);
                added.add(now.get(now.size() - 1).deepCopy());
            }
            return Backend.ok("success", added);
        }
    }

    // Ing_ID, Dietk_ID, Ingredient, Weight, MemberNID / MemberNSharingPercentage (sent empty: left unchanged).
    private static JsonObject update(Map<String, String> form) {
        String weight = grams(form.getOrDefault("Weight", ""));
        synchronized (STAPLES) {
            JsonObject row = find(form.getOrDefault("Ing_ID", ""));
            if (row == null || weight == null) {
                return Backend.fail("Failed", "0");
            }
            row.addProperty("Weight", weight);
            for (int n = 1; n <= 6; n++) {
                String id = form.getOrDefault("Member" + n + "ID", "").trim();
                String share = form.getOrDefault("Member" + n + "SharingPercentage", "").trim();
                if (!id.isEmpty()) {
                    row.addProperty("Member" + n + "ID", id);
                }
                if (!share.isEmpty()) {
                    row.addProperty("Member" + n, share);
                }
            }
            return Backend.ok("success", Backend.array(row.deepCopy()));
        }
    }

    // Ing_ID.
    private static JsonObject delete(Map<String, String> form) {
        synchronized (STAPLES) {
            JsonObject row = find(form.getOrDefault("Ing_ID", ""));
            if (row == null) {
                return Backend.ok("Ingredient ID Does not exists");
            }
            for (List<JsonObject> rows : STAPLES.values()) {
                rows.remove(row);
            }
            return Backend.ok("Deleted Successfully");
        }
    }

    private static JsonObject find(String id) {
        for (List<JsonObject> rows : STAPLES.values()) {
            for (JsonObject row : rows) {
                if (Backend.text(row, "id").equals(id)) {
                    return row;
                }
            }
        }
        return null;
    }
}
