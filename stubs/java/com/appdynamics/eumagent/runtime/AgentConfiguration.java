/*
 * Stand-in for the AppDynamics agent's configuration (com.appdynamics:appdynamics-runtime is not
 * served here). It keeps the settings MetroApplication passes; nothing is collected or sent.
 */
package com.appdynamics.eumagent.runtime;

import android.content.Context;

/**
 * Keeps only the app key and collector URL; every other builder setting, the context included, is
 * accepted and dropped, while the agent's real builder records them.
 */
public final class AgentConfiguration {
    public final String appKey;
    public final String collectorURL;

    private AgentConfiguration(Builder builder) {
        appKey = builder.appKey;
        collectorURL = builder.collectorURL;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private String collectorURL;

        public Builder withAppKey(String appKey) { this.appKey = appKey; return this; }
        public Builder withContext(Context context) { return this; }
        public Builder withJSAgentInjectionEnabled(boolean enabled) { return this; }
        public Builder withJSAgentAjaxEnabled(boolean enabled) { return this; }
        public Builder withScreenshotsEnabled(boolean enabled) { return this; }
        public Builder withAutoInstrument(boolean enabled) { return this; }
        public Builder withInteractionCaptureMode(int mode) { return this; }
        public Builder withCollectorURL(String url) { this.collectorURL = url; return this; }
        public Builder withScreenshotURL(String url) { return this; }
        public Builder withLoggingLevel(int level) { return this; }
        public AgentConfiguration build() { return new AgentConfiguration(this); }
    }
}
