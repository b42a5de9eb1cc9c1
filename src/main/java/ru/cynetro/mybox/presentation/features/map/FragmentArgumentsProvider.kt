/*
 * Supplies the fragment's arguments Bundle on demand and throws IllegalStateException when no
 * arguments were set.
 */
package ru.cynetro.mybox.presentation.features.map

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override operator fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
