/*
 * Declares the navigation destinations. Each one supplies a lambda that creates its fragment when
 * invoked, plus a sticky flag. SelectCard, NewCardNumberBinding and Confirm3DS are sticky, while
 * GetCards and Authorization are not. Authorization and Confirm3DS capture their start options or
 * URI in the lambda, so every fragment made from one screen instance gets the same values.
 */
package com.yandex.pay.core.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import com.yandex.pay.core.ui.fragments.AuthorizationFragment
import com.yandex.pay.core.ui.fragments.BindCardFragment
import com.yandex.pay.core.ui.fragments.CardsListFragment
import com.yandex.pay.core.ui.fragments.Confirm3DSFragment
import com.yandex.pay.core.ui.fragments.PaymentFragment

internal sealed interface Screen : NavigationScreen {
    object SelectCard : Screen {
        override fun fragmentCreator(): () -> Fragment = { CardsListFragment.newInstance() }
        override fun isSticky(): Boolean = true
    }

    object GetCards : Screen {
        override fun fragmentCreator(): () -> Fragment = { PaymentFragment.newInstance() }
        override fun isSticky(): Boolean = false
    }

    class Authorization(
        private val startOptions: AuthorizationFragment.StartOptions
    ) : Screen {
        override fun fragmentCreator(): () -> Fragment = { AuthorizationFragment.newInstance(startOptions) }
        override fun isSticky(): Boolean = false
    }

    object NewCardNumberBinding : Screen {
        override fun fragmentCreator(): () -> Fragment = { BindCardFragment.newInstance() }
        override fun isSticky(): Boolean = true
    }

    class Confirm3DS(private val uri: Uri) : Screen {
        override fun fragmentCreator(): () -> Fragment = {
            Confirm3DSFragment
                .newInstance(uri, false)
        }
        override fun isSticky(): Boolean = true
    }
}
