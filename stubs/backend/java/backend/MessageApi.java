/*
 * The stand-in backend written for this project: the chat with the dietician and the videos of the Advice screens.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Advice endpoints of the stand-in backend. Each message is kept as {id, SenderID, ReceiverID, Message, IsRead,
 * CreatedOn}, IsRead being the receiver's read flag; the dietician is user "1". API_GETMSG lists a user's
 * conversation newest first (the chat draws item 0 at the bottom), its first row's IsRead "False" while a message
 * to that user is unread (Home's badge reads only that row); API_SENDMSG stores a user's message to the dietician;
 * readmsg sets the read flag of the messages sent to a user. A user with no messages gets "No Data", which Home
 * leaves alone.
 * GetAllVideos lists the "videos" section of data.json.
 */
public final class MessageApi {

    /** The dietician's user id. */
    static final String DIETICIAN = "1";

    private static final List<JsonObject> MESSAGES = new ArrayList<>();

    private MessageApi() {
    }

    /** Loads the seeded messages and adds the Advice routes. */
    static void register(Backend b) {
        synchronized (MESSAGES) {
            MESSAGES.clear();
            for (JsonElement e : Backend.copy("messages").getAsJsonArray()) {
                MESSAGES.add(e.getAsJsonObject());
            }
        }
        b.route("API_GETMSG", MessageApi::messages);
        b.route("API_SENDMSG", MessageApi::send);
        b.route("readmsg", MessageApi::read);
        b.route("GetAllVideos", form -> {
            JsonArray data = Backend.copy("videos").getAsJsonArray();
            return Backend.ok(data.size() == 0 ? "No Data" : "success", data);
        });
    }

    // SenderID: the user's messages to and from the dietician, newest first. No user (Home polls on after a logout)
    // has nothing to report.
    private static JsonObject messages(Map<String, String> form) {
        String user = form.getOrDefault("SenderID", "");
        if (!user.isEmpty() && AccountApi.user(user) == null) {
            return Backend.fail("Failed to Login", "0");
        }
        JsonArray data = new JsonArray();
        String unread = "True";
        synchronized (MESSAGES) {
            for (int i = MESSAGES.size() - 1; i >= 0; i--) {
                JsonObject m = MESSAGES.get(i);
                if (user.equals(Backend.text(m, "ReceiverID")) && "False".equals(Backend.text(m, "IsRead"))) {
                    unread = "False";
                }
                if (user.equals(Backend.text(m, "SenderID")) || user.equals(Backend.text(m, "ReceiverID"))) {
                    data.add(m.deepCopy());
                }
            }
        }
        if (data.size() == 0) {
            return Backend.ok("No Data", data);
        }
        // Home reads the first row only: it tells whether the user has a message not yet read
        data.get(0).getAsJsonObject().addProperty("IsRead", unread);
        return Backend.ok("Success", data);
    }

    // SenderID, Message: a new message from the user to the dietician, unread by the dietician.
    private static JsonObject send(Map<String, String> form) {
        String user = form.getOrDefault("SenderID", "");
        if (AccountApi.user(user) == null) {
            return Backend.ok("Invalid Sender ID");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", Backend.nextId("messages"));
        m.addProperty("SenderID", user);
        m.addProperty("ReceiverID", DIETICIAN);
        m.addProperty("Message", form.getOrDefault("Message", ""));
        m.addProperty("IsRead", "False");
        m.addProperty("CreatedOn", Backend.now());
        synchronized (MESSAGES) {
            MESSAGES.add(m);
        }
        return Backend.ok("Success");
    }

    // IsRead ("1" read, else unread), ID, From ("app"): sets the flag of every message sent to user ID.
    private static JsonObject read(Map<String, String> form) {
        String user = form.getOrDefault("ID", "");
        if (AccountApi.user(user) == null) {
            return Backend.ok("Invalid Sender ID");
        }
        String flag = "1".equals(form.get("IsRead")) ? "True" : "False";
        synchronized (MESSAGES) {
            for (JsonObject m : MESSAGES) {
                if (user.equals(Backend.text(m, "ReceiverID"))) {
                    m.addProperty("IsRead", flag);
                }
            }
        }
        return Backend.ok("Success");
    }
}
