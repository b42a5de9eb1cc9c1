package model

/**
 * A bound card as the pay button shows it; the one class is [app.telnotia.model.CardModel].
 */
typealias CardModel = app.telnotia.model.CardModel
