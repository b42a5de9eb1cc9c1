package viewmodel

/**
 * The base of the sheet's screen view models, under the name its fragments import.
 */
internal typealias BaseViewModel = pay.ui.BaseViewModel2
