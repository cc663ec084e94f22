package com.allara.metro.model.dto

import com.github.zafarkhaja.semver.Version
import com.google.gson.annotations.SerializedName
import com.allara.core.utils.logException

class MetroVersionInfoDTO {
  @SerializedName(value = "androidApplicationVersion")
  var latestApplicationVersion: String? = null

  /**
   * A null or blank value reads back as "0.0.0", so requiresUpdate always has a version to compare
   * against.
   */
  @SerializedName(value = "androidDeprecatedApplicationVersion")
  var deprecatedApplicationVersion: String? = null
    get() = field.takeUnless { it.isNullOrBlank() } ?: "0.0.0"

  /**
   * Will check against the latest version and return false if latest version info is missing
   * or cannot be compared.
   *
   * @param version The application version that should be validated.
   * @return If the provided version needs to be updated to the latest.
   */
  fun needsUpdate(version: String): Boolean = latestApplicationVersion?.let { latestVersion ->
    runCatching {
      // Parse failures of either version are caught by runCatching, logged, and turn the result
      // into false.
      val latestVersionValue = Version.valueOf(latestVersion)
      // Strictly older only: equal versions do not need an update.
      Version.valueOf(version).compareTo(latestVersionValue) < 0
    }.onFailure { logException(MetroVersionInfoDTO::class, it) }.getOrNull()
  } ?: false

  /**
   * Will check against the deprecated version and return false if it cannot be compared.
   *
   * @param appVersion The application version that should be validated.
   * @return Whether the provided appVersion requires update or not.
   */
  fun requiresUpdate(appVersion: String): Boolean = deprecatedApplicationVersion?.let { deprecatedApplicationVersion ->
    runCatching {
      val deprecatedVersionValue = Version.valueOf(deprecatedApplicationVersion)
      // Inclusive: an app exactly at the deprecated version still requires an update, e.g. "2.1.0"
      // against "2.1.0" gives true.
      Version.valueOf(appVersion).compareTo(deprecatedVersionValue) <= 0
    }.onFailure { logException(MetroVersionInfoDTO::class, it) }.getOrNull()
  } ?: false

  /**
   * Shared helper that needs no DTO instance, usable with any two version strings.
   */
  companion object {

    /**
     * Compare two given versionNames and return a value indicative of how they compare
     * to each other.
     *
     * @param currentVersionName the version name of the current application
     * @param latestVersionName the version name of the latest application
     * @return negative if the earlier version, 0 if they are equal, or positive to indicate that
     * the current version is greater than the latest version; -1 if they cannot be compared
     */
    fun compareVersionValue(currentVersionName: String, latestVersionName: String): Int =
      runCatching {
        val latestVersionValue = Version.valueOf(latestVersionName)
        val currentVersionValue = Version.valueOf(currentVersionName)
        currentVersionValue.compareTo(latestVersionValue)
      }.onFailure {
        // A parse failure returns -1, which is the same as "current is older", so callers cannot
        // tell the two apart.
        logException(MetroVersionInfoDTO::class, it)
      }.getOrElse { -1 }
  }
}
