package visibility

import rk.u0_2
import rk.v0_2

@Suppress("unused")
object ProtectedStaticVisibility : v0_2("protected_static", true) {
    /**
     * Only b and d are overridden; a comes from v0_2.
     */
    override fun b() = "protected/*protected static*/"

    override fun d() = u0_2.g_2
}
