/*
 * The stand-in backend written for this project: families and their members.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The family endpoints of the stand-in backend: API_GETFAMILY, API_INSERTFAMILY, EditFamilyName,
 * EditFamilyName_proper, DeleteFamilyName, API_GET_FAMILY_MEMBERS, API_INSERT_FAMILY_MEMBERS,
 * API_UPDATE_FAMILY_MEMBERS, API_UPDATE_SHARING_PATTERN and DeleteFamilyMember. Each user keeps at most
 * MAX_FAMILIES families and each family at most 6 members; deleting a family deletes its members. Seeded from the
 * "families" and "familyMembers" sections of data.json, then kept in memory.
 */
public final class FamilyApi {

    /** The most families one user may keep. */
    static final int MAX_FAMILIES = 5;
    /** The most members one family may keep. */
    static final int MAX_MEMBERS = 6;

    // Both in insertion order, which is the order the app shows them in.
    private static final Map<String, JsonObject> FAMILIES = new LinkedHashMap<>();
    private static final Map<String, JsonObject> MEMBERS = new LinkedHashMap<>();
    private static final String[] MEMBER_FIELDS = {"Name", "Relation", "Age", "Gender", "Height", "Weight", "IsPreg",
        "IsLacMother"};

    private FamilyApi() {
    }

    /** Loads the seeded families and members and adds the family routes. */
    static void register(Backend b) {
        synchronized (FAMILIES) {
            FAMILIES.clear();
            MEMBERS.clear();
            for (JsonElement e : Backend.copy("families").getAsJsonArray()) {
                FAMILIES.put(Backend.text(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
            for (JsonElement e : Backend.copy("familyMembers").getAsJsonArray()) {
                MEMBERS.put(Backend.text(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        b.route("API_GETFAMILY", FamilyApi::getFamilies);
        b.route("API_INSERTFAMILY", FamilyApi::insertFamily);
        b.route("EditFamilyName", FamilyApi::editFamilyName);
        b.route("EditFamilyName_proper", FamilyApi::renameFamily);
        b.route("DeleteFamilyName", FamilyApi::deleteFamily);
        b.route("API_GET_FAMILY_MEMBERS", FamilyApi::getMembers);
        b.route("API_INSERT_FAMILY_MEMBERS", FamilyApi::insertMember);
        b.route("API_UPDATE_FAMILY_MEMBERS", FamilyApi::updateMember);
        b.route("API_UPDATE_SHARING_PATTERN", FamilyApi::updateSharing);
        b.route("DeleteFamilyMember", FamilyApi::deleteMember);
    }

    /**
     * Copies of the members of a family, in the order the app shows them: {id, Name, Relation, Age, Gender, Height,
     * Weight, IsPreg, IsLacMother, SharingPercentage}. Empty for an unknown family.
     */
    public static List<JsonObject> members(String familyId) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (FAMILIES) {
            for (JsonObject m : MEMBERS.values()) {
                if (Backend.text(m, "FamilyID").equals(familyId)) {
                    JsonObject row = m.deepCopy();
                    row.remove("FamilyID");
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The name of a member, or "" for an unknown one (an empty share slot). */
    public static String memberName(String memberId) {
        synchronized (FAMILIES) {
            JsonObject m = MEMBERS.get(memberId);
            return m == null ? "" : Backend.text(m, "Name");
        }
    }

    /** A copy of the family {id, Name, UserID}, or null. */
    public static JsonObject family(String familyId) {
        synchronized (FAMILIES) {
            JsonObject f = FAMILIES.get(familyId);
            return f == null ? null : f.deepCopy();
        }
    }

    // ID (user) → the user's families [{id, Name}].
    private static JsonObject getFamilies(Map<String, String> form) {
        String userId = form.getOrDefault("ID", "");
        if (AccountApi.user(userId) == null) {
            return Backend.ok("Failed to Login", new JsonArray());
        }
        JsonArray rows = new JsonArray();
        synchronized (FAMILIES) {
            for (JsonObject f : FAMILIES.values()) {
                if (Backend.text(f, "UserID").equals(userId)) {
                    rows.add(row(f));
                }
            }
        }
        return Backend.ok("success", rows);
    }

    // ID (user), FamilyName → the new family [{id, Name}], at most MAX_FAMILIES per user.
    private static JsonObject insertFamily(Map<String, String> form) {
        String userId = form.getOrDefault("ID", "");
        String name = form.getOrDefault("FamilyName", "");
        if (AccountApi.user(userId) == null) {
            return Backend.ok("Failed to Login", new JsonArray());
        }
        if (name.trim().isEmpty()) {
            return Backend.ok("Failed", new JsonArray());
        }
        JsonObject f = new JsonObject();
        synchronized (FAMILIES) {
            if (familiesOf(userId) >= MAX_FAMILIES) {
                return Backend.ok("Can not add family more", new JsonArray());
            }
            f.addProperty("id", Backend.nextId("families"));
            f.addProperty("Name", name);
            f.addProperty("UserID", userId);
            FAMILIES.put(Backend.text(f, "id"), f);
        }
        return Backend.ok("success", Backend.array(row(f)));
    }

    // ID (family) → [{id, Name}] of that family.
    private static JsonObject editFamilyName(Map<String, String> form) {
        JsonObject f = family(form.getOrDefault("ID", ""));
        if (f == null) {
            return Backend.ok("Failed", new JsonArray());
        }
        return Backend.ok("success", Backend.array(row(f)));
    }

    // ID (family), Name → renames it; a blank name is refused with the message the app shows.
    private static JsonObject renameFamily(Map<String, String> form) {
        String name = form.getOrDefault("Name", "");
        if (name.trim().isEmpty()) {
            return Backend.ok("Enter Proper Family Title", new JsonArray());
        }
        synchronized (FAMILIES) {
            JsonObject f = FAMILIES.get(form.getOrDefault("ID", ""));
            if (f == null) {
                return Backend.ok("Failed", new JsonArray());
            }
            f.addProperty("Name", name);
            return Backend.ok("success", Backend.array(row(f)));
        }
    }

    // ID (family), UserID → deletes the user's family and its members.
    private static JsonObject deleteFamily(Map<String, String> form) {
        String familyId = form.getOrDefault("ID", "");
        synchronized (FAMILIES) {
            JsonObject f = FAMILIES.get(familyId);
            if (f == null || !Backend.text(f, "UserID").equals(form.getOrDefault("UserID", ""))) {
                return Backend.ok("Failed");
            }
            FAMILIES.remove(familyId);
            MEMBERS.values().removeIf(m -> Backend.text(m, "FamilyID").equals(familyId));
        }
        return Backend.ok("Success");
    }

    // ID (user), FamilyID → the family's members.
    private static JsonObject getMembers(Map<String, String> form) {
        String userId = form.getOrDefault("ID", "");
        if (AccountApi.user(userId) == null) {
            return Backend.ok("Failed to Login", new JsonArray());
        }
        JsonObject f = family(form.getOrDefault("FamilyID", ""));
        if (f == null || !Backend.text(f, "UserID").equals(userId)) {
            return Backend.ok("Failed", new JsonArray());
        }
        JsonArray rows = new JsonArray();
        members(Backend.text(f, "id")).forEach(rows::add);
        return Backend.ok("success", rows);
    }

    // ID (user), FamilyID and the member fields → the new member [{id, Name}], at most MAX_MEMBERS per family.
    private static JsonObject insertMember(Map<String, String> form) {
        String userId = form.getOrDefault("ID", "");
        String familyId = form.getOrDefault("FamilyID", "");
        if (AccountApi.user(userId) == null) {
            return Backend.ok("Failed to Login", new JsonArray());
        }
        if (!valid(form)) {
            return Backend.ok("Failed", new JsonArray());
        }
        JsonObject m = new JsonObject();
        synchronized (FAMILIES) {
            JsonObject f = FAMILIES.get(familyId);
            if (f == null || !Backend.text(f, "UserID").equals(userId)) {
                return Backend.ok("Failed", new JsonArray());
            }
            if (members(familyId).size() >= MAX_MEMBERS) {
                return Backend.ok("Can not add family member more than 6", new JsonArray());
            }
            m.addProperty("id", Backend.nextId("familyMembers"));
            m.addProperty("FamilyID", familyId);
            for (String key : MEMBER_FIELDS) {
                m.addProperty(key, form.getOrDefault(key, ""));
            }
            m.addProperty("SharingPercentage", "0");
            MEMBERS.put(Backend.text(m, "id"), m);
        }
        return Backend.ok("success", Backend.array(row(m)));
    }

    // ID (member) and the member fields → the member [{id, Name}]; its family and share stay.
    private static JsonObject updateMember(Map<String, String> form) {
        if (!valid(form)) {
            return Backend.ok("Failed", new JsonArray());
        }
        synchronized (FAMILIES) {
            JsonObject m = MEMBERS.get(form.getOrDefault("ID", ""));
            if (m == null) {
                return Backend.ok("Failed", new JsonArray());
            }
            for (String key : MEMBER_FIELDS) {
                m.addProperty(key, form.getOrDefault(key, ""));
            }
            return Backend.ok("success", Backend.array(row(m)));
        }
    }

    // ID (member), SharingPercentage: a whole number 0..100.
    private static JsonObject updateSharing(Map<String, String> form) {
        String share = form.getOrDefault("SharingPercentage", "").trim();
        synchronized (FAMILIES) {
            JsonObject m = MEMBERS.get(form.getOrDefault("ID", ""));
            if (m == null || !share.matches("\\d{1,3}") || Integer.parseInt(share) > 100) {
                return Backend.ok("Failed to Add Sharing Percentage", new JsonArray());
            }
            m.addProperty("SharingPercentage", String.valueOf(Integer.parseInt(share)));
            return Backend.ok("success", Backend.array(row(m)));
        }
    }

    // ID (member) → deletes it.
    private static JsonObject deleteMember(Map<String, String> form) {
        synchronized (FAMILIES) {
            return Backend.ok(MEMBERS.remove(form.getOrDefault("ID", "")) == null ? "Failed" : "Success");
        }
    }

    // A member needs a name, a numeric age (the app parses it) and a gender of Male or Female.
    private static boolean valid(Map<String, String> form) {
        try {
            Double.parseDouble(form.getOrDefault("Age", ""));
        } catch (NumberFormatException e) {
            return false;
        }
        return !form.getOrDefault("Name", "").trim().isEmpty()
                && form.getOrDefault("Gender", "").matches("(?i)male|female");
    }

    private static int familiesOf(String userId) {
        int n = 0;
        for (JsonObject f : FAMILIES.values()) {
            if (Backend.text(f, "UserID").equals(userId)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject row(JsonObject record) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Backend.text(record, "id"));
        row.addProperty("Name", Backend.text(record, "Name"));
        return row;
    }
}
