/*
 * Validator base where null means valid; toBuilder starts a CompositeValidator holding this rule.
 */
package app.pay.request

internal abstract class FieldValidator<T : Field> {

	open fun toBuilder(): CompositeValidator<T> = CompositeValidator<T>().add(this)

	abstract fun validate(field: T): ValidationResult2?

}
