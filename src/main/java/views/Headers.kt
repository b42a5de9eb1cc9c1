package views

/**
 * The header the card list binds its close action to.
 */
typealias HeaderView2 = jh.IHeaderView
