/*
 * A contract for supplying one location, or an error, as an RxJava Single.
 */
package location

import android.location.Location
import io.reactivex.Single

interface LocationSource {
    fun observeLocation(): Single<Location>
}
