/*
 * The stand-in backend written for this project: the diet plans and the meal plans.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plan endpoints of the stand-in backend. The fixed diet plans (day, day2, day3, day4) answer one day of the
 * "dayPlans" section of data.json. A meal plan belongs to one user and one date and holds the user's recipes in
 * seven meal slots; plans are kept in memory (generatePlanId, UpdateRecepieCategory, GetCurrentDatePlan,
 * PlanIdDetail, DeleteRecepieByPlan, Resetplan).
 */
public final class MealPlanApi {

    /** The slots in meal order: the label the app sends as Category, and the reply key of PlanIdDetail. */
    static final String[][] SLOTS = {{"EarlyMorning", "DataEarlyMorning"}, {"Breakfast", "DataBreakfast"},
        {"Midmorning", "DataMidMorning"}, {"Lunch", "DataLunch"}, {"Teatime", "DataTeaTime"},
        {"Dinner", "DataDinner"}, {"Bedtime", "DataBedTime"}};

    // Plan id → plan.
    private static final Map<String, Plan> PLANS = new LinkedHashMap<>();

    /** One user's meal plan of one date: slot label → recipe ids, in the order they were added. */
    private static final class Plan {
        final String id;
        final String userId;
        final String date;
        final Map<String, List<String>> slots = new LinkedHashMap<>();

        Plan(String id, String userId, String date) {
            this.id = id;
            this.userId = userId;
            this.date = date;
            for (String[] slot : SLOTS) {
                slots.put(slot[0], new ArrayList<>());
            }
        }
    }

    private MealPlanApi() {
    }

    /** Adds the plan routes. */
    static void register(Backend b) {
        synchronized (PLANS) {
            PLANS.clear();
        }
        for (String name : new String[] {"day", "day2", "day3", "day4"}) {
            b.route(name, form -> day(name, form));
        }
        b.route("generatePlanId", MealPlanApi::generatePlanId);
        b.route("UpdateRecepieCategory", MealPlanApi::addRecipe);
        b.route("GetCurrentDatePlan", MealPlanApi::currentPlan);
        b.route("PlanIdDetail", MealPlanApi::planDetail);
        b.route("DeleteRecepieByPlan", MealPlanApi::deleteRecipe);
        b.route("Resetplan", MealPlanApi::reset);
    }

    // day: "Day-1".."Day-10"; the seven meals of that day of the plan this resource serves.
    private static JsonObject day(String plan, Map<String, String> form) {
        JsonElement day = Backend.data().getAsJsonObject("dayPlans").getAsJsonObject(plan).get(form.getOrDefault("day", ""));
        if (day == null) {
            return Backend.ok("Details not found", new JsonArray());
        }
        return Backend.ok("Success", Backend.array(day.deepCopy()));
    }

    // UserId, CDate (yyyy-MM-dd, "" for today): the user's plan of that date, made when there is none.
    private static JsonObject generatePlanId(Map<String, String> form) {
        String userId = form.getOrDefault("UserId", "");
        if (AccountApi.user(userId) == null) {
            return status("false", "Invalid user");
        }
        String date = form.getOrDefault("CDate", "").trim();
        JsonObject reply = status("true", "success");
        reply.addProperty("PlanID", planOf(userId, date.isEmpty() ? LocalDate.now() : LocalDate.parse(date)).id);
        return reply;
    }

    // PlanId, UserId, RecepieId, CategoyList (seven "0"/"1" flags in meal order): adds the user's recipe to each
    // flagged slot of that plan of the user's that does not hold it yet.
    private static JsonObject addRecipe(Map<String, String> form) {
        String userId = form.getOrDefault("UserId", "");
        String recipeId = form.getOrDefault("RecepieId", "");
        JsonObject recipe = RecipeApi.recipe(recipeId);
        if (AccountApi.user(userId) == null || recipe == null || !Backend.text(recipe, "UserID").equals(userId)) {
            return status("false", "Recipe not found");
        }
        String[] flags = form.getOrDefault("CategoyList", "").split(",");
        synchronized (PLANS) {
            Plan plan = ownPlan(form);
            if (plan == null) {
                return status("false", "Plan not found");
            }
            int added = 0;
            for (int i = 0; i < SLOTS.length && i < flags.length; i++) {
                List<String> slot = plan.slots.get(SLOTS[i][0]);
                if (flags[i].trim().equals("1")) {
                    added++;
                    if (!slot.contains(recipeId)) {
                        slot.add(recipeId);
                    }
                }
            }
            if (added == 0) {
                return status("false", "Select a meal time");
            }
            JsonObject reply = status("true", "Category Update Successfully.");
            reply.addProperty("PlanId", plan.id);
            return reply;
        }
    }

    // UserId: the user's plan of today, or an empty Data.
    private static JsonObject currentPlan(Map<String, String> form) {
        String userId = form.getOrDefault("UserId", "");
        if (AccountApi.user(userId) == null) {
            return status("false", "Invalid user");
        }
        JsonArray rows = new JsonArray();
        synchronized (PLANS) {
            for (Plan plan : PLANS.values()) {
                if (plan.userId.equals(userId) && plan.date.equals(LocalDate.now().toString())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("PlanId", plan.id);
                    row.addProperty("CDate", plan.date);
                    row.addProperty("IsActive", "Y");
                    rows.add(row);
                }
            }
        }
        JsonObject reply = status("true", "success");
        reply.add("Data", rows);
        return reply;
    }

    // PlanId, UserId: the plan's recipes, one array per slot.
    private static JsonObject planDetail(Map<String, String> form) {
        synchronized (PLANS) {
            Plan plan = ownPlan(form);
            if (plan == null) {
                return status("false", "Plan not found");
            }
            JsonObject reply = status("true", "success");
            for (String[] slot : SLOTS) {
                JsonArray rows = new JsonArray();
                for (String recipeId : plan.slots.get(slot[0])) {
                    JsonObject recipe = RecipeApi.recipe(recipeId);
                    // a recipe the user has deleted since drops out of the plan
                    if (recipe != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("PlanId", plan.id);
                        row.addProperty("RecipeID", recipeId);
                        row.addProperty("RecipeImage", Backend.text(recipe, "ReciepeImage"));
                        row.addProperty("RecipeName", Backend.text(recipe, "ReciepeName"));
                        rows.add(row);
                    }
                }
                reply.add(slot[1], rows);
            }
            return reply;
        }
    }

    // PlanId, UserId, RecepieId, Category (a slot label): takes the recipe out of that slot only.
    private static JsonObject deleteRecipe(Map<String, String> form) {
        synchronized (PLANS) {
            Plan plan = ownPlan(form);
            if (plan == null) {
                return status("false", "Plan not found");
            }
            List<String> slot = plan.slots.get(form.getOrDefault("Category", ""));
            if (slot == null || !slot.remove(form.getOrDefault("RecepieId", ""))) {
                return status("false", "Recipe not in this meal");
            }
            return status("true", "Deleted Successfully");
        }
    }

    // PlanId, UserId: drops the plan with all its recipes.
    private static JsonObject reset(Map<String, String> form) {
        synchronized (PLANS) {
            Plan plan = ownPlan(form);
            if (plan == null) {
                return status("false", "Plan not found");
            }
            PLANS.remove(plan.id);
            return status("true", "Plan Reset Successfully");
        }
    }

    /** The plan named by PlanId when it belongs to UserId, else null. */
    private static Plan ownPlan(Map<String, String> form) {
        Plan plan = PLANS.get(form.getOrDefault("PlanId", ""));
        return plan != null && plan.userId.equals(form.getOrDefault("UserId", "")) ? plan : null;
    }

    /** The user's plan of that date, made when there is none. */
    private static Plan planOf(String userId, LocalDate date) {
        synchronized (PLANS) {
            for (Plan plan : PLANS.values()) {
                if (plan.userId.equals(userId) && plan.date.equals(date.toString())) {
                    return plan;
                }
            }
            Plan plan = new Plan(Backend.nextId("plans"), userId, date.toString());
            PLANS.put(plan.id, plan);
            return plan;
        }
    }

    /** {"status": status, "message": message}; the app compares status with the string "true". */
    private static JsonObject status(String status, String message) {
        return Backend.fail(message, status);
    }
}
