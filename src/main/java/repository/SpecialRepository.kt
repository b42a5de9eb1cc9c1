/*
 * Declares special offers: the dashboard set and one special's detail by id.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.DashboardSpecialData
import ru.cynetro.mybox.domain.models.SpecialDetail

interface SpecialRepository {
    fun dashboardSpecials(): Single<DashboardSpecialData>
    fun getSpecialDetail(specialId: String): Single<SpecialDetail>
}
