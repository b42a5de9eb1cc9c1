package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as v0_2

@Suppress("unused")
object PackageVisibility : v0_2("package", false) {
    /**
     * Returns 0 for itself, 1 when u0_2.isPrivate accepts the argument, otherwise -1.
     */
    override fun compareTo(visibility: v0_2): Int? = when {
        this === visibility -> 0
        u0_2.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName() = "public/*package*/"

    override fun normalize() = u0_2.Protected.INSTANCE
}
