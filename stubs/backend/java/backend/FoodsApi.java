/*
 * The stand-in backend written for this project: nutrient-rich foods, portion sizes and the gallery.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The endpoints of the nutrient-rich food lists, the portion table and the gallery. Each of the sixteen
 * GetAll…Food lists is worked out from the food catalogue (StaplesApi.foods(), with the values of data.json
 * "foodExtras" that the catalogue lacks): the SIZE foods with the most of its nutrient per 100 g, or, for the
 * low-sodium and low-sugar lists, the least. PortionMeasureService answers data.json "portions", the two gallery
 * routes its "gallery" stories and nutritions. An empty list is answered "Failed to Login" ("No Products Found").
 */
public final class FoodsApi {

    /** How many foods a nutrient list holds. */
    static final int SIZE = 6;

    private FoodsApi() {
    }

    /** Adds the routes; StaplesApi must have loaded the catalogue. */
    static void register(Backend b) {
        b.route("GetAllProtienFood", form -> protein());
        // route, catalogue key, the reply key the screen shows beside the name
        rich(b, "GetAllConstipationFood", "Diatery_Fiber", "Insolublefiber");
        rich(b, "GetAllVitaminAFood", "CaroteneVitA", "vitaminA");
        rich(b, "GetAllFolicFood", "FolicAcidVitB2", "Folic");
        rich(b, "GetAllVitaminCFood", "VitaminC", "vitaminc");
        rich(b, "GetAllVitaminDFood", "VitaminD", "vitaminD");
        rich(b, "GetAllIronFood", "Iron", "Iron");
        rich(b, "GetAllMagnesiumFood", "Mg", "Magnesium");
        rich(b, "GetAllCalciumFood", "Calcium", "Calcium");
        rich(b, "GetAllPotassiumFood", "Potassium", "Potassium");
        rich(b, "GetAllSeleniumFood", "Salenium", "Selenium");
        rich(b, "GetAllZincFood", "Zn", "Zinc");
        rich(b, "GetAllOmega3Food", "Omega3", "Omega3");
        rich(b, "GetAllVitaminEFood", "VitaminE", "VitaminE");
        b.route("GetAllSodiumFood", form -> rows(least("Sodium", "Potassium"), "Sodium", "Sodium"));
        b.route("GetAllSugarFreeFood", form -> rows(least("Sugars", "Diatery_Fiber"), "Sugars", "SugarFree"));
        b.route("PortionMeasureService", form -> list(Backend.copy("portions").getAsJsonArray()));
        b.route("GetAllGalleryStories", form -> list(gallery("stories")));
        b.route("GetAllGalleryNutritions", form -> list(gallery("nutritions")));
    }

    /** The SIZE catalogue foods with the most of key per 100 g, most first; equals keep the catalogue's order. */
    private static List<JsonObject> richest(String key) {
        List<JsonObject> foods = new ArrayList<>(StaplesApi.foods());
        foods.sort(Comparator.comparingDouble(f -> -value(f, key)));
        return foods.subList(0, SIZE);
    }

    /** The SIZE catalogue foods with the least of key per 100 g; of equals, the one with more of tieKey first. */
    private static List<JsonObject> least(String key, String tieKey) {
        List<JsonObject> foods = new ArrayList<>(StaplesApi.foods());
        foods.sort(Comparator.<JsonObject>comparingDouble(f -> value(f, key)).thenComparingDouble(f -> -value(f, tieKey)));
        return foods.subList(0, SIZE);
    }

    /** A food's amount of key per 100 g, from the catalogue or else from "foodExtras". */
    public static double value(JsonObject food, String key) {
        return Double.parseDouble(amount(food, key));
    }

    private static void rich(Backend b, String route, String key, String replyKey) {
        b.route(route, form -> rows(richest(key), key, replyKey));
    }

    // Protein: the grams in "Protien", the share of the food's energy that protein gives (4 kcal a gram) in
    // "EngRatioProt" and, as the label the protein list shows, in "ProtienRichness".
    private static JsonObject protein() {
        JsonArray rows = new JsonArray();
        for (JsonObject food : richest("Protein")) {
            long ratio = Math.round(value(food, "Protein") * 4 * 100 / value(food, "Energy"));
            JsonObject row = row(food);
            row.addProperty("Protien", shown(food, "Protein"));
            row.addProperty("EngRatioProt", String.valueOf(ratio));
            row.addProperty("ProtienRichness", ratio + "% of energy from protein");
            rows.add(row);
        }
        return list(rows);
    }

    // Each food with its amount of key under replyKey, e.g. "41.4 mg"; "ration" says what amount that is.
    private static JsonObject rows(List<JsonObject> foods, String key, String replyKey) {
        JsonArray rows = new JsonArray();
        for (JsonObject food : foods) {
            JsonObject row = row(food);
            row.addProperty(replyKey, shown(food, key));
            rows.add(row);
        }
        return list(rows);
    }

    // The keys every row has: Id, FoodName, Image, Category, ration.
    private static JsonObject row(JsonObject food) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", Backend.text(food, "id"));
        row.addProperty("FoodName", Backend.text(food, "FoodName"));
        row.addProperty("Image", Backend.text(food, "FoodImage"));
        row.addProperty("Category", Backend.text(food, "Category"));
        row.addProperty("ration", "per 100 g, " + Backend.text(food, "Energy") + " kcal");
        return row;
    }

    // The amount with its unit, e.g. "41.4 mg".
    private static String shown(JsonObject food, String key) {
        JsonElement unit = Backend.data().getAsJsonObject("units").get(key);
        if (unit == null) {
            unit = extras().getAsJsonObject("units").get(key);
        }
        return amount(food, key) + " " + unit.getAsString();
    }

    // The amount as the seed file writes it.
    private static String amount(JsonObject food, String key) {
        if (food.has(key)) {
            return Backend.text(food, key);
        }
        return Backend.text(extras().getAsJsonObject("values").getAsJsonObject(Backend.text(food, "FoodName")), key);
    }

    private static JsonObject extras() {
        return Backend.data().getAsJsonObject("foodExtras");
    }

    private static JsonArray gallery(String kind) {
        return Backend.copy("gallery").getAsJsonObject().getAsJsonArray(kind);
    }

    private static JsonObject list(JsonArray rows) {
        return Backend.ok(rows.size() == 0 ? "Failed to Login" : "Success", rows);
    }
}
