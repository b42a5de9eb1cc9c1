/*
 * Action2 carrying one boolean, withValidation, set at construction.
 */
package app.telnotia.event

class ValidationEvent(val withValidation: Boolean) : Action2
