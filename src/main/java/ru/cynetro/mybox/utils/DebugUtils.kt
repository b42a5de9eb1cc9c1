/*
 * Mutable global switch for mocked menu filters, off by default.
 */
package ru.cynetro.mybox.utils

var menuFiltersMockEnabled = false
