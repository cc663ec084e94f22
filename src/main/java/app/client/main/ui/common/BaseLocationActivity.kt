package app.client.main.ui.common

/**
 * An activity that follows the device location through a LocationProvider; it hands the provider the results of
 * the permission request and of the dialogs it starts (onRequestPermissionsResult, onActivityResult).
 */
abstract class BaseLocationActivity : BaseActivity()
