/*
 * Serves two bridge calls against a shared cache, picked by the mode fixed at construction: mode 0
 * removes one id from the strong entries, and any other mode empties all four of the cache's
 * collections. Each call replies once through reply.j, with a null result list or, if the work
 * throws, a wrapped failure.
 */
package app.bridge

import failures.FailureLists
import io.sentry.k1_2
import platform.bridge.MethodCallHandler
import results.ResultLists

class CacheChannelHandler(
    val cache: Cache,
    val mode: Int
) : MethodCallHandler {
    override fun handle(
        message: Any?,
        reply: k1_2
    ) {
        when (mode) {
            0 -> {
                // This cast runs outside the try, so a message that is not a list with a Long
                // first throws from handle instead of being sent back as a failure.
                val pigeon_instanceArg = (message as List<*>)[0] as Long
                val result =
                    try {
                        cache.prepareRemoval()
                        val targetView = cache.strongEntries
                        val videoPreview = targetView
                        videoPreview.remove(pigeon_instanceArg)
                        ResultLists.of(null)
                    } catch (error: Throwable) {
                        FailureLists.wrap(error)
                    }
                reply.j(result)
            }
            else -> {
                val result =
                    try {
                        cache.ids.clear()
                        cache.weakEntries.clear()
                        cache.strongEntries.clear()
                        cache.referenceIds.clear()
                        ResultLists.of(null)
                    } catch (error: Throwable) {
                        FailureLists.wrap(error)
                    }
                reply.j(result)
            }
        }
    }
}
