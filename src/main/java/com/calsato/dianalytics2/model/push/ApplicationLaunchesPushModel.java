/*
 * Holds the fields of an application-launch record that Gson writes as JSON under the annotated
 * keys. Launch times are kept as formatted strings. setTimeStamp converts Date values into them,
 * while the constructor and setTimeStampFromStrings take strings as they are.
 */
package com.calsato.dianalytics2.model.push;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ApplicationLaunchesPushModel {

    @SerializedName("ApplicationId")
    public String applicationId;
    @SerializedName("Guid")
    public String guid;
    @SerializedName("Token")
    public String token;
    @SerializedName("dtLaunch")
    public ArrayList<String> timeStamp;

    public ApplicationLaunchesPushModel() {
    }

    public ApplicationLaunchesPushModel(String applicationId, String guid, String token, ArrayList<String> timeStamp) {
        this.applicationId = applicationId;
        this.guid = guid;
        this.token = token;
        this.timeStamp = timeStamp;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public ArrayList<String> getTimeStamp() {
        return timeStamp;
    }

    /**
     * Replaces the list rather than appending to it. Each date is formatted with the pattern
     * yyyy.MM.dd HH:mm:ss followed by a literal z; the argument must not be null.
     */
    public void setTimeStamp(ArrayList<Date> timeStampDates) {
        // Dates are formatted in a fixed locale (ASCII digits, Gregorian calendar), whatever the device's locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss'z'", Locale.US);
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so "z" formats the
        // times in GMT.
        TimeZone tz = TimeZone.getTimeZone("z");
        sdf.setTimeZone(tz);
        timeStamp = new ArrayList<>();
        for (Date date : timeStampDates){
            timeStamp.add(sdf.format(date));
        }
    }

    public void setTimeStampFromStrings(ArrayList<String> timeStamp) {
        // Stores the given list itself, so later changes by the caller show in this model.
        this.timeStamp = timeStamp;
    }
}
