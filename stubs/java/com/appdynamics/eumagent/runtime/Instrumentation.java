/*
 * Stand-in for the AppDynamics agent (not served here): start() does nothing; no monitoring data is
 * collected or sent.
 */
package com.appdynamics.eumagent.runtime;

public final class Instrumentation {
    private Instrumentation() {}

    public static void start(AgentConfiguration configuration) {}
}
