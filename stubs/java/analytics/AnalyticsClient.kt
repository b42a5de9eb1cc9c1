// Stand-in for the client of an analytics SDK that no registry serves: the app's one instance, which
// extensions/AppExtensions.kt hands out. It sends nothing.
package analytics

class AnalyticsClient private constructor() {
    companion object {
        private val instance = AnalyticsClient()

        @JvmStatic
        fun getInstance(): AnalyticsClient = instance
    }
}
