package checkout

/**
 * The checkout's parameters under the package the cart's groups import; the class is
 * params.CheckoutParams.
 */
typealias CheckoutParams = params.CheckoutParams
