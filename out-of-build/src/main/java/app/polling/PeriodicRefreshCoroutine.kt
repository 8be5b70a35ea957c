package app.polling

import app.network.ReconnectableSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Refreshes the source on the main dispatcher, waiting [delayMillis] before each refresh.
 */
class PeriodicRefreshCoroutine(private val delayMillis: Long, private val source: ReconnectableSource) {
    suspend fun run() {
        // The first refresh comes only after one full delay.
        delay(delayMillis)
        // Runs until cancelled, which takes effect at a suspension point.
        while (true) {
            withContext(Dispatchers.Main) {
                refresh(source)
            }
            delay(delayMillis)
        }
    }
}
