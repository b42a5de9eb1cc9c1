package actions

/**
 * The in-app parts' cache; the tree names the type only.
 */
interface CacheStore
