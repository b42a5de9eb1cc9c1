/*
 * Starts polling by passing PollingFunctor the task, the options, and a check that is chained onto
 * the task's outcome through flatMap.
 */
package com.yandex.xplat.yandex.pay.polling

import app.json.Outcome
import app.json.Promise
import app.polling.PollingOptions

fun <T> startPolling(taskFn: () -> Promise<T>, checkResult: (T) -> Outcome<PollingStep>, options: PollingOptions): Promise<T> {
    return PollingFunctor(
        taskFn,
        { res -> res.flatMap(checkResult) }, options
    ).start()
}
