package app.preferences.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Возвращает файл DataStore с настройками для имени [name].
 */
fun Context.preferencesFile(name: String): File =
    dataStoreFile("$name.preferences_pb")
