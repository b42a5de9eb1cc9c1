/*
 * Compares the fixed current version with server-supplied minimum and latest version names to
 * decide whether a required or optional update is needed.
 */
package ru.cynetro.mybox.domain.models

import io.github.g00fy2.versioncompare.Version

data class AppVersionInfo(
    val minVersionName: String,
    val lastVersionName: String,
    val optionalUpdateMessage: String,
    val requiredUpdateMessage: String
) {
    val currentVersion = "3.20.0"
    /**
     * Evaluated once at construction; with 3.20.0 against a minimum of 3.0.0 this is false,
     * because 20 is greater than 0.
     */
    val needRequiredUpdate = Version(currentVersion).isLowerThan(minVersionName)
    val needOptionalUpdate = Version(currentVersion).isLowerThan(lastVersionName)

    companion object {
        // With the fixed 3.20.0, both update flags come out false for these values.
        val MOCK = AppVersionInfo(
            minVersionName = "3.0.0",
            lastVersionName = "3.2.2",
            optionalUpdateMessage = "Опциональный текст с сервера",
            requiredUpdateMessage = "Обязательный текст с сервера"
        )
    }
}
