package com.drabetro.dietkundli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.drabetro.dietkundli.UI.Foodrich2Activity;
import com.drabetro.dietkundli.UI.GalleryActivity;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.NutrientRichFoodActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/**
 * Nutrient-rich foods and the gallery: from Login through Home's Meal Planner dialog to the
 * nutrient lists, and through the gallery tile to the stories and nutrition pictures (the portion table
 * is checked by RecipeTest, from the Nutrients value menu). Native graphics let a test read the colour of
 * the veg / non-veg mark Glide draws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoodsTest {

    @Test
    public void nutrientListsShowTheirRichestFoodsAndTheSearchNarrowsThem() throws Exception {
        Home home = AppDriver.login("asha", "asha123");
        mealPlanner(home).findViewById(R.id.skip).performClick();
        NutrientRichFoodActivity menu = AppDriver.follow(home, NutrientRichFoodActivity.class);

        Foodrich2Activity protein = open(menu, "Protein Rich Foods");
        assertEquals("Protein Rich Foods", protein.titleText.getText().toString());
        List<String> rows = rows(protein);
        assertEquals("Groundnut | 17% of energy from protein | 23.6 g", rows.get(0));
        assertEquals("Chicken | 76% of energy from protein | 21.8 g", rows.get(3));
        assertEquals(6, rows.size());
        View groundnut = protein.productGrid.getChildAt(0);
        assertEquals("veg", mark(groundnut));
        assertEquals("non-veg", mark(protein.productGrid.getChildAt(3)));
        assertEquals("http://images.example/Admin/NurientRichFood/groundnut.jpg", picture(groundnut.findViewById(R.id.img)));

        AppDriver.click(protein, R.id.ivsearch);
        search(protein, "DAL");
        assertEquals(Arrays.asList("Black gram dal", "Red gram dal", "Bengal gram dal"), names(rows(protein)));
        // a search that matches nothing empties the grid; clearing it brings every food back
        search(protein, "pizza");
        assertEquals(0, protein.productGrid.getChildCount());
        search(protein, "");
        assertEquals(6, protein.productGrid.getChildCount());

        Foodrich2Activity iron = open(menu, "Iron rich foods");
        assertEquals(Arrays.asList("Turmeric | 41.4 mg | per 100 g, 349 kcal", "Cumin seeds | 11.7 mg | per 100 g, 356 kcal"),
                rows(iron).subList(0, 2));

        // two minutes on the screen bring the rate prompt
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("Rate Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void galleryShowsStoriesOrNutritionPicturesAndTheSearchNarrowsThem() throws Exception {
        Home home = AppDriver.login("ravi", "ravi123");
        AppDriver.click(home, R.id.ll_contact_us2);
        GalleryActivity gallery = AppDriver.follow(home, GalleryActivity.class);
        List<String> stories = Arrays.asList("story_weightloss.jpg", "story_diabetes.jpg");
        AppDriver.waitFor("the stories", () -> gallery.productGrid.getChildCount() == 2);
        assertEquals(stories, pictures(gallery.productGrid, R.id.productimg));
        // the gallery icon swaps the grid for the horizontal list
        AppDriver.click(gallery, R.id.gal);
        assertEquals(stories, pictures(gallery.productRecycler, R.id.productimg1));
        AppDriver.click(gallery, R.id.ivBack1);

        AppDriver.click(gallery, R.id.ivsearch);
        gallery.searchView.setQuery("sugar", false);
        AppDriver.idle();
        assertEquals(Arrays.asList("story_diabetes.jpg"), pictures(gallery.productGrid, R.id.productimg));
        gallery.searchView.setQuery("", false);

        AppDriver.click(gallery, R.id.Nutr);
        List<String> nutritions = Arrays.asList("nutrition_iron.jpg", "nutrition_calcium.jpg");
        AppDriver.waitFor("the nutrition pictures", () -> nutritions.equals(pictures(gallery.productGrid, R.id.productimg)));
        // a tap shows the picture full size
        gallery.productGrid.getChildAt(1).findViewById(R.id.productimg).performClick();
        ImageView full = gallery.imageDialog.findViewById(R.id.ivImage_dialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("http://app.example/Admin/Gallery/nutrition_calcium.jpg", picture(full));
        gallery.imageDialog.dismiss();
        // a search that matches nothing
        gallery.searchView.setQuery("vitamin b12", false);
        AppDriver.idle();
        assertEquals(0, gallery.productGrid.getChildCount());
    }

    /** Home's Meal Planner tile: its dialog. */
    private static Dialog mealPlanner(Home home) {
        AppDriver.click(home, R.id.ll_contact_us);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the menu row with this label and waits for the list it opens. */
    private static Foodrich2Activity open(NutrientRichFoodActivity menu, String label) {
        ListView list = menu.nutrientList;
        int position = Arrays.asList(NutrientRichFoodActivity.LABELS).indexOf(label);
        list.performItemClick(list.getChildAt(position), position, position);
        Foodrich2Activity foods = AppDriver.follow(menu, Foodrich2Activity.class);
        AppDriver.waitFor("the foods", () -> foods.productGrid.getChildCount() > 0);
        return foods;
    }

    /** The grid cells of a food list as their shown texts. */
    private static List<String> rows(Foodrich2Activity foods) {
        AppDriver.idle();
        return AppDriver.cells(foods.productGrid);
    }

    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    private static void search(Foodrich2Activity foods, String text) {
        foods.searchView.setQuery(text, false);
        AppDriver.idle();
    }

    /** "veg" or "non-veg", from the colour of the mark in a cell (green or red). */
    private static String mark(View cell) {
        ImageView mark = cell.findViewById(R.id.categarytxt);
        AppDriver.waitFor("the mark", () -> mark.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) mark.getDrawable()).getBitmap();
        int colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.green(colour) > Color.red(colour) ? "veg" : "non-veg";
    }

    /** The address of the picture Glide was asked to load into this view. */
    private static String picture(View view) throws Exception {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /** The picture file of each shown cell of a grid or list. */
    private static List<String> pictures(ViewGroup cells, int image) {
        List<String> files = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            try {
                String address = picture(cells.getChildAt(i).findViewById(image));
                files.add(address.substring(address.lastIndexOf('/') + 1));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return files;
    }
}
