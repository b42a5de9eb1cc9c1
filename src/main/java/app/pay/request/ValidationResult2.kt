/*
 * Carries an optional error message resource id. NONE holds null.
 */
package app.pay.request

open class ValidationResult2(val customErrorMessageRes: Int?) {
    companion object {
        val NONE = ValidationResult2(null)
    }
}
