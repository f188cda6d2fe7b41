package com.drabetro.dietkundli;

import static org.junit.Assert.assertEquals;

import com.drabetro.dietkundli.Database.DbHelper;
import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Issue 7, the rules under the staple screens: the server's share total and weight checks, edit
 * and delete of a kundali's rows, and the phone's local store (DbHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class StaplesRulesTest {

    @Test
    public void aRowIsStoredOnlyWithSharesOf100AndAWeightAndEditedByWeight() {
        String kundali = "rules" + System.nanoTime();
        assertEquals("Details not found", message(show(kundali, "")));
        for (String[] wrong : new String[][] {{"Rice", "1500.0", "60", "30"}, {"Rice", "1500.0", "50.5", "49.5"},
            {"Rice", "0", "50", "50"}, {"Rice", "abc", "50", "50"}, {"Pizza", "100", "50", "50"}}) {
            assertEquals("Failed", message(add(kundali, row(wrong))));
        }
        // the local store keeps weights with a leading space; one member may take all of it
        JsonObject rice = add(kundali, row("Rice", " 1500.0", "100", "")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("1500.0", "1", "100", "0"), fields(rice, "Weight", "CategoryID", "Member1", "Member2"));
        assertEquals("This Ingredient for kundali already in process", message(add(kundali, row("rice", "10", "50", "50"))));
        // a batch is stored whole or not at all
        assertEquals("Failed", message(add(kundali, row("Milk", "1000", "50", "50"), row("Sugar", "500", "90", "0"))));
        assertEquals(Arrays.asList("Rice"), column(show(kundali, "").getAsJsonArray("data"), "Ingredient"));
        assertEquals(Arrays.asList("Rice"), column(show(kundali, "1").getAsJsonArray("data"), "Ingredient"));
        // an edit sends only the weight: the shares stay
        String id = Backend.text(add(kundali, row("Milk", "1000.0", "60", "40")).getAsJsonArray("data").get(0)
                .getAsJsonObject(), "id");
        JsonObject milk = update(id, "750.0").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("750.0", "60", "40"), fields(milk, "Weight", "Member1", "Member2"));
        assertEquals("Failed", message(update(id, "-5")));
        assertEquals("Failed", message(update("0", "10")));
        assertEquals("Deleted Successfully", message(AppDriver.post("DeleteMonthlyIngredient", "Ing_ID", id)));
        assertEquals("Ingredient ID Does not exists", message(AppDriver.post("DeleteMonthlyIngredient", "Ing_ID", id)));
        assertEquals("success 0", message(show(kundali, "3")) + " " + show(kundali, "3").getAsJsonArray("data").size());
    }

    @Test
    public void theLocalStoreKeepsOneRowPerFoodAndFamilyNewestFirst() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        insert(db, "1", "Rice", "1500.0", "f1");
        insert(db, "2", "Bengal gram dal", "500.0", "f1");
        insert(db, "1", "Rice", "200.0", "f1");
        assertEquals("Ingredients already Exist", ShadowToast.getTextOfLatestToast());
        insert(db, "1", "Rice", "700.0", "f2");
        insert(db, "1", "Wheat flour", "300.0", "f1");
        assertEquals(Arrays.asList("Wheat flour  300.0 60", "Rice  1500.0 60"), rows(db.getinde("f1", "1")));
        assertEquals(Arrays.asList("Bengal gram dal  500.0 60"), rows(db.getinde("f1", "2")));
        Indegrient_Model rice = db.getinde("f1", "1").get(1);
        assertEquals(1, db.updateMonthlyStaples("1", "Rice", "2000.0", "11", "30", "12", "70", "0", "0", "0", "0", "0", "0",
                "0", "0", "f1", rice.getId()));
        assertEquals(Arrays.asList("Wheat flour  300.0 60", "Rice 2000.0 30"), rows(db.getinde("f1", "1")));
        db.deleteinde(rice);
        assertEquals(Arrays.asList("Wheat flour  300.0 60"), rows(db.getinde("f1", "1")));
        assertEquals(Arrays.asList("Rice  700.0 60"), rows(db.getinde("f2", "1")));
    }

    private static void insert(DbHelper db, String category, String food, String weight, String family) {
        db.insertMonthlyStaples(category, food, weight, "11", "60", "12", "40", "0", "0", "0", "0", "0", "0", "0", "0",
                family);
    }

    private static List<String> rows(List<Indegrient_Model> rows) {
        List<String> shown = new ArrayList<>();
        for (Indegrient_Model m : rows) {
            shown.add(m.getInde_name() + " " + m.getKgs() + " " + m.getM1());
        }
        return shown;
    }

    /** A staple row for members 11 and 12: food, weight, share 1, share 2. */
    private static String row(String... food) {
        return String.format("{\"Ingredient\":\"%s\",\"Weight\":\"%s\",\"Member1ID\":\"11\",\"Member1\":\"%s\","
                + "\"Member2ID\":\"12\",\"Member2\":\"%s\"}", (Object[]) food);
    }

    private static JsonObject add(String kundali, String... rows) {
        return AppDriver.post("API_ADD_MONTHLY_INDEGRIENTS", "Dietk_ID", kundali, "MonthlyIng",
                "[" + String.join(",", rows) + "]");
    }

    // as the screens send it: the member fields empty
    private static JsonObject update(String id, String weight) {
        return AppDriver.post("API_UPDATEMONTHLYINDE", "Ing_ID", id, "Ingredient", "Milk", "Weight", weight, "Member1ID", "",
                "Member1SharingPercentage", "", "Member2ID", "", "Member2SharingPercentage", "");
    }

    private static JsonObject show(String kundali, String category) {
        return AppDriver.post("API_SHOWMONTHLY_INGREDIENTS", "DietKID", kundali, "CategoryID", category);
    }

    private static String message(JsonObject reply) {
        return reply.get("message").getAsString();
    }

    private static List<String> fields(JsonObject row, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            values.add(Backend.text(row, key));
        }
        return values;
    }

    private static List<String> column(JsonArray rows, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement row : rows) {
            values.add(Backend.text(row.getAsJsonObject(), key));
        }
        return values;
    }
}
