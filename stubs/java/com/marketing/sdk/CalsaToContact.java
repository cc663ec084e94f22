/*
 * Stand-in for the Dialog Insight marketing SDK's contact (com.marketing.sdk.CalsaToContact; the SDK is
 * not served here): the contact fields, push token and contact GUID the app hands to the SDK.
 */
package com.marketing.sdk;

import java.util.HashMap;

public class CalsaToContact {
    private HashMap<String, Object> map = new HashMap<>();
    private String token;
    private String guid;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = new HashMap<>(map);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
