package visibility

import rk.u0_2
import rk.v0_2

@Suppress("unused")
object ProtectedAndPackageVisibility : v0_2("protected_and_package", true) {
    override fun a(visibility: v0_2): Int? = when {
        this == visibility -> 0
        // Checked before u0_2.b, so u0_2.b_2 always yields null, never 1 or -1.
        visibility === u0_2.b_2 -> null
        u0_2.b(visibility) -> 1
        else -> -1
    }

    override fun b() = "protected/*protected and package*/"

    override fun d() = u0_2.g_2
}
