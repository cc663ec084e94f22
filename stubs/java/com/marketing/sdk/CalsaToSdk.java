/*
 * Stand-in for the Dialog Insight marketing SDK (com.marketing.sdk.CalsaToSdk; the SDK and its servers
 * cannot be had here): it keeps the current contact and records, instead of sending, every contact
 * submitted and every request body the app's Dialog Insight centre (core.hub.manager.DIManager) posts.
 */
package com.marketing.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CalsaToSdk {
    private static final CalsaToSdk INSTANCE = new CalsaToSdk();

    private final CalsaToContact contact = new CalsaToContact();

    /** The contact maps submitted, oldest first. */
    public final List<HashMap<String, Object>> submitted = new ArrayList<>();

    /** The request bodies posted, oldest first, each as "call json". */
    public final List<String> posted = new ArrayList<>();

    private CalsaToSdk() {}

    public static CalsaToSdk instance() {
        return INSTANCE;
    }

    public CalsaToContact getContact() {
        return contact;
    }

    public static void submit() {
        INSTANCE.submitted.add(new HashMap<>(INSTANCE.contact.getMap()));
    }

    public void post(String call, String json) {
        posted.add(call + " " + json);
    }
}
