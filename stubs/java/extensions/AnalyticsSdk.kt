// Stand-in for the entry object of the same analytics SDK, the receiver that extensions/AppExtensions.kt
// extends.
package extensions

object AnalyticsSdk
