/*
 * The stand-in backend written for this project: the account area.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account endpoints of the stand-in backend: Login, ForgotPassword, ChangePassword, getuseractivate,
 * Register_insert, UserValidation and ResendOTP. Users come from the "users" section of data.json and are kept in
 * memory. One-time passwords and the forgotten-password SMS are written to the log instead of being sent.
 */
public final class AccountApi {

    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new SecureRandom();

    private AccountApi() {
    }

    /** Loads the seeded users and adds the account routes. */
    static void register(Backend b) {
        USERS.clear();
        OTPS.clear();
        for (JsonElement e : Backend.copy("users").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            String id = Backend.text(user, "id");
            USERS.put(id, user);
            if (user.has("OTP")) {
                OTPS.put(id, Backend.text(user, "OTP"));
            }
        }
        b.route("Login", AccountApi::login);
        b.route("ForgotPassword", AccountApi::forgotPassword);
        b.route("ChangePassword", AccountApi::changePassword);
        b.route("getuseractivate", AccountApi::userActivate);
        b.route("Register_insert", AccountApi::registerInsert);
        b.route("UserValidation", AccountApi::userValidation);
        b.route("ResendOTP", AccountApi::resendOtp);
    }

    /** The user's current one-time password, or null when none is pending (for tests in the same JVM). */
    public static String otpOf(String userId) {
        return OTPS.get(userId);
    }

    /** The live record of user id, or null. */
    public static JsonObject user(String id) {
        return id == null ? null : USERS.get(id);
    }

    // Username, Password, Deviceid: the name may be the username, the mobile number or the e-mail.
    private static JsonObject login(Map<String, String> form) {
        JsonObject user = byLoginName(form.getOrDefault("Username", ""));
        if (user == null || !Backend.text(user, "Password").equals(form.getOrDefault("Password", ""))) {
            return Backend.fail("Invalid Credentials", "0");
        }
        if ("0".equals(Backend.text(user, "IsActiveUser"))) {
            return Backend.fail("User is blocked", "0");
        }
        user.addProperty("Deviceid", form.getOrDefault("Deviceid", ""));
        return Backend.ok("success", Backend.array(loginRow(user)));
    }

    // username: "sends" the password to the registered mobile.
    private static JsonObject forgotPassword(Map<String, String> form) {
        JsonObject user = byLoginName(form.getOrDefault("username", ""));
        if (user == null) {
            return Backend.fail("Invalid username", "0");
        }
        Backend.log("SMS to " + Backend.text(user, "MobileNo") + ": Your password is "
                + Backend.text(user, "Password"));
        return Backend.ok("success");
    }

    // ID, OldPassword, Password.
    private static JsonObject changePassword(Map<String, String> form) {
        JsonObject user = user(form.get("ID"));
        synchronized (USERS) {
            if (user == null || !Backend.text(user, "Password").equals(form.getOrDefault("OldPassword", ""))) {
                return Backend.fail("Invalid old password", "0");
            }
            user.addProperty("Password", form.getOrDefault("Password", ""));
        }
        return Backend.ok("success");
    }

    // UserID → [{"IsActiveUser": "1" | "0"}].
    private static JsonObject userActivate(Map<String, String> form) {
        JsonObject user = user(form.get("UserID"));
        if (user == null) {
            return Backend.fail("Failed to Login", "0");
        }
        JsonObject row = new JsonObject();
        row.addProperty("IsActiveUser", Backend.text(user, "IsActiveUser"));
        return Backend.ok("success", Backend.array(row));
    }

    // Name, Address, Age, MobileNo, EmailID, Height, Weight, Password, Gender → a new unvalidated user.
    private static JsonObject registerInsert(Map<String, String> form) {
        String mobile = form.getOrDefault("MobileNo", "").trim();
        String email = form.getOrDefault("EmailID", "").trim();
        JsonObject user = new JsonObject();
        synchronized (USERS) {
            for (JsonObject u : USERS.values()) {
                if (Backend.text(u, "MobileNo").equals(mobile)
                        || (!email.isEmpty() && Backend.text(u, "emailid").equalsIgnoreCase(email))) {
                    return Backend.fail("User already exists", "0");
                }
            }
            String id = Backend.nextId("users");
            user.addProperty("id", id);
            user.addProperty("Name", form.getOrDefault("Name", ""));
            user.addProperty("username", mobile);
            user.addProperty("Password", form.getOrDefault("Password", ""));
            user.addProperty("MobileNo", mobile);
            user.addProperty("emailid", email);
            user.addProperty("Address", form.getOrDefault("Address", ""));
            user.addProperty("Age", form.getOrDefault("Age", ""));
            user.addProperty("Gender", form.getOrDefault("Gender", ""));
            user.addProperty("Height", form.getOrDefault("Height", ""));
            user.addProperty("Weight", form.getOrDefault("Weight", ""));
            user.addProperty("isValidate", "0");
            user.addProperty("IsActiveUser", "1");
            user.addProperty("Deviceid", "");
            USERS.put(id, user);
        }
        String id = Backend.text(user, "id");
        newOtp(user);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        return Backend.ok("success", Backend.array(row));
    }

    // ID, OTP: the right one validates the user (the reply also carries the login row).
    private static JsonObject userValidation(Map<String, String> form) {
        String id = form.getOrDefault("ID", "");
        JsonObject user = user(id);
        String otp = form.getOrDefault("OTP", "").trim();
        if (user == null || otp.isEmpty() || !OTPS.remove(id, otp)) {
            return Backend.fail("Invalid OTP", "0");
        }
        user.addProperty("isValidate", "1");
        return Backend.ok("success", Backend.array(loginRow(user)));
    }

    // ID → a new one-time password; the old one stops working.
    private static JsonObject resendOtp(Map<String, String> form) {
        JsonObject user = user(form.get("ID"));
        if (user == null) {
            return Backend.fail("Invalid user", "0");
        }
        newOtp(user);
        return Backend.ok("success");
    }

    private static void newOtp(JsonObject user) {
        String id = Backend.text(user, "id");
        String otp;
        do {
            otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        } while (otp.equals(OTPS.get(id)));
        OTPS.put(id, otp);
        Backend.log("OTP for " + Backend.text(user, "MobileNo") + ": " + otp);
    }

    private static JsonObject byLoginName(String name) {
        String n = name.trim();
        if (n.isEmpty()) {
            return null;
        }
        for (JsonObject u : USERS.values()) {
            if (Backend.text(u, "username").equalsIgnoreCase(n) || Backend.text(u, "MobileNo").equals(n)
                    || Backend.text(u, "emailid").equalsIgnoreCase(n)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject loginRow(JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"id", "Name", "username", "emailid", "isValidate"}) {
            row.addProperty(key, Backend.text(user, key));
        }
        return row;
    }
}
