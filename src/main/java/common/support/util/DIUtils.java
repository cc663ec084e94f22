package common.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

/** The Dialog Insight centre's log and its own stored values (token, old token, contact GUID, receptions). */
public final class DIUtils {
    /** The push receptions not sent yet, as a JSON list. */
    public static final String RECEPTIONS = "diReceptions";

    private static SharedPreferences preferences;

    private DIUtils() {}

    /** Called once the app starts, before any push or network event is handled. */
    public static void init(Context context) {
        // Holding the application context keeps no activity alive. Every method below needs init
        // to have run first, or preferences is null.
        preferences = context.getApplicationContext().getSharedPreferences("dialog_insight", Context.MODE_PRIVATE);
    }

    public static void log(String message) {
        Timber.tag("DialogInsight").d(message);
    }

    public static String getValue(String key) {
        // Returns null when the key was never saved.
        return preferences.getString(key, null);
    }

    public static void saveValue(String key, String value) {
        // commit() writes synchronously, so the value is on disk when this returns.
        preferences.edit().putString(key, value).commit();
    }

    public static String getStoredToken() {
        return getValue("vCKwYHeI4MFTaRk");
    }

    public static String getStoredGuid() {
        return getValue("contactGUID");
    }

    /** A new list holding the stored receptions. */
    public static ArrayList<HashMap<String, String>> createDataList() {
        // Gson returns null for null text, so nothing stored gives an empty list.
        ArrayList<HashMap<String, String>> list = new Gson().fromJson(getValue(RECEPTIONS),
                new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
        // The list is new and mutable; changes to it are not stored until saved under RECEPTIONS.
        return list != null ? list : new ArrayList<>();
    }
}
