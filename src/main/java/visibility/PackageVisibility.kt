/*
 * Defines a package-level visibility singleton that renders as public with a package marker.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

@Suppress("unused")
object PackageVisibility : Visibility("package", false) {
    /**
     * Returns 0 for itself, 1 when Visibilities.isPrivate accepts the argument, otherwise -1.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this === visibility -> 0
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName() = "public/*package*/"

    /**
     * Normalizing maps it to Protected, so code that works on normalized visibilities treats it as
     * protected.
     */
    override fun normalize() = Visibilities.Protected.INSTANCE
}
