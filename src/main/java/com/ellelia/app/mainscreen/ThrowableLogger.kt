/*
 * Rx error callback that logs every throwable it receives.
 */
package com.ellelia.app.mainscreen

import logging.Logger

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.logger.e(e)
    }
}
