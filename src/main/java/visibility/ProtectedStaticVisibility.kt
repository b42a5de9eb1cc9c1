package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as v0_2

@Suppress("unused")
object ProtectedStaticVisibility : v0_2("protected_static", true) {
    /**
     * Only getInternalDisplayName and normalize are overridden; compareTo comes from v0_2.
     */
    override fun getInternalDisplayName() = "protected/*protected static*/"

    override fun normalize() = u0_2.Protected.INSTANCE
}
