package core.common.app.service

/** The analytics user properties of the session's account. */
object UserPropertiesProvider {
    /**
     * With no account, account_id is null and logged_in is "false".
     */
    fun userProperties(): Map<String, String?> {
        val account = SessionHolder.account
        return mapOf(
            "account_id" to account?.id?.toString(),
            "logged_in" to (account?.metroToken != null).toString()
        )
    }
}
