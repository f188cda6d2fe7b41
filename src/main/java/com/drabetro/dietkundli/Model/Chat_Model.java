/*
 * Holds one message's fields as strings, exactly as the server sends them. Only the sender, text
 * and creation time have getters; the other fields are public.
 */
package com.drabetro.dietkundli.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message, filled by Gson from the "data" array of the message list reply.
 */
public class Chat_Model {

    /**
     * SerializedName maps the JSON key to the field. Expose matters only when the Gson instance is
     * built to exclude unannotated fields.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("SenderID")
    @Expose
    public String senderID;
    @SerializedName("ReceiverID")
    @Expose
    public String receiverID;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("IsRead")
    @Expose
    public String isRead;
    @SerializedName("CreatedOn")
    @Expose
    public String createdOn;

    public String getSenderID() {
        return senderID;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
