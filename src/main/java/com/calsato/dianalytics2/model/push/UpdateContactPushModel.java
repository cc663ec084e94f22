/*
 * Carries a contact update for Gson to write as JSON: the application ID, a map of contact
 * attributes, the new and previous push tokens, the language and a GUID. There is one constructor
 * taking every field, plus accessors.
 */
package com.calsato.dianalytics2.model.push;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class UpdateContactPushModel {

    @SerializedName("ApplicationId")
    public String applicationId;
    @SerializedName("Contact")
    public HashMap<String, Object> contact;
    @SerializedName("Token")
    public String token;
    /**
     * Written as OldToken here, with a capital O, whereas SetTokenPushModel writes oldToken.
     */
    @SerializedName("OldToken")
    public String oldToken;
    @SerializedName("Language")
    public String language;
    @SerializedName("Guid")
    public String guid;

    public UpdateContactPushModel(String applicationId, HashMap<String, Object> contact, String token, String oldToken, String language, String guid) {
        this.applicationId = applicationId;
        this.contact = contact;
        this.token = token;
        this.oldToken = oldToken;
        this.language = language;
        this.guid = guid;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public HashMap<String, Object> getContact() {
        return contact;
    }

    public void setContact(HashMap<String, Object> contact) {
        this.contact = contact;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOldToken() {
        return oldToken;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
