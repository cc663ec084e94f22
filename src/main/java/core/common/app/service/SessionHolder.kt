package core.common.app.service

import com.allara.metro.model.entities.Account

/** The signed-in account of this run of the app. */
object SessionHolder {
    /**
     * Null when no account is held; the session services then store nothing.
     */
    var account: Account? = null
}
