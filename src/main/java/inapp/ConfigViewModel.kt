package inapp

/**
 * The display configuration of one in-app message, made from its JSON; the tree names the type only.
 */
class ConfigViewModel
