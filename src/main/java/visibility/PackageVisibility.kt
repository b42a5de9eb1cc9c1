package visibility

import rk.u0_2
import rk.v0_2

@Suppress("unused")
object PackageVisibility : v0_2("package", false) {
    /**
     * Returns 0 for itself, 1 when u0_2.b accepts the argument, otherwise -1.
     */
    override fun a(visibility: v0_2): Int? = when {
        this === visibility -> 0
        u0_2.b(visibility) -> 1
        else -> -1
    }

    override fun b() = "public/*package*/"

    override fun d() = u0_2.g_2
}
