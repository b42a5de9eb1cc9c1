/*
 * Action2 holding an Android Uri, set once at construction.
 */
package app.telnotia.event

import android.net.Uri

class UriEvent(val uri: Uri) : Action2
