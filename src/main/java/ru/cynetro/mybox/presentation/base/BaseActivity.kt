/*
 * Abstract base activity that has dagger-android inject its fields before the platform restores
 * state, then offers subclasses a shortcut for observing LiveData tied to this activity's
 * lifecycle.
 */
package ru.cynetro.mybox.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import dagger.android.AndroidInjection as Injector

/**
 * Базовая Activity приложения.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Lateinit, so reading it before onCreate has run injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Зависимости внедряются до вызова super.onCreate.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Extension-функция для упрощения подписки на [LiveData].
     */
    protected fun <T> LiveData<T>.observeData(block: (T) -> Unit) {
        // The activity is the lifecycle owner, so updates arrive only while it is started and the
        // observer is removed on destroy.
        this.observe(this@BaseActivity) {
            block(it)
        }
    }
}
