package core.hub.manager;

import com.app.core.DialogInsightConfig;
import com.calsato.dianalytics2.model.push.PushReceptionsPushModel;
import com.calsato.dianalytics2.model.push.SetTokenPushModel;
import com.calsato.dianalytics2.model.push.UpdateContactPushModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.marketing.sdk.CalsaToSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import common.support.util.DIUtils;

/**
 * The Dialog Insight centre: it knows whether the network is up and sends push receptions and token
 * changes through the marketing SDK, keeping them until the network comes back.
 */
public class DIManager {
    /**
     * Made eagerly; every static method acts on this one instance.
     */
    private static final DIManager INSTANCE = new DIManager();

    /** 1 connected, 2 not connected. */
    public int networkStatus = 1;
    /** Set once the contact is known to Dialog Insight: from then on a new token must be sent. */
    public boolean tokenRefreshNeeded;
    /**
     * Set when refresh finds no network, so that onNetworkConnected sends the refresh later.
     */
    private boolean refreshPending;

    public static DIManager getInstance() {
        return INSTANCE;
    }

    /** Sends what waited for the network. */
    public static void onNetworkConnected() {
        sendReceptions();
        if (INSTANCE.refreshPending) {
            refresh();
        }
    }

    /** Records the reception of a push message and sends the receptions kept so far. */
    public static void handleReceptionId(String receptionId) {
        // The time is UTC with a literal Z and US-locale digits, whatever the device settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        HashMap<String, String> reception = new HashMap<>();
        reception.put("OFSYSReceptionID", receptionId);
        reception.put("dtReception", format.format(new Date()));
        // The new reception joins the list, and the whole list is stored back.
        ArrayList<HashMap<String, String>> data = DIUtils.createDataList();
        data.add(reception);
        DIUtils.saveValue(DIUtils.RECEPTIONS, new Gson().toJson(data));
        sendReceptions();
    }

    /** Sends the current token (with the previous one) for the contact, with its data when stored. */
    public static void refresh() {
        // Any status other than 1 counts as offline, and the refresh waits for onNetworkConnected.
        INSTANCE.refreshPending = INSTANCE.networkStatus != 1;
        if (INSTANCE.refreshPending) {
            return;
        }
        String applicationId = (String) DialogInsightConfig.applicationId.getValue();
        String language = Locale.getDefault().getLanguage();
        HashMap<String, Object> contact = new Gson().fromJson(DIUtils.getValue("diContact"),
                new TypeToken<HashMap<String, Object>>() {}.getType());
        // With no stored contact, only the token is set. Otherwise the contact is updated along
        // with the token.
        post(contact == null
                ? new SetTokenPushModel(applicationId, DIUtils.getStoredGuid(), DIUtils.getStoredToken(),
                        DIUtils.getValue("3dEuiW86ITliPVH"), language)
                : new UpdateContactPushModel(applicationId, contact, DIUtils.getStoredToken(),
                        DIUtils.getValue("3dEuiW86ITliPVH"), language, DIUtils.getStoredGuid()));
    }

    private static void sendReceptions() {
        // Posts only when online and something is kept.
        if (INSTANCE.networkStatus == 1 && !DIUtils.createDataList().isEmpty()) {
            post(new PushReceptionsPushModel((String) DialogInsightConfig.applicationId.getValue()));
            // Cleared once posted, so the same receptions are not sent again.
            DIUtils.saveValue(DIUtils.RECEPTIONS, null);
        }
    }

    private static void post(Object body) {
        // The model's simple class name names the request, and its Gson JSON is the body.
        CalsaToSdk.instance().post(body.getClass().getSimpleName(), new Gson().toJson(body));
    }
}
