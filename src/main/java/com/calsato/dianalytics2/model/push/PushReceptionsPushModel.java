/*
 * Holds a batch of push-reception entries, each a string map, together with the application ID and
 * a stored GUID, for Gson to write as JSON. The one-argument constructor fills the list and GUID
 * from DIUtils; the other takes them as given. Entries are then added, removed or cleared in
 * place.
 */
package com.calsato.dianalytics2.model.push;

import com.google.gson.annotations.SerializedName;

import common.support.util.DIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PushReceptionsPushModel {

    @SerializedName("ApplicationId")
    public String applicationId;
    @SerializedName("Data")
    public ArrayList<HashMap<String, String>> data;
    @SerializedName("Guid")
    public String guid;

    public PushReceptionsPushModel(String applicationId) {
        this.applicationId = applicationId;
        this.data = DIUtils.createDataList();
        this.guid = DIUtils.getStoredGuid();
    }

    public PushReceptionsPushModel(String applicationId, ArrayList<HashMap<String, String>> data, String guid) {
        this.applicationId = applicationId;
        this.data = data;
        this.guid = guid;
    }

    /**
     * Appends the given maps to the current list, creating the list if it is null. The maps are
     * shared, not copied, so setData adds to the existing entries instead of replacing them.
     */
    private void deepCopy(ArrayList<HashMap<String, String>> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
    }

    public void addToDataList(HashMap<String, String> data) {
        this.data.add(data);
    }

    public void clearData() {
        this.data.clear();
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public ArrayList<HashMap<String, String>> getData() {
        return data;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        deepCopy(data);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void removeDataAtIndex(int index) {
        // remove(int) removes by index and throws IndexOutOfBoundsException for an index outside
        // the list.
        this.data.remove(index);
    }
}
