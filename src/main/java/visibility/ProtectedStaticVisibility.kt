package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

@Suppress("unused")
object ProtectedStaticVisibility : Visibility("protected_static", true) {
    /**
     * Only getInternalDisplayName and normalize are overridden; compareTo comes from Visibility.
     */
    override fun getInternalDisplayName() = "protected/*protected static*/"

    override fun normalize() = Visibilities.Protected.INSTANCE
}
