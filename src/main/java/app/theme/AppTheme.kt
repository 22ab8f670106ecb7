package app.theme

/**
 * Theme types of the app.
 */
class AppTheme {
    /** Names a chosen theme entry. */
    class SelectionId
}
