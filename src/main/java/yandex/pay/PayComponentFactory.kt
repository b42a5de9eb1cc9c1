package yandex.pay

/**
 * Makes the holder of the sheet's view models for an activity's dependencies.
 */
internal class PayComponentFactory private constructor() {

    fun createHolder(dependencies: PayDependencies): ViewModelHolder = ViewModelHolder(dependencies)

    companion object {
        val instance = PayComponentFactory()
    }
}
