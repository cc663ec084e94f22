package app.core.common.data

import timber.log.Timber

/** Reports a screen or service that lacks the permission it needs, to the log. */
class Reporter {
    /**
     * Only a warning in the log; the caller goes on without the permission.
     */
    fun report(source: Class<*>) {
        Timber.tag(source.simpleName).w("Location permission missing")
    }

    /**
     * One shared reporter, reachable from Java as a static.
     */
    companion object {
        @JvmStatic
        val instance = Reporter()
    }
}
