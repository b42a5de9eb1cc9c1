/*
 * Runs the added validators in insertion order and returns the first non-null failure, or null
 * when all pass.
 */
package app.pay.request

internal open class CompositeValidator<T: Field>: FieldValidator<T>() {
    private var validators: MutableList<FieldValidator<T>> = mutableListOf()
    override fun validate(field: T): ValidationResult2? {
        for (validator in validators) {
            val result = validator.validate(field)
            // Stops at the first failure, so later validators never run for this field.
            if (result != null) return result
        }
        return null
    }
    open fun add(validator: FieldValidator<T>): CompositeValidator<T> {
        validators.add(validator)
        return this
    }
}
