package util

/**
 * A host as the binding service names it: no scheme, no trailing slash, in lower case.
 */
fun String.normalize(): String = trim().substringAfter("://").trimEnd('/').lowercase()
