package com.yandex.xplat.yandex.pay.polling

import app.json.Outcome
import app.json.Promise
import app.json.failure
import app.json.success
import app.polling.PollingOptions
import com.yandex.xplat.common.delayed
import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved

/**
 * Runs the task, hands its outcome to checkResult and, on RETRY, runs it again after the
 * interval. DONE resolves with the task's value; a failed check rejects with its error.
 * Cancellation, the retry limit and the timeout reject with a PollingError.
 */
class PollingFunctor<T>(
    private val taskFn: () -> Promise<T>,
    private val checkResult: (Outcome<T>) -> Outcome<PollingStep>,
    private val options: PollingOptions,
) {
    private var attempts = 0
    private var startedAt = 0L

    fun start(): Promise<T> {
        startedAt = System.currentTimeMillis()
        return attempt()
    }

    private fun attempt(): Promise<T> {
        if (options.cancellation?.isCancelled() == true) {
            return rejected(PollingError("Polling cancelled"))
        }
        attempts++
        return taskFn()
            .then({ value -> success(value) }, { error -> failure<T>(error) })
            .thenFlat { result -> next(result) }
    }

    private fun next(result: Outcome<T>): Promise<T> {
        val step = checkResult(result)
        if (step.isFailure) {
            return rejected(step.getError())
        }
        if (step.getValue() == PollingStep.DONE) {
            return resolved(result.getValue())
        }
        val maxRetries = options.maxRetries
        if (maxRetries != null && attempts > maxRetries) {
            return rejected(PollingError("Polling retries exhausted"))
        }
        val intervalMs = options.interval.intervalMs
        val timeoutMs = options.timeoutMs
        if (timeoutMs != null && System.currentTimeMillis() - startedAt + intervalMs > timeoutMs) {
            return rejected(PollingError("Polling timed out"))
        }
        return delayed(Unit, intervalMs).thenFlat { attempt() }
    }
}
