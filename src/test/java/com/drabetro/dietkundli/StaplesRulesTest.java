/*
 * Checks the phone's local staples store (`DbHelper`) directly, without the UI. Rows are inserted
 * through one helper that passes the same nutrient and share fields each time, then read back per
 * family and category and turned into "name weight first-share" strings. The checks cover the
 * refused duplicate, newest-first order, an update and a delete limited to one row, and the zero
 * counts of an empty store.
 */
package com.drabetro.dietkundli;

import static org.junit.Assert.assertEquals;

import com.drabetro.dietkundli.Database.DbHelper;
import com.drabetro.dietkundli.Model.Indegrient_Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone's local store under the staple screens (DbHelper): one row per food and family,
 * newest first; an edit and a delete touch only their own row.
 */
@RunWith(RobolectricTestRunner.class)
public class StaplesRulesTest {

    @Test
    public void theLocalStoreKeepsOneRowPerFoodAndFamilyNewestFirst() {
        // Each test builds its own store on the test application.
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        insert(db, "1", "Rice", "1500.0", "f1");
        insert(db, "2", "Bengal gram dal", "500.0", "f1");
        // Same category, food and family as the first rice row: the insert is refused with a
        // toast, and 1500.0 stays the stored weight.
        insert(db, "1", "Rice", "200.0", "f1");
        assertEquals("Ingredients already Exist", ShadowToast.getTextOfLatestToast());
        // The same food under another family counts as a separate row.
        insert(db, "1", "Rice", "700.0", "f2");
        insert(db, "1", "Wheat flour", "300.0", "f1");
        // Wheat flour was inserted after rice, so newest first puts it at index 0. Inserted names
        // read back with two spaces before the weight, and the assertions keep that exact text.
        assertEquals(Arrays.asList("Wheat flour  300.0 60", "Rice  1500.0 60"), rows(db.getinde("f1", "1")));
        assertEquals(Arrays.asList("Bengal gram dal  500.0 60"), rows(db.getinde("f1", "2")));
        // Index 1 is rice, given the newest-first order just checked.
        Indegrient_Model rice = db.getinde("f1", "1").get(1);
        // The update returns 1, one row changed. It writes 2000.0 as the weight and 30 as the
        // first share, and the name comes back with one space.
        assertEquals(1, db.updateMonthlyStaples("1", "Rice", "2000.0", "11", "30", "12", "70", "0", "0", "0", "0", "0", "0",
                "0", "0", "f1", rice.getId()));
        assertEquals(Arrays.asList("Wheat flour  300.0 60", "Rice 2000.0 30"), rows(db.getinde("f1", "1")));
        // Deletes by the model fetched above; family f2's rice must survive it.
        db.deleteinde(rice);
        assertEquals(Arrays.asList("Wheat flour  300.0 60"), rows(db.getinde("f1", "1")));
        assertEquals(Arrays.asList("Rice  700.0 60"), rows(db.getinde("f2", "1")));
    }

    @Test
    public void aNewStoreCountsNoFamilies() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        // A new store has no families: both the count and the list are zero or empty.
        assertEquals(0, db.getFamilyCount());
        assertEquals(0, db.getFamilys().size());
    }

    private static void insert(DbHelper db, String category, String food, String weight, String family) {
        // Every inserted row gets the same fixed values after the weight; the fifth argument, 60,
        // is what `getM1` returns and the row strings show.
        db.insertMonthlyStaples(category, food, weight, "11", "60", "12", "40", "0", "0", "0", "0", "0", "0", "0", "0",
                family);
    }

    private static List<String> rows(List<Indegrient_Model> rows) {
        List<String> shown = new ArrayList<>();
        for (Indegrient_Model m : rows) {
            // Each row is turned into name, weight and first share joined by spaces, so one string
            // shows which row the store returned.
            shown.add(m.getInde_name() + " " + m.getKgs() + " " + m.getM1());
        }
        return shown;
    }
}
