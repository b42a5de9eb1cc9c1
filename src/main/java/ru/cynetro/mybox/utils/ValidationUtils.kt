package ru.cynetro.mybox.utils

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Format checks for the user's name and e-mail. A name is made of Latin or Cyrillic letters,
 * spaces and hyphens; the input filter takes the same characters one at a time.
 */
object ValidationUtils {

    private const val USER_NAME_CHAR = "[a-zA-Zа-яА-ЯёЁ\\s-]"

    private val userNameCharPattern: Pattern = Pattern.compile(USER_NAME_CHAR)

    private val userNamePattern: Pattern = Pattern.compile("$USER_NAME_CHAR+")

    /** Matches a single allowed character of a name. */
    fun getUserNamePatternForInputFilter(): Pattern = userNameCharPattern

    fun validateUserName(name: String?): Boolean =
        !name.isNullOrBlank() && userNamePattern.matcher(name).matches()

    fun validateEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
