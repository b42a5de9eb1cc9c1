package header

/**
 * The header the 3-D Secure screen binds its back action to.
 */
typealias Header = jh.IHeaderView
