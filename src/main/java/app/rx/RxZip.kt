/*
 * Zips this Single with another source, emitting both results together as a Pair.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

fun <T, U> Single<T>.zipWith2(other: SingleSource<U>): Single<Pair<T, U>> = zipWith(other, BiFunction { t, u -> Pair(t, u) })
