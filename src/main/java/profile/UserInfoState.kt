package profile

/**
 * The pay account's profile state, under the name the pay button imports.
 */
typealias UserInfoState = app.telnotia.model.UserInfoState
