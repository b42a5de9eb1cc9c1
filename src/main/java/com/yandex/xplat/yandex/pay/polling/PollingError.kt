/*
 * Polling-specific error that adds nothing to YSError beyond its message.
 */
package com.yandex.xplat.yandex.pay.polling

import com.yandex.xplat.common.YSError

class PollingError(message: String): YSError(message)
