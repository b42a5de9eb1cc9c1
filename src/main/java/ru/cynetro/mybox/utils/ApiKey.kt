package ru.cynetro.mybox.utils

import java.security.MessageDigest

/**
 * The key sent as apiKey with auth and SMS requests: the SHA-256 of this string (the device id) in
 * lower-case hex, so the raw id is not sent.
 */
fun String.getApiKey(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
