package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as v0_2

@Suppress("unused")
object ProtectedAndPackageVisibility : v0_2("protected_and_package", true) {
    override fun compareTo(visibility: v0_2): Int? = when {
        this == visibility -> 0
        // Checked before u0_2.isPrivate, so u0_2.Internal always yields null, never 1 or -1.
        visibility === u0_2.Internal.INSTANCE -> null
        u0_2.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName() = "protected/*protected and package*/"

    override fun normalize() = u0_2.Protected.INSTANCE
}
