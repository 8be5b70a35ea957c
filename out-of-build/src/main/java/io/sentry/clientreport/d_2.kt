/*
 * Keeps lost-event counters for Sentry client reports and, depending on kind, also routes camera
 * capture results, camera state changes, share method-channel calls, cached crash-report sending,
 * settings caching and flow collection. Each constructor picks a kind and fills first and second
 * with the objects that kind's methods cast them to, so a method only works on an instance built
 * for its kind. In the counting path, f, d, h, c and restoreCounts all feed addCount, which
 * increments counters in the ClientReportCounts held in first. a() later drains those counters
 * into a report item on an outgoing envelope. The C1 options in second supply the logger and
 * serializer for that path.
 */
package io.sentry.clientreport

import callbacks.ResultCallback
import cameraapi.CameraCancelException
import cameraapi.CameraException
import cameraapi.PublicCameraState
import cameraapi.StateError
import cameraapi.TaskFactory
import cameracore.CameraDeviceState
import cameracore.CameraRegistry
import cameracore.CaptureAction
import cameracore.InternalCameraState
import cameracore.RegistryEntry
import cameraengine.CameraCaptureController
import cameraengine.CameraStateKind
import cameraengine.CaptureCallbackAdapter
import cameraengine.PendingCaptureKey
import capture.CameraInfo
import capture.CaptureCallbacks
import capture.CaptureResultHolder
import capture.CaptureState
import capture.ImageCaptureError
import collectors.TransformCollector
import concurrent.CountRunnable
import concurrent.ResultListener
import coroutines.ResumeHandle
import counters.ClientReportCounts
import counters.SuspendCall
import crashreports.CrashReportSender
import crashreports.SafeCloser
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import dispatch.CaptureSessionHandle
import dispatch.TaskRunnable
import factories.ConfigProvider
import fetching.FetchResult
import filestore.CrashFileStore
import filestore.CrashFiles
import flows.SuspendContext
import flows.ValueStream
import futures.CancellableTask
import futures.FutureSource
import helpers.Outcome
import intrinsics.SuspendMarker
import io.sentry.C1
import io.sentry.DataCategory
import io.sentry.K0_2
import io.sentry.SentryItemType
import io.sentry.SentryLevel
import io.sentry.b1_2
import io.sentry.f1_2
import livedata.StateHolder
import methodchannel.CallHandler
import methodchannel.ChannelCall
import methodchannel.MethodResult
import providers.ContextHolder
import providers.InstanceSource
import refs.ValueRef
import scheduling.ScheduledTask
import settings.SettingsController
import settingscache.SettingsCacheStore
import settingsdata.SettingsIdentity
import share.ShareManager
import shareresult.ShareResultCallback
import sources.SourceStream
import support.Logger
import support.TimeSource
import targets.ContextualTarget
import targets.TargetConfig
import tasks.PendingTask
import tasks.SettingsHolder
import tasks.SuccessStep
import threading.ThreadGuard
import transforms.Transform
import values.UnitValue
import viewstate.ContextSource
import transport.SettingsClient
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

// kind selects which of the behaviours below an instance provides.
open class d_2(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
) : g_2,
    ValueStream,
    SuccessStep,
    ResultListener,
    CallHandler,
    InstanceSource {

    // Same as the primary constructor, with the two values given in reverse order.
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(kind, first, second)

    /**
     * Kind 15, the share handler: the target goes in first and the manager in second, which is
     * what onMethodCall casts them to.
     */
    constructor(target: CameraDeviceState?, manager: ShareManager) : this(15, target, manager)

    /**
     * Every kind except 14 starts with a fresh AtomicInteger in both first and second; kind 14
     * leaves both null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            14 -> {}
            else -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
        }
    }

    /**
     * Kind 0, the client-report recorder: counts with argument 16 go in first and the options in
     * second, the slots that a(), f(), h() and c() read.
     */
    constructor(options: C1?) : this(0, ClientReportCounts(16), options)

    /**
     * Kind 10 holds the session handle in first and a counter starting at zero in second.
     */
    constructor(sessionHandle: CaptureSessionHandle?) : this(10, sessionHandle, AtomicInteger(0))

    /**
     * Kind 3 keeps only the context, in first.
     */
    constructor(context: Context?) : this(3, context, null)

    /**
     * Kind 12: captureBurst and setRepeatingRequest send requests to this session and pass the
     * holder's a as the callback handler.
     */
    constructor(
        session: CameraCaptureSession,
        handlerHolder: io.sentry.android.replay.util.b_2?,
    ) : this(12, session, handlerHolder)

    /**
     * The holder is seeded with PublicCameraState(5, null), so updatePublicState always has a
     * current value to compare with. Internal ordinals 0 and 2 also map to 5, so a first change to
     * either of them publishes nothing.
     */
    constructor(registry: CameraRegistry?) : this(9, registry, null) {
        val stateHolder = StateHolder()
        second = stateHolder
        stateHolder.h(PublicCameraState(5, null))
    }

    /**
     * Kind 13 pairs an empty map with a handler, the layout postResult reads.
     */
    constructor(handler: Handler?) : this(13, HashMap<Any?, Any?>(), handler)

    /**
     * Kind 8 keeps the controller in second and leaves first null.
     */
    constructor(controller: CameraCaptureController?) : this(8, null, controller)

    companion object {
        // Any type not listed, including null, maps to Default. ClientReport items never reach
        // this map from h(), which handles them first.
        @JvmStatic
        fun toDataCategory(type: SentryItemType?): DataCategory =
            when (type) {
                SentryItemType.Event -> DataCategory.Error
                SentryItemType.Session -> DataCategory.Session
                SentryItemType.Transaction -> DataCategory.Transaction
                SentryItemType.UserFeedback -> DataCategory.UserReport
                SentryItemType.Profile -> DataCategory.Profile
                SentryItemType.Statsd -> DataCategory.MetricBucket
                SentryItemType.Attachment -> DataCategory.Attachment
                SentryItemType.CheckIn -> DataCategory.Monitor
                SentryItemType.ReplayVideo -> DataCategory.Replay
                else -> DataCategory.Default
            }
    }

    private fun ignoreError(error: Throwable) {}

    /**
     * Each counter is drained with getAndSet(0), so a count is reported once, and counters already
     * at zero are skipped. Example: counters (r, error) = 3 and (r, session) = 0 yield one entry
     * with quantity 3. If nothing was dropped, the same envelope is returned. Otherwise a new
     * envelope is built with the old header, the old items and the report item.
     */
    override fun a(envelope: K0_2): K0_2 {
        val options = second as C1
        val date = TimeSource.now()
        val counts = first as ClientReportCounts
        val discarded = ArrayList<f>()
        for (entry in ((counts.countStore as io.sentry.util.c_2).a() as Map<*, *>).entries) {
            // Counters are zeroed here, before the report item is serialized. The catch below
            // returns the original envelope and does not add these counts back.
            val count = (entry.value as AtomicLong).getAndSet(0L)
            if (count > 0L) {
                val key = entry.key as c_2
                discarded.add(io.sentry.clientreport.f(key.a, key.b, count))
            }
        }
        val clientReport = if (discarded.isEmpty()) null else b_2(date, discarded)
        if (clientReport == null) {
            return envelope
        }
        try {
            options.logger.l(SentryLevel.DEBUG, "Attaching client report to envelope.")
            // The items are copied into a new list so the incoming envelope is not changed and can
            // still be returned if serialization fails.
            val items = ArrayList<f1_2>()
            for (item in envelope.O as Collection<*>) {
                items.add(item as f1_2)
            }
            items.add(f1_2.a(options.serializer, clientReport))
            return K0_2(envelope.N as b1_2, items)
        } catch (e: Throwable) {
            options.logger.g(SentryLevel.ERROR, e, "Unable to attach client report to envelope.")
            return envelope
        }
    }

    /**
     * Kind 7 drops the pending session key and may close the camera. Kind 16 completes the future
     * source with null. Kind 18 does nothing. Every other kind marks the capture tracker done.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {
                val controller = second as CameraCaptureController
                controller.pendingSessions.remove(first as PendingCaptureKey)
                // States 1 and 4 go straight to the close check. State 5, or state 6 with a
                // non-zero error code, logs the reopen message first. Any other state returns and
                // leaves the device open; for example, state 6 with errorCode 0 returns.
                val state = CameraStateKind.ordinalOf(controller.internalState)
                if (state != 1 && state != 4) {
                    if (state != 5 && (state != 6 || controller.errorCode == 0)) {
                        return
                    }
                    controller.debugLog(
                        "Camera reopen required. Checking if the current camera can be closed safely.",
                        null,
                    )
                }
                // The device closes only once no pending sessions remain. Nulling the field stops
                // a later success from closing it again.
                if (controller.pendingSessions.isEmpty() && controller.cameraDevice != null) {
                    controller.debugLog("closing camera", null)
                    controller.cameraDevice.close()
                    controller.cameraDevice = null
                }
            }

            16 -> Outcome.ignore(null, (first as FutureSource).complete(null))

            18 -> {}

            else -> (second as CaptureResultHolder).tracker.markDone()
        }
    }

    /**
     * Each item of a dropped envelope is counted through h() with the same reason. A throw partway
     * through skips the remaining items but keeps the counts already added.
     */
    override fun c(reason: e_2, envelope: K0_2?) {
        if (envelope == null) return

        try {
            for (item in envelope.O as Collection<*>) {
                h(reason, item as f1_2)
            }
        } catch (t: Throwable) {
            (second as C1).logger.g(SentryLevel.ERROR, t, "Unable to record lost envelope.")
        }
    }

    /**
     * Counts one lost item for the category.
     */
    override fun d(reason: e_2, category: DataCategory) {
        f(reason, category, 1L)
    }

    /**
     * Kind 7 ignores failures. Kinds 16 and 18 each handle them in their own way, and every other
     * kind reports a capture error.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            7 -> {}

            16 -> {
                // A cancellation cancels the task without interrupting it. Any other error
                // completes the source with null instead of passing the error on.
                if (error is CameraCancelException) {
                    Outcome.ignore(null, (second as CancellableTask).cancel(false))
                } else {
                    Outcome.ignore(null, (first as FutureSource).complete(null))
                }
            }

            18 -> {
                // The failure is acted on only if the request in first is still the current one in
                // the state, so failures of superseded requests are ignored. It then clears the
                // pending envelope's O and the current request.
                ThreadGuard.checkMainThread()
                val state = second as CameraDeviceState
                val current = state.second as CameraInfo?
                if ((first as CameraInfo?) === current) {
                    Logger.warn("CaptureNode", "request aborted, id=${(state.second as CameraInfo).id}")
                    val pending = state.first as K0_2?
                    if (pending != null) {
                        pending.O = null
                    }
                    state.second = null
                }
            }

            else -> {
                // Nothing happens if the capture state is already finished. Otherwise the error
                // goes to the error listener under the id of the first action. A non-camera error
                // is first wrapped in a CameraException, and the tracker is marked done in both
                // cases.
                val envelope = first as K0_2
                if (!(envelope.O as CaptureState).finished) {
                    val requestId = ((envelope.N as ArrayList<*>)[0] as CaptureAction).id()
                    val isCameraError = error is CameraException
                    val holder = second as CaptureResultHolder
                    if (isCameraError) {
                        val deviceState = holder.deviceState
                        val internalError = ImageCaptureError(requestId, error as CameraException)
                        ThreadGuard.checkMainThread()
                        (deviceState.first as CaptureCallbacks).errorListener.accept(internalError)
                    } else {
                        val deviceState = holder.deviceState
                        val e = CameraException("Failed to submit capture request", error)
                        val internalError = ImageCaptureError(requestId, e)
                        ThreadGuard.checkMainThread()
                        (deviceState.first as CaptureCallbacks).errorListener.accept(internalError)
                    }
                    holder.tracker.markDone()
                }
            }
        }
    }

    /**
     * Failures in counting are logged, not thrown, so recording a loss never breaks the caller.
     */
    override fun f(reason: e_2, category: DataCategory, quantity: Long) {
        try {
            addCount(reason.reason, category.category, quantity)
        } catch (t: Throwable) {
            (second as C1).logger.g(SentryLevel.ERROR, t, "Unable to record lost event.")
        }
    }

    /**
     * The stop flag is set before the future is cancelled with interrupt, so the running task can
     * see it. first is cleared either way, so a repeated call does nothing.
     */
    fun cancelScheduled() {
        val task = first as ScheduledTask?
        if (task != null) {
            (task.stopFlag as AtomicBoolean).set(true)
            (task.future as ScheduledFuture<*>).cancel(true)
        }
        first = null
    }

    /**
     * Builds a new ContextualTarget on every call from the holder's context and the provider's
     * current config.
     */
    override fun get(): Any? {
        val context = (first as ContextHolder).value as Context
        val config = (second as ConfigProvider).get()
        return ContextualTarget(context, config as TargetConfig)
    }

    /**
     * A dropped ClientReport item is not counted as a loss. Its counts are merged back through
     * restoreCounts so earlier numbers are kept. A transaction also adds its spans plus one to the
     * span category; for example, 4 spans add 5 to span and 1 to transaction.
     */
    override fun h(reason: e_2, envelopeItem: f1_2?) {
        val options = second as C1
        if (envelopeItem == null) return

        try {
            val type = envelopeItem.a.O
            if (SentryItemType.ClientReport == type) {
                try {
                    restoreCounts(envelopeItem.c(options.serializer))
                } catch (e: Exception) {
                    options.logger.l(
                        SentryLevel.ERROR,
                        "Unable to restore counts from previous client report.",
                    )
                }
            } else {
                val category = toDataCategory(type)
                if (category == DataCategory.Transaction) {
                    val transaction = envelopeItem.f(options.serializer)
                    if (transaction != null) {
                        val spans = transaction.e0
                        // The transaction itself is counted as a span too.
                        addCount(reason.reason, DataCategory.Span.category, spans.size + 1L)
                    }
                }
                addCount(reason.reason, category.category, 1L)
            }
        } catch (t: Throwable) {
            options.logger.g(SentryLevel.ERROR, t, "Unable to record lost envelope item.")
        }
    }

    /**
     * The callback is wrapped with the session handle, and the session's sequence id is returned.
     * CameraAccessException from the session passes through to the caller.
     */
    @Throws(CameraAccessException::class)
    fun captureBurst(
        requests: ArrayList<CaptureRequest>,
        sessionHandle: CaptureSessionHandle?,
        callback: CameraCaptureSession.CaptureCallback?,
    ): Int {
        val adapter = CaptureCallbackAdapter(sessionHandle, callback)
        return (first as CameraCaptureSession).captureBurst(
            requests,
            adapter,
            (second as io.sentry.android.replay.util.b_2).a,
        )
    }

    /**
     * Kind 4 applies second's transform to each value of the source stream. Other kinds run the
     * collector through a SuspendCall with a fresh ValueRef. Both return COROUTINE_SUSPENDED
     * unchanged so the caller suspends, and Unit otherwise.
     */
    override fun collect(collector: SuspendContext, continuation: ResumeHandle): Any? {
        when (kind) {
            4 -> {
                val transforming = TransformCollector(collector, second as Transform, 1)
                val outcome = (first as SourceStream).collect(transforming, continuation)
                return if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) UnitValue.value else outcome
            }

            else -> {
                val ref = ValueRef()
                val call = SuspendCall(ref, collector, second as ContextSource)
                val outcome = (first as K0_2).collect(call, continuation)
                return if (outcome !== SuspendMarker.COROUTINE_SUSPENDED) UnitValue.value else outcome
            }
        }
    }

    /**
     * Status 0 posts the value with a CountRunnable, and any other status posts the status with a
     * TaskRunnable. Both run on the handler's thread with the shared map in first.
     */
    fun postResult(result: FetchResult) {
        val status = result.status
        val handler = second as Handler
        val counts = first as HashMap<*, *>
        if (status == 0) {
            handler.post(CountRunnable(7, counts, result.value))
        } else {
            handler.post(TaskRunnable(counts, status))
        }
    }

    /**
     * Only counters that already exist for the (reason, category) pair are incremented; an unknown
     * pair is dropped and no entry is created. A null quantity throws at the !!, which f() and h()
     * catch and log.
     */
    fun addCount(reason: String, category: String, quantity: Long?) {
        val key = c_2(reason, category)
        val counter =
            (((first as ClientReportCounts).countStore as io.sentry.util.c_2).a() as Map<*, *>)[key] as AtomicLong?
        if (counter != null) {
            counter.addAndGet(quantity!!)
        }
    }

    /**
     * Kind 5 sends or deletes cached crash reports depending on the boolean it receives. Every
     * other kind fetches settings and caches them.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun nextTask(value: Any?): PendingTask {
        when (kind) {
            5 -> {
                val shouldSend = value as Boolean
                val sender = second as CrashReportSender
                val task: PendingTask
                // When sending is declined, matching report files and the contents of the three
                // store directories are deleted. The unsent-reports signal is completed and an
                // already-finished task is returned.
                if (!shouldSend) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val filter = CrashReportSender.crashFileFilter
                    for (file in CrashFiles.asList((sender.reportDirs.directory as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    val files = (sender.fileStoreHolder.store as CrashFileStore).files
                    CrashFileStore.deleteAll(CrashFiles.asList((files.primaryDir as File).listFiles()))
                    CrashFileStore.deleteAll(CrashFiles.asList((files.secondaryDir as File).listFiles()))
                    CrashFileStore.deleteAll(CrashFiles.asList((files.tertiaryDir as File).listFiles()))
                    sender.unsentReportsSignal.complete(null)
                    task = TaskFactory.completedTask(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val gate = sender.dataCollection
                    if (!shouldSend) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    // The send signal is completed before the pending task in first continues on
                    // the worker executor with ResultCallback(28, this).
                    gate.sendSignal.complete(null)
                    val executor = sender.worker.executor
                    val continuation = ResultCallback(28, this)
                    task = (first as PendingTask).continueOnSuccess(executor, continuation)
                }
                return task
            }

            else -> {
                // This blocks until the submitted fetch finishes, and its failures surface as the
                // declared exceptions. A null result caches nothing and still returns a completed
                // task.
                val settingsJson =
                    (first as SettingsClient).worker.executorService.submit(io.sentry.z_2(3, this)).get() as JSONObject?
                var writer: FileWriter? = null
                if (settingsJson != null) {
                    val controller = second as SettingsController
                    val settings = (controller.parser as SettingsCacheStore).parse(settingsJson)
                    val expiresAt = settings.expiresAt
                    val cacheStore = controller.cacheStore as SettingsCacheStore
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
                    }
                    try {
                        // expires_at is added before writing so the cached file carries the
                        // expiry. A write failure is only logged, and the writer is closed in
                        // finally either way.
                        settingsJson.put("expires_at", expiresAt)
                        val file = cacheStore.file as File
                        writer = FileWriter(file)
                        writer.write(settingsJson.toString())
                        writer.flush()
                    } catch (e: Exception) {
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
                    } finally {
                        SafeCloser.closeQuietly(writer, "Failed to close settings writer.")
                    }
                    SettingsController.logSettings(settingsJson, "Loaded settings: ")
                    // The instance id is stored and the settings are published even if the cache
                    // write failed. Waiters on the pending holder are released with the parsed
                    // settings.
                    val instanceId = (controller.appData as SettingsIdentity).instanceId
                    val editor = (controller.context as Context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                    editor.putString("existing_instance_identifier", instanceId)
                    editor.apply()
                    (controller.settingsRef as AtomicReference<Any?>).set(settings)
                    ((controller.pendingTask as AtomicReference<*>).get() as SettingsHolder).complete(settings)
                }
                return TaskFactory.completedTask(null)
            }
        }
    }

    /**
     * Arguments that are not a map throw before any manager state changes. Each call takes over
     * the manager's pending callback, then dispatches on the method name.
     */
    override fun onMethodCall(
        call: ChannelCall,
        result: MethodResult,
    ) {
        if (call.arguments !is Map<*, *>) {
            throw IllegalArgumentException("Map arguments expected")
        }

        val manager = second as ShareManager
        val finished = manager.finished
        // Both branches end with finished false and the callback set to this result, so this call
        // answers until the share completes or fails.
        if (finished.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            finished.set(false)
            manager.callback = result as ShareResultCallback
        } else {
            // The previous caller, if any, is answered with the unavailable string before its
            // callback is replaced.
            manager.callback?.success("dev.fluttercommunity.plus/share/unavailable")
            SharePlusPendingIntent.a = ""
            finished.set(false)
            manager.callback = result as ShareResultCallback
        }

        // An unknown method gets notImplemented but leaves the callback set. Any throw resets
        // finished to true, clears the callback and reports "Share failed".
        try {
            when (call.method) {
                "share" -> {
                    val text = call.argument("text") as String
                    val subject = call.argument("subject") as String?
                    (first as CameraDeviceState).share(text, subject)
                }

                "shareUri" -> {
                    val uri = call.argument("uri") as String
                    (first as CameraDeviceState).share(uri, null)
                }

                "shareFiles" -> {
                    // A missing paths argument throws at the !!, and the catch below reports it as
                    // an error.
                    val paths = call.argument("paths")!!
                    @Suppress("UNCHECKED_CAST")
                    (first as CameraDeviceState).shareFiles(
                        paths as List<String>,
                        call.argument("mimeTypes") as List<String>?,
                        call.argument("text") as String?,
                        call.argument("subject") as String?,
                    )
                }

                else -> (result as ShareResultCallback).notImplemented()
            }
        } catch (e: Throwable) {
            manager.finished.set(true)
            manager.callback = null

            (result as ShareResultCallback).error(
                "Share failed",
                e.message,
                e,
            )
        }
    }

    /**
     * Each saved entry is added back through addCount, so only pairs that still have counters are
     * restored; a null report is ignored.
     */
    fun restoreCounts(clientReport: b_2?) {
        if (clientReport == null) return

        for (entry in clientReport.N as ArrayList<f>) {
            addCount(entry.M, entry.N, entry.O)
        }
    }

    /**
     * Like captureBurst, but starts a repeating request and returns its sequence id.
     */
    fun setRepeatingRequest(
        request: CaptureRequest,
        sessionHandle: CaptureSessionHandle?,
        callback: CameraCaptureSession.CaptureCallback?,
    ): Int {
        val adapter = CaptureCallbackAdapter(sessionHandle, callback)
        return (first as CameraCaptureSession).setRepeatingRequest(
            request,
            adapter,
            (second as io.sentry.android.replay.util.b_2).a,
        )
    }

    /**
     * The mapping goes ordinals 0 and 2 to 5, 1 and 4 to 4, 5 to 2, and 6 and 7 to 3. Ordinal 3
     * gives 2 if any registered camera is CLOSING and 1 otherwise, and it drops the error. The new
     * state is published only if it differs from the held one, which relies on PublicCameraState
     * equality.
     */
    fun updatePublicState(internalState: InternalCameraState, error: StateError?) {
        val state = when (internalState.ordinal) {
            0, 2 -> PublicCameraState(5, error)
            1, 4 -> PublicCameraState(4, error)
            3 -> {
                val registry = first as CameraRegistry
                var anyClosing = false
                // The registry is scanned under its lock so the map is not changed while it is
                // iterated.
                synchronized(registry.lock) {
                    for (entry in registry.cameras.entries) {
                        if ((entry.value as RegistryEntry).state == InternalCameraState.CLOSING) {
                            anyClosing = true
                            break
                        }
                    }
                }
                if (anyClosing) PublicCameraState(2, null) else PublicCameraState(1, null)
            }
            5 -> PublicCameraState(2, error)
            6, 7 -> PublicCameraState(3, error)
            else -> throw IllegalStateException("Unknown internal camera state: $internalState")
        }
        Logger.debug("CameraStateMachine", "New public camera state $state from $internalState and $error")
        if ((second as StateHolder).d() as PublicCameraState? != state) {
            Logger.debug("CameraStateMachine", "Publishing new public camera state $state")
            (second as StateHolder).h(state)
        }
    }
}
