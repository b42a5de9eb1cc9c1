/*
 * Compilation kinds; DISH is the only constant declared.
 */
package ru.cynetro.mybox.domain.models

enum class CompilationType {
    DISH
}
