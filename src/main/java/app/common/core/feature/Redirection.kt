package app.common.core.feature

/** Where the app goes once a card is added or an account is created. */
enum class Redirection {
    NONE,
    HOME
}
