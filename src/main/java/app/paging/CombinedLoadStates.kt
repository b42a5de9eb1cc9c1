/*
 * Bundles the refresh, prepend and append states with the source and optional mediator LoadStates
 * into one value compared by content. equals, hashCode and toString all cover the same five
 * properties, so equal instances always hash alike.
 */
package app.paging

import androidx.paging.LoadState as CardNetworkInfo
import androidx.paging.LoadStates

internal class CombinedLoadStates(
    val refresh: CardNetworkInfo,
    private val prepend: CardNetworkInfo,
    val append: CardNetworkInfo,
    val source: LoadStates,
    private val mediator: LoadStates?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and subclasses, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as CombinedLoadStates

        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        // A null mediator adds 0 to the hash.
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
    }
}
