/*
 * Carries the fields for registering a push token: the application ID, contact ID, new and
 * previous tokens, and language. Gson writes them as JSON under the annotated keys. The class has
 * only fields, accessors and constructors.
 */
package com.calsato.dianalytics2.model.push;

import com.google.gson.annotations.SerializedName;

public class SetTokenPushModel {

    @SerializedName("ApplicationId")
    public String applicationId;
    @SerializedName("ContactId")
    public String contactId;
    @SerializedName("Token")
    public String token;
    /**
     * This key is lower camel case, unlike the capitalised keys beside it, so the JSON carries
     * oldToken in exactly that spelling.
     */
    @SerializedName("oldToken")
    public String oldToken;
    @SerializedName("Language")
    public String language;

    /**
     * The no-argument constructor lets an instance be built empty and filled through the setters.
     */
    public SetTokenPushModel() {
    }

    public SetTokenPushModel(String applicationId, String contactId, String token, String oldToken, String language) {
        this.applicationId = applicationId;
        this.contactId = contactId;
        this.token = token;
        this.oldToken = oldToken;
        this.language = language;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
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
}
