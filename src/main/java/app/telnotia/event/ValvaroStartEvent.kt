/*
 * Can only be built through create, which calls cancelBinding on the given ValvaroApi before
 * returning the empty event.
 */
package app.telnotia.event

import com.yandex.xplat.yandex.pay.valvaro.ValvaroApi

class ValvaroStartEvent private constructor() : Action2 {
  companion object {
    fun create(api: ValvaroApi): ValvaroStartEvent {
      val event = ValvaroStartEvent()
      api.cancelBinding()

      return event
    }
  }
}
