/*
 * Defines a singleton visibility for protected-and-package access that renders as protected and
 * normalizes to Protected.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

@Suppress("unused")
object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    /**
     * Ranks itself above private visibilities and below every other one, except Internal, with
     * which it cannot be compared.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        // Checked before Visibilities.isPrivate, so Visibilities.Internal always yields null, never 1 or -1.
        visibility === Visibilities.Internal.INSTANCE -> null
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName() = "protected/*protected and package*/"

    override fun normalize() = Visibilities.Protected.INSTANCE
}
