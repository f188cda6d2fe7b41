/*
 * The stand-in backend written for this project: the recipe nutrition calculator and the user's own recipes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recipe endpoints of the stand-in backend: AddRecipe computes a recipe's nutrients per serving from its
 * ingredients' grams and the food catalogue's values per 100 g and stores it for its user; RecipeID, getRecipeIng,
 * GetRecipesByUser, AddRecipeImage and DeleteReceipe read, change and remove what was stored (kept in memory).
 */
public final class RecipeApi {

    // Recipe id → {RecepiID, ReciepeName, ReciepeImage, SharingPeolple, UserID, Ingredients, Nutrients}.
    private static final Map<String, JsonObject> RECIPES = new LinkedHashMap<>();

    private RecipeApi() {
    }

    /** Adds the recipe routes. */
    static void register(Backend b) {
        synchronized (RECIPES) {
            RECIPES.clear();
        }
        b.route("AddRecipe", RecipeApi::add);
        b.route("RecipeID", RecipeApi::details);
        b.route("getRecipeIng", RecipeApi::ingredients);
        b.route("GetRecipesByUser", RecipeApi::byUser);
        b.route("AddRecipeImage", RecipeApi::image);
        b.route("DeleteReceipe", RecipeApi::delete);
    }

    /** A stored recipe as {RecepiID, ReciepeName, ReciepeImage, SharingPeolple, UserID}, or null. */
    public static JsonObject recipe(String recipeId) {
        synchronized (RECIPES) {
            JsonObject r = RECIPES.get(recipeId);
            return r == null ? null : row(r);
        }
    }

    /**
     * The computing rule: each nutrient per serving = the sum over the lines of (catalogue value per 100 g x grams /
     * 100), divided by the people sharing; rounded half up to 2 decimals, Cr, Cu and Mo (mg, shown as µg) to 3.
     * Null when there is no line, a line names no catalogue food or weighs no positive number of grams, or the
     * sharing is not a whole number above 0.
     */
    public static JsonObject perServing(JsonArray lines, String sharingPeople) {
        int people;
        try {
            people = Integer.parseInt(sharingPeople.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (people < 1 || lines.size() == 0) {
            return null;
        }
        JsonObject values = new JsonObject();
        for (JsonElement key : Backend.data().getAsJsonArray("nutrientKeys")) {
            String k = key.getAsString();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : lines) {
                JsonObject food = StaplesApi.food(Backend.text(e.getAsJsonObject(), "FoodItem"));
                String grams = StaplesApi.grams(Backend.text(e.getAsJsonObject(), "Weight"));
                if (food == null || grams == null) {
                    return null;
                }
                total = total.add(new BigDecimal(Backend.text(food, k)).multiply(new BigDecimal(grams)));
            }
            int scale = k.equals("Cr") || k.equals("Cu") || k.equals("Mo") ? 3 : 2;
            BigDecimal value = total.divide(BigDecimal.valueOf(100L * people), scale, RoundingMode.HALF_UP);
            values.addProperty(k, value.stripTrailingZeros().toPlainString());
        }
        return values;
    }

    // ID, RecipeName, SharingPeolple, FoodItem (a JSON array of {FoodItem, Weight}) → the new recipe's nutrients per
    // serving. RecipeName, SharingPeople and RecipeID are sent on failure too (the app reads them first).
    private static JsonObject add(Map<String, String> form) {
        String name = form.getOrDefault("RecipeName", "").trim();
        String sharing = form.getOrDefault("SharingPeolple", "").trim();
        String userId = form.getOrDefault("ID", "");
        JsonArray lines = JsonParser.parseString(form.getOrDefault("FoodItem", "[]")).getAsJsonArray();
        JsonObject values = perServing(lines, sharing);
        JsonObject reply = Backend.ok("Failed", new JsonArray());
        reply.addProperty("RecipeName", name);
        reply.addProperty("SharingPeople", sharing);
        reply.addProperty("RecipeID", "");
        if (values == null || name.isEmpty() || AccountApi.user(userId) == null) {
            return reply;
        }
        JsonArray stored = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = new JsonObject();
            line.addProperty("FoodItem", Backend.text(StaplesApi.food(Backend.text(e.getAsJsonObject(), "FoodItem")),
                    "FoodName"));
            line.addProperty("Weight", StaplesApi.grams(Backend.text(e.getAsJsonObject(), "Weight")));
            stored.add(line);
        }
        JsonObject r = new JsonObject();
        r.addProperty("RecepiID", Backend.nextId("userRecipes"));
        r.addProperty("ReciepeName", name);
        r.addProperty("ReciepeImage", "");
        r.addProperty("SharingPeolple", sharing);
        r.addProperty("UserID", userId);
        r.add("Ingredients", stored);
        r.add("Nutrients", values);
        synchronized (RECIPES) {
            RECIPES.put(Backend.text(r, "RecepiID"), r);
        }
        reply.addProperty("message", "success");
        reply.addProperty("RecipeID", Backend.text(r, "RecepiID"));
        reply.add("data", Backend.array(nutrientRow(r)));
        return reply;
    }

    // RecipeID → its name, sharing and nutrients per serving.
    private static JsonObject details(Map<String, String> form) {
        JsonObject r;
        synchronized (RECIPES) {
            r = RECIPES.get(form.getOrDefault("RecipeID", ""));
        }
        JsonObject reply = Backend.ok(r == null ? "Failed" : "success",
                r == null ? new JsonArray() : Backend.array(nutrientRow(r)));
        reply.addProperty("RecipeName", r == null ? "" : Backend.text(r, "ReciepeName"));
        reply.addProperty("SharingPeople", r == null ? "" : Backend.text(r, "SharingPeolple"));
        return reply;
    }

    // RecipeID → its ingredient lines {FoodItem, Weight}.
    private static JsonObject ingredients(Map<String, String> form) {
        synchronized (RECIPES) {
            JsonObject r = RECIPES.get(form.getOrDefault("RecipeID", ""));
            return r == null ? Backend.ok("Failed", new JsonArray())
                    : Backend.ok("success", r.getAsJsonArray("Ingredients").deepCopy());
        }
    }

    // UserID → the user's recipes, oldest first.
    private static JsonObject byUser(Map<String, String> form) {
        String userId = form.getOrDefault("UserID", "");
        JsonArray rows = new JsonArray();
        synchronized (RECIPES) {
            for (JsonObject r : RECIPES.values()) {
                if (Backend.text(r, "UserID").equals(userId)) {
                    rows.add(row(r));
                }
            }
        }
        return Backend.ok("success", rows);
    }

    // Path, RecepiID: the file name at the end of Path becomes the recipe's image name.
    private static JsonObject image(Map<String, String> form) {
        String path = form.getOrDefault("Path", "").trim();
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (RECIPES) {
            JsonObject r = RECIPES.get(form.getOrDefault("RecepiID", ""));
            if (r == null || name.isEmpty() || name.equals("null")) {
                return Backend.ok("Failed");
            }
            r.addProperty("ReciepeImage", name);
        }
        return Backend.ok("success");
    }

    // RecepiID.
    private static JsonObject delete(Map<String, String> form) {
        synchronized (RECIPES) {
            return RECIPES.remove(form.getOrDefault("RecepiID", "")) == null ? Backend.ok("Failed")
                    : Backend.ok("Deleted Successfully");
        }
    }

    private static JsonObject row(JsonObject r) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"RecepiID", "ReciepeName", "ReciepeImage", "SharingPeolple", "UserID"}) {
            row.addProperty(key, Backend.text(r, key));
        }
        return row;
    }

    // The nutrients per serving with each one's <key>_ShowStatus ("ON": every row is shown).
    private static JsonObject nutrientRow(JsonObject r) {
        JsonObject row = r.getAsJsonObject("Nutrients").deepCopy();
        for (String key : r.getAsJsonObject("Nutrients").keySet()) {
            row.addProperty(key + "_ShowStatus", "ON");
        }
        return row;
    }
}
