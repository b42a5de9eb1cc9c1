/*
 * Collection helpers: merge unites two collections in first-seen order without duplicates, and
 * filterScopes drops null entries and the shared empty scope.
 */
package app.collections

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

import kotlin.reflect.jvm.internal.impl.utils.SmartList as ItemList

fun <T> merge(list1: Collection<T>?, list2: Collection<T>): Collection<T>? {
    if (list2.isEmpty()) {
        return list1
    }
    if (list1 == null) {
        return list2
    }
    // An existing LinkedHashSet is grown in place, so the caller's object changes. Otherwise a
    // copy is made, e.g. [a, b, a] plus [b, c] gives [a, b, c].
    if (list1 is LinkedHashSet<*>) {
        @Suppress("UNCHECKED_CAST") (list1 as LinkedHashSet<T>).addAll(list2)
        return list1
    }
    val set = LinkedHashSet<T>(list1)
    set.addAll(list2)
    return set
}


fun Iterable<MemberScope?>.filterScopes(): ItemList<MemberScope> {
    val result = ItemList<MemberScope>()
    for (scope in this) {
        if (scope !== MemberScope.Empty.INSTANCE && scope != null) {
            result.add(scope)
        }
    }
    return result
}
