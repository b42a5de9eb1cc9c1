/*
 * Implements the compilations repository so that getCompilations emits a single empty list at once
 * through Single.just, with no network request.
 */
package app.data.factory

import repository.CompilationRepository as CompilationsRepository
import app.mappers.CompilationDataMapper
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.Compilation

internal class CompilationRepository(
    private val apiService: ApiService,
    private val compilationDataMapper: CompilationDataMapper
) : CompilationsRepository {

    override fun getCompilations(): Single<List<Compilation>> = Single.just(
        emptyList()
    )
}
