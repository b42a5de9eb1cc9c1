/*
 * Contract for a card list row with a click handler, an optional image id, a title, a subtitle, a
 * loading flag and a trailing accessory type.
 */
package com.yandex.pay.core.ui.views.interfaces

import jh.IView

internal interface ICardItemView : IView<ICardItemView> {

    var onClick: () -> Unit

    var image: Int?

    var title: String

    var subtitle: String

    var accessoryType: AccessoryType

    var loading: Boolean

    enum class AccessoryType {
        None, Disclosure, Checkmark
    }
}
