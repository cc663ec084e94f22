/*
 * Stand-in for Firebase Crashlytics (the crash collector cannot be reached here): log lines and
 * reports go nowhere.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {}

    public void sendUnsentReports() {}
}
