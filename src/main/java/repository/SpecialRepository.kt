package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.DashboardSpecialData

interface SpecialRepository {
    fun dashboardSpecials(): Single<DashboardSpecialData>
}
