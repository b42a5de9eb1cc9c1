/*
 * Hosts the payment flow in an expanded bottom sheet, with MainViewModel deciding navigation,
 * cancellation and back handling. The base context is localized in attachBaseContext, before
 * onCreate inflates the layout, so resources follow the configured locale. onCreate then either
 * restores the view model from the saved bundle or reads the launch intent and starts the flow,
 * and state is written back in onSaveInstanceState. The window controller is handed to the view
 * model as navigator each time fragments resume.
 */
package com.yandex.pay.core.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.utils.LanguageCode
import com.yandex.pay.core.viewmodels.MainViewModel
import components.ComponentLazyFactory
import components.ComponentOwner
import sdk.core.CoreComponentHolder
import ru.mybox.app.R
import app.binding.CoordinatorFragmentBinding
import delegates.LazyFactory
import di.CoreComponentProvider
import navigation.WindowController
import pay.PayModule
import java.util.Locale

internal class MainActivity : AppCompatActivity(), ComponentOwner {
    private lateinit var binding: CoordinatorFragmentBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    private val coreComponent: CoreComponent by LazyFactory.create(CoreComponentProvider::get)

    private val component: PayModule by ComponentLazyFactory.create(this) {
        PayModule.createModule(
            coreComponent = coreComponent,
            application = application
        )
    }

    private fun <T : ViewGroup> setupBottomSheet(view: T): BottomSheetBehavior<T> {
        return BottomSheetBehavior.from(view).apply {
            // Opens fully expanded; once the user drags it to hidden, the callback treats that as
            // cancellation.
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.onCancelled()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    //no implementation
                }
            })
        }
    }

    private fun createLocalizedContext(context: Context, languageCode: LanguageCode): Context {
        val locale = Locale(languageCode.code)
        val configuration = context.resources.configuration
        // Changes the process-wide default locale as well, not just this activity's resources.
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun localize(context: Context): Context {
        // SYSTEM keeps the incoming context, so the device language applies.
        return when (CoreComponentHolder.instance.settings.config.locale) {
            TelnoTiaLocale.SYSTEM -> context
            TelnoTiaLocale.RU -> createLocalizedContext(context, LanguageCode.RU)
            TelnoTiaLocale.EN -> createLocalizedContext(context, LanguageCode.EN)
        }
    }

    private fun restoreOrStart(savedInstanceState: Bundle?) {
        // After recreation the bundle is enough and the flow is not started again; only a fresh
        // launch reads the intent and calls startFlow.
        if (savedInstanceState != null) {
            viewModel.restoreFromBundle(savedInstanceState)
        } else {
            viewModel.restoreFromIntent(intent)
            viewModel.startFlow()
        }
    }

    override val payModule: PayModule
        get() = component

    /**
     * Built when the activity is constructed, but attached as navigator only in onResumeFragments.
     */
    private val windowController = WindowController(this, R.id.fragmentContainer)

    private val viewModel: MainViewModel by ViewModelLazy(MainViewModel::class,
        { viewModelStore },
        {
            // The factory receives a scheduler that posts blocks on the main looper after the
            // given delay in milliseconds.
            MainViewModel.Factory(
                application,
                payModule.store,
                payModule.router,
                { delayMillis, block ->
                    Handler(mainLooper).postDelayed(
                        block,
                        delayMillis
                    )
                },
                coreComponent.metrica
            )
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomSheetBehavior = setupBottomSheet(binding.contentLayout)
        // A tap on the coordinator layout cancels the flow, just like hiding the sheet.
        binding.coordinatorLayout.setOnClickListener { viewModel.onCancelled() }
        restoreOrStart(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localize(newBase))
    }

    override fun onBackPressed() {
        // super is not called, so the view model alone decides what back does.
        viewModel.handleBack()
    }

    override fun onPause() {
        super.onPause()
        // Every pause asks the view model to open its default screen.
        viewModel.openDefaultScreen()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        viewModel.setNavigator(windowController)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
