package ru.cynetro.mybox.presentation.base

/** The profile screens' name for [Resource]: a load's state (loading, data or error). */
typealias Result<T> = Resource<T>
