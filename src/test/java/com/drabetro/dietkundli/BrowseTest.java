/*
 * Checks the recipe and video browsing screens end to end under Robolectric against the local
 * backend. Each test logs in with a fixed user and walks Home's Recipes tile into the category
 * screen, then opens categories, single recipes or video topics. The private helpers categories,
 * openCategory and openTopic each follow the screen that the last tap started and wait until the
 * server's reply has filled its list, so assertions only read views once the data has arrived.
 * names and search read and drive the recipe list, idling the main looper so that rows are laid
 * out before they are read.
 */
package com.drabetro.dietkundli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.NewRecipeActivity;
import com.drabetro.dietkundli.UI.NewRecipeListActivity;
import com.drabetro.dietkundli.UI.RecipeCategoryActivity;
import com.drabetro.dietkundli.UI.RecipeVideosActivity;
import com.drabetro.dietkundli.UI.Recipeandvideo11Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Browsing recipes and videos: from Login through Home's Recipes tile to the recipe
 * categories, a category's recipes with its search, one recipe, and the video links of a topic.
 * The tall screen lets every category row be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BrowseTest {

    @Test
    public void recipeCategoriesShowOnlyTheVisibleOnes() {
        // categories("rec") has already waited for all 16 rows, so every heading read below
        // belongs to a loaded row.
        RecipeCategoryActivity categories = categories("rec");
        assertEquals("Recipe Category", categories.tittlete.getText().toString());
        List<String> shown = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        for (int i = 0; i < categories.productlist.getChildCount(); i++) {
            // Rows are split by the heading's visibility, because the hidden category still gets a
            // row; 15 shown plus 1 hidden make up the 16 rows waited for.
            TextView heading = categories.productlist.getChildAt(i).findViewById(R.id.heading);
            (heading.getVisibility() == View.VISIBLE ? shown : hidden).add(heading.getText().toString());
        }
        assertEquals(15, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("Weight loss recipes", "Recipes for diabetes")));
        assertEquals(Arrays.asList("Cheat meal recipes"), hidden);
        // nodata staying GONE shows that the filled list was not treated as empty.
        assertEquals(View.GONE, categories.nodata.getVisibility());
    }

    @Test
    public void aCategoryListsItsRecipesAndTheSearchNarrowsThem() {
        RecipeCategoryActivity categories = categories("rec");
        NewRecipeListActivity weightLoss = openCategory(categories, "Weight loss recipes");
        assertEquals("Weight loss recipes", weightLoss.titleView.getText().toString());
        assertEquals(Arrays.asList("Moong dal chilla", "Palak dal", "Sprouted moong salad"), names(weightLoss));
        // Row 1 is the second row, Palak dal in the order that names just returned.
        TextView shortDesc = weightLoss.recipeList.getChildAt(1).findViewById(R.id.shortd);
        assertEquals("Toor dal cooked with spinach and a light cumin tempering", shortDesc.getText().toString());
        // The search box starts hidden; the search icon is what makes it visible.
        AppDriver.click(weightLoss, R.id.ivsearch);
        assertEquals(View.VISIBLE, weightLoss.searchView.getVisibility());
        // The query is in capitals, so the two names containing "dal" match regardless of case and
        // the salad drops out.
        search(weightLoss, "DAL");
        assertEquals(Arrays.asList("Moong dal chilla", "Palak dal"), names(weightLoss));
        // a search that matches nothing empties the list; clearing it brings every row back
        search(weightLoss, "pizza");
        assertEquals(0, weightLoss.recipeList.getChildCount());
        // An empty query restores all three rows of the category.
        search(weightLoss, "");
        assertEquals(3, names(weightLoss).size());

        // The category screen is still open behind the first list, so tapping another row starts a
        // second list screen for follow to pick up.
        NewRecipeListActivity diabetes = openCategory(categories, "Recipes for diabetes");
        assertEquals(Arrays.asList("Moong dal chilla", "Sprouted moong salad"), names(diabetes));

        // a category with nothing in it: the list says so
        NewRecipeListActivity thyroid = openCategory(categories, "Thyroid friendly recipes");
        // The empty reply arrives asynchronously, so the toast is awaited before the empty view
        // and the row count are checked.
        AppDriver.waitForToast("No Products Found");
        assertEquals(View.VISIBLE, thyroid.noDataView.getVisibility());
        assertEquals(0, thyroid.recipeList.getChildCount());
    }

    @Test
    public void aRecipeShowsItsIngredientsAndMethod() {
        NewRecipeListActivity list = openCategory(categories("rec"), "Weight loss recipes");
        // Called for its wait: the rows must exist before row 1 can be tapped.
        names(list);
        list.recipeList.getChildAt(1).performClick();
        NewRecipeActivity palakDal = AppDriver.follow(list, NewRecipeActivity.class);
        // The recipe screen fills its title only when its own server call returns, so a non-empty
        // title gates the content checks.
        AppDriver.waitFor("the recipe", () -> palakDal.titleView.getText().length() > 0);
        assertEquals("Palak dal", palakDal.titleView.getText().toString());
        // startsWith pins only the serving line and the first two ingredients, leaving the rest of
        // the text free.
        assertTrue(palakDal.ingredientsView.getText().toString().startsWith("Serves 3\nRed gram dal: 100 g\nSpinach: 150 g"));
        assertTrue(palakDal.methodView.getText().toString().startsWith("1. Wash the dal"));

        // The list screen is still alive behind the recipe, so tapping row 0 starts another recipe
        // screen.
        list.recipeList.getChildAt(0).performClick();
        NewRecipeActivity chilla = AppDriver.follow(list, NewRecipeActivity.class);
        AppDriver.waitFor("the recipe", () -> chilla.titleView.getText().length() > 0);
        assertEquals("Moong dal chilla", chilla.titleView.getText().toString());
        assertTrue(chilla.methodView.getText().toString().endsWith("4. Serve hot with mint chutney."));
    }

    @Test
    public void aVideoTopicListsItsLinksAndACellOpensItsLink() {
        // In "vid" mode categories() does not wait for rows: this screen shows its topic buttons
        // in vidll rather than the list.
        RecipeCategoryActivity videos = categories("vid");
        assertEquals("Videos", videos.tittlete.getText().toString());
        assertEquals(View.VISIBLE, videos.vidll.getVisibility());
        assertEquals(View.GONE, videos.listll.getVisibility());

        // Passing 2 makes openTopic wait until exactly two link cells are in the grid.
        Recipeandvideo11Activity weightLoss = openTopic(videos, R.id.weg, 2);
        assertEquals("Weightloss", weightLoss.titleView.getText().toString());
        assertEquals("Moong dal chilla, a high protein breakfast", cellText(weightLoss, 1, R.id.desc));
        weightLoss.productGrid.getChildAt(1).findViewById(R.id.link).performClick();
        // The link tap starts a view intent, which is read from the application's queue of started
        // screens.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.youtube.com/results?search_query=moong+dal+chilla+recipe"), view.getData());

        Recipeandvideo11Activity cholesterol = openTopic(videos, R.id.chl, 2);
        assertEquals("Cholesterol", cholesterol.titleView.getText().toString());
        assertEquals("Eating for healthy cholesterol", cellText(cholesterol, 0, R.id.desc));
        assertEquals("https://www.youtube.com/results?search_query=low+cholesterol+indian+diet", cellText(cholesterol, 0, R.id.link));

        // a topic with nothing in it
        Recipeandvideo11Activity infertility = openTopic(videos, R.id.Inf, 0);
        // With 0 cells openTopic waited for nothing, so this toast is what shows that the empty
        // reply has been handled.
        AppDriver.waitForToast("No Products Found");
        assertEquals(0, infertility.contactdatalist.size());
    }

    /** Login → Home → Recipes tile → the recipe ("rec") or video ("vid") button. */
    private static RecipeCategoryActivity categories(String mode) {
        // Logs in with a fixed user and password known to the backend, not a user made by newUser.
        Home home = AppDriver.login("asha", "asha123");
        AppDriver.click(home, R.id.llRecipes);
        RecipeVideosActivity tile = AppDriver.follow(home, RecipeVideosActivity.class);
        AppDriver.click(tile, mode.equals("rec") ? R.id.rec : R.id.video);
        RecipeCategoryActivity categories = AppDriver.follow(tile, RecipeCategoryActivity.class);
        if (mode.equals("rec")) {
            // 16 rows means 15 visible categories plus the hidden one.
            AppDriver.waitFor("the categories", () -> categories.productlist.getChildCount() == 16);
        }
        return categories;
    }

    private static NewRecipeListActivity openCategory(RecipeCategoryActivity categories, String name) {
        for (int i = 0; i < categories.productlist.getChildCount(); i++) {
            View row = categories.productlist.getChildAt(i);
            // Taps every row whose heading matches the name; if none matches, nothing starts and
            // follow times out.
            if (((TextView) row.findViewById(R.id.heading)).getText().toString().equals(name)) {
                row.performClick();
            }
        }
        return AppDriver.follow(categories, NewRecipeListActivity.class);
    }

    private static Recipeandvideo11Activity openTopic(RecipeCategoryActivity videos, int button, int cells) {
        AppDriver.click(videos, button);
        Recipeandvideo11Activity topic = AppDriver.follow(videos, Recipeandvideo11Activity.class);
        if (cells > 0) {
            // Skipped when no cells are expected, since a count of 0 would hold before the reply
            // arrives too.
            AppDriver.waitFor("the links", () -> topic.productGrid.getChildCount() == cells);
        }
        return topic;
    }

    /** Waits for the loaded rows, then returns the names the list shows. */
    private static List<String> names(NewRecipeListActivity list) {
        // A non-null adapter means the reply has been handled; the idle that follows lets the
        // RecyclerView lay out its rows.
        AppDriver.waitFor("the recipes", () -> list.adapter != null);
        AppDriver.idle();
        List<String> names = new ArrayList<>();
        RecyclerView rows = list.recipeList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // txt_nthinstallment is the row's name view in this list.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_nthinstallment)).getText().toString());
        }
        return names;
    }

    private static void search(NewRecipeListActivity list, String text) {
        // Changes the query without submitting it, so only the text-change path filters the rows.
        list.searchView.setQuery(text, false);
        AppDriver.idle();
    }

    private static String cellText(Recipeandvideo11Activity topic, int cell, int id) {
        // Reads a view inside one grid cell, as cell index and view id.
        return ((TextView) ((ViewGroup) topic.productGrid.getChildAt(cell)).findViewById(id)).getText().toString();
    }
}
