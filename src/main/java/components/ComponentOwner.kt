package components

import pay.PayModule

/**
 * An activity that owns the pay sheet's module: its fragments reach the store and router through it.
 */
internal interface ComponentOwner {
    val payModule: PayModule
}
