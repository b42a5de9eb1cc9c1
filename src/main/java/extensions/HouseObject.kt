package extensions

import com.yandex.mapkit.search.Address
import app.ui.extensions.houseKind
import app.ui.extensions.kindName as componentKindName

/**
 * The house kind of an address component and the tag name a search suggestion carries for it.
 */
object HouseObject {
    fun getHouseKind(): Address.Component.Kind = houseKind

    fun kindName(kind: Address.Component.Kind): String = kind.componentKindName
}
