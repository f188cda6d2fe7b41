/*
 * The stand-in backend written for this project: recipe and video browsing.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The browsing endpoints of the stand-in backend: GetCategoryVisibilityList, GetRecipemethodTypewise,
 * GetLinksTypewiseDetail and GetRecipeById. They read the "recipeCategories", "recipes" and "links" sections
 * of data.json, which nothing changes. A list with nothing in it is answered "Failed to Login", the message
 * the screens show as "No Products Found".
 */
public final class BrowseApi {

    private BrowseApi() {
    }

    /** Adds the browsing routes. */
    static void register(Backend b) {
        b.route("GetCategoryVisibilityList", BrowseApi::categories);
        b.route("GetRecipemethodTypewise", BrowseApi::recipesOfType);
        b.route("GetLinksTypewiseDetail", BrowseApi::linksOfType);
        b.route("GetRecipeById", BrowseApi::recipeById);
    }

    // No fields: every recipe category with its visibility flag ("0" hides it).
    static JsonObject categories(Map<String, String> form) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : Backend.data().getAsJsonArray("recipeCategories")) {
            JsonObject row = new JsonObject();
            row.addProperty("CategoryName", Backend.text(e.getAsJsonObject(), "CategoryName"));
            row.addProperty("CategoryIsShow", Backend.text(e.getAsJsonObject(), "CategoryIsShow"));
            rows.add(row);
        }
        return Backend.ok("success", rows);
    }

    // Type: the category number; the recipes whose Types hold it.
    static JsonObject recipesOfType(Map<String, String> form) {
        String type = form.getOrDefault("Type", "");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Backend.data().getAsJsonArray("recipes")) {
            JsonObject recipe = e.getAsJsonObject();
            for (JsonElement t : recipe.getAsJsonArray("Types")) {
                if (t.getAsString().equals(type)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[] {"Id", "ReciepeName", "ReciepeImage", "ShortDesc"}) {
                        row.addProperty(key, Backend.text(recipe, key));
                    }
                    rows.add(row);
                }
            }
        }
        return Backend.ok(rows.size() == 0 ? "Failed to Login" : "Success", rows);
    }

    // Type: the health topic as the app spells it ("Cholestrerol"); its video and recipe links.
    static JsonObject linksOfType(Map<String, String> form) {
        JsonElement links = Backend.data().getAsJsonObject("links").get(form.getOrDefault("Type", ""));
        JsonArray rows = links == null ? new JsonArray() : links.getAsJsonArray().deepCopy();
        return Backend.ok(rows.size() == 0 ? "Failed to Login" : "Success", rows);
    }

    // ID: a recipe id; the recipe with its ingredients and method written out as text.
    static JsonObject recipeById(Map<String, String> form) {
        for (JsonElement e : Backend.data().getAsJsonArray("recipes")) {
            JsonObject recipe = e.getAsJsonObject();
            if (Backend.text(recipe, "Id").equals(form.get("ID"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"Id", "ReciepeName", "ReciepeImage", "ShortDesc", "Serves"}) {
                    row.addProperty(key, Backend.text(recipe, key));
                }
                StringBuilder ingredients = new StringBuilder("Serves " + Backend.text(recipe, "Serves"));
                for (JsonElement i : recipe.getAsJsonArray("Ingredients")) {
                    ingredients.append('\n').append(Backend.text(i.getAsJsonObject(), "FoodItem"))
                            .append(": ").append(Backend.text(i.getAsJsonObject(), "Weight")).append(" g");
                }
                row.addProperty("Ingredients", ingredients.toString());
                StringBuilder method = new StringBuilder();
                JsonArray steps = recipe.getAsJsonArray("Method");
                for (int i = 0; i < steps.size(); i++) {
                    method.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(steps.get(i).getAsString());
                }
                row.addProperty("Method", method.toString());
                return Backend.ok("success", Backend.array(row));
            }
        }
        return Backend.ok("Details not found", new JsonArray());
    }
}
