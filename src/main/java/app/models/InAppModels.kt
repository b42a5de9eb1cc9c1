package app.models

/**
 * The in-app parts import the same models from two packages: one class each, under both names.
 */
typealias InAppMessage = app.inapp.model.InAppMessage

typealias GeoInfo = app.inapp.model.GeoInfo
