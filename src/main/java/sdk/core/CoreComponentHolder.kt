/*
 * Process-wide holder of the CoreComponent. Initialize builds one from the application context and
 * config and stores it, and every accessor then returns it through getComponent, which throws
 * IllegalStateException until initialize has run.
 */
package sdk.core

import android.content.Context
import com.yandex.pay.core.di.CoreComponent
import config.PayConfig

internal object CoreComponentHolder {
	
	/**
	 * Volatile so that a component stored by initialize on one thread is seen by readers on
	 * others; calling initialize again replaces it.
	 */
	@Volatile
	private var current: CoreComponent? = null
	
	fun getComponent(): CoreComponent {
		return current ?: throw IllegalStateException(
			"You need to initialize Y.Pay SDK. " +
				"Call TelnoTiaLib.initialize() before using our SDK",
		)
	}
	
	fun initialize(applicationContext: Context, config: PayConfig): CoreComponent {
		return CoreComponent(
			applicationContext,
			config,
			).also { coreComponent -> current = coreComponent }
	}
	

	/**
	 * The forms the sheet's classes reach the holder and its component by.
	 */
	val instance: CoreComponentHolder get() = this

	fun instance(): CoreComponentHolder = this

	val settings: CoreComponent get() = getComponent()

	@get:JvmName("currentComponent")
	val component: CoreComponent get() = getComponent()

	fun component(): CoreComponent = getComponent()

	fun get(): CoreComponent = getComponent()

	val componentsHolder: CoreComponentHolder get() = this
}
