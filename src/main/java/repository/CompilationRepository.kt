/*
 * Declares one call that loads the compilations as a single list.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Compilation

interface CompilationRepository {
    fun getCompilations(): Single<List<Compilation>>
}
