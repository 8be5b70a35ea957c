/*
 * Handles three camera bridge calls, picked by the mode fixed at construction. Mode 0 builds a
 * CaptureUseCase from the sent output config and adds it to the registrar's cache under the sent
 * id. Mode 1 returns a use case's current output, and any other mode sets a use case's index from
 * a sent Long. Each call replies once through reply.j, with a result list on success or a wrapped
 * failure if the body throws.
 */
package app.bridge

import failures.FailureLists
import io.sentry.k1_2
import platform.bridge.MethodCallHandler
import results.ResultLists
import support.ConfigBundles
import video.CaptureBuilder
import video.CaptureOutput
import video.CaptureUseCase
import videoconfig.CaptureConfig

class CameraChannelHandler(
    val owner: CameraOwner,
    val mode: Int
) : MethodCallHandler {
    override fun handle(
        message: Any?,
        reply: k1_2
    ) {
        when (mode) {
            0 -> {
                // The argument casts sit outside the try, so a malformed message throws from
                // handle rather than reaching reply as a failure.
                val args = message as List<Any?>
                val cameraId = args[0] as Long
                val outputConfig = args[1] as CaptureOutput
                val result =
                    try {
                        val cache = owner.registrar.cache
                        val defaultConfig = CaptureUseCase.DEFAULTS
                        val builder = CaptureBuilder(outputConfig)
                        cache.add(cameraId, CaptureUseCase(CaptureConfig(ConfigBundles.copyOf(builder.config))))
                        ResultLists.of(null)
                    } catch (error: Throwable) {
                        FailureLists.wrap(error)
                    }
                reply.j(result)
            }
            1 -> {
                val pigeon_instanceArg = (message as List<Any?>)[0] as CaptureUseCase
                val result =
                    try {
                        ResultLists.of(pigeon_instanceArg.currentOutput())
                    } catch (error: Throwable) {
                        FailureLists.wrap(error)
                    }
                reply.j(result)
            }
            else -> {
                val args = message as List<Any?>
                val pigeon_instanceArg = args[0] as CaptureUseCase
                val exposureCompensation = args[1] as Long
                val result =
                    try {
                        // toInt keeps only the low 32 bits, so a Long outside the Int range wraps;
                        // for example, 4294967297 becomes 1.
                        var exposureIndex = exposureCompensation.toInt()
                        // publishUpdate runs only when updateIndex returns true; either way the
                        // call replies with a null result.
                        if (pigeon_instanceArg.updateIndex(exposureIndex)) {
                            pigeon_instanceArg.publishUpdate()
                        }
                        ResultLists.of(null)
                    } catch (error: Throwable) {
                        FailureLists.wrap(error)
                    }
                reply.j(result)
            }
        }
    }
}
