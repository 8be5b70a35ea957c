/*
 * Routes many unrelated callback interfaces through one object. In methods that serve several
 * kinds, the integer kind picks the branch, and the two payload fields are cast to whatever types
 * that branch expects. The branches cover building platform version entries and traced components,
 * loading a batch of stored events with their metadata from SQLite, and switching a renderer's
 * input format per frame. Others handle Sentry scope and baggage work, wire CameraX completers and
 * transform futures, delete events and count drops, and report task completion. The fields are
 * final and set once, so all behaviour comes from the kind and payloads given at construction. A
 * kind paired with payloads of the wrong types fails with a ClassCastException at the first cast
 * in its branch.
 */
package app.dispatch;

import camera.CallbackGroup;
import camera.CaptureConfig;
import camera.Config;
import camera.DeferrableSurface;
import camera.OptionKey;
import camera.OptionsBundle;
import camera.PendingAction;
import camera.PictureTaker;
import camera.SessionSetup;
import camera.SurfaceClosedException;
import camera.TaskRunnable;

import futures.AsyncTransform;
import futures.FutureChain;
import futures.FutureUtils;
import futures.ImmediateFuture;
import futures.TimeoutResolver;

import channel.ReplyHandle;

import app.bridge.Message;
import app.bridge.VersionSource;

import platform.CameraExecutors;
import platform.CameraLog;

import video.StreamUpdateListener;
import video.VideoOutput;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import io.sentry.ITransaction;
import io.sentry.L0_2;
import io.sentry.N0_2;
import io.sentry.O_2;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.d0_2;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.j0_2;
import io.sentry.k1_2;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import io.sentry.vendor.gson.stream.JsonReader;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import session.CaptureSessionBase;
import session.ComponentLookup;
import session.FocusMeteringControl;
import session.ScreenFlashControl;
import session.SessionStep;

import core.CameraConfig;
import core.CaptureQuirks;
import core.FocusAction;
import core.FrameConsumer;
import core.FrameInfo;

import checks.NullChecks;

import sync.GuardedTask;

import storage.DatabaseFunction;
import storage.EventStore;
import storage.MetadataEntry;
import storage.StoreConfig;
import storage.StoredEvent;

import transport.EventRecord;
import transport.TransportTarget;

import priority.Priority;

import builder.EventBuilder;

import pipeline.CaptureResolver;
import pipeline.ImagePipeline;
import pipeline.Renderer;

import gl.GlChecks;
import gl.InputFormat;

import listeners.Event;
import listeners.Listener;

import platforminfo.VersionEntry;

import components.ComponentEntry;
import components.ComponentFactory;

import tasks.CompletionListener;
import tasks.Continuation;
import tasks.Task;

import concurrent.Completer;
import concurrent.FlashSignal;
import concurrent.Resolver;

import provider.CameraProviderState;
import provider.InitStep;

import support.DirectExecutor;
import support.Holder;
import support.SequentialExecutor;

import zoom.ZoomControl;

import state.ZoomState;

import reporting.DropReason;

import registry.IntentHandler;
import registry.RequestRegistry;

import collection.KeyedMap;

import baggage.BaggageHeader;

import handlers.BusyState;

import messaging.MessagingPlugin;

import results.MethodResult;

import async.FutureResult;

import capture.CaptureNode;

import parsing.ValueParser;

/**
 * Shared callback whose behaviour is selected by {@code kind}; the two payloads are interpreted per kind.
 */
public final class MultiCallback implements GuardedTask, DatabaseFunction, FrameConsumer, AsyncTransform, CompletionListener, Resolver, Continuation, ComponentFactory, d0_2, N0_2, L0_2, Listener {
    /**
     * Chooses the branch in methods that switch on it. Methods without a switch ignore it, and a
     * value matching no case falls into that method's default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so one instance is meaningful only for the branches
     * its constructor arguments were built for.
     */
    public final Object payloadA;
    public final Object payloadB;

    /**
     * Stores the selector and both payloads unchanged; nothing is validated until a callback
     * method casts them.
     */
    public MultiCallback(int kind, Object payloadA, Object payloadB) {
        this.kind = kind;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
    }

    @Override
    public final Object create(ComponentLookup lookup) {
        // Kind 12 builds a VersionEntry named by payloadA, with a value chosen by the kind of the
        // VersionSource in payloadB. Every other kind delegates to the payloadB ComponentEntry's
        // factory inside a trace section named by payloadA.
        switch (kind) {
            case 12:
                Context context = (Context) lookup.get(Context.class);
                String string;
                switch (((VersionSource) payloadB).kind) {
                    case 20:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            string = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        } else {
                            // A missing ApplicationInfo yields an empty value rather than a null
                            // one.
                            string = "";
                            break;
                        }
                    case 21:
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // report an empty string instead of reading the field.
                        if (appInfo == null || Build.VERSION.SDK_INT < 24) {
                            string = "";
                            break;
                        } else {
                            string = String.valueOf(appInfo.minSdkVersion);
                            break;
                        }
                    case 22:
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Features are tested in a fixed order and the first match wins, so a
                        // device declaring both television and watch features reports "tv". The
                        // embedded feature is queried only on API 26 and above; below that such a
                        // device falls through to the empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            string = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            string = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            string = "auto";
                            break;
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            string = "embedded";
                            break;
                        } else {
                            string = "";
                            break;
                        }
                    default:
                        // When the package manager reports no installer for this package, the
                        // entry value is empty; otherwise the name goes through
                        // FirebaseCommonRegistrar.a.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            string = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        } else {
                            string = "";
                            break;
                        }
                }
                return new VersionEntry((String) payloadA, string);
            default:
                String str = (String) payloadA;
                ComponentEntry component = (ComponentEntry) payloadB;
                try {
                    // The finally block ends the section even if the factory throws, keeping begin
                    // and end calls balanced on this thread.
                    Trace.beginSection(str);
                    return component.factory.create(lookup);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public final Object applyTo(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStore store = (EventStore) payloadA;
        StoreConfig config = store.config;
        int batchSize = config.batchSize;
        TransportTarget target = (TransportTarget) payloadB;
        // Events of the target's own priority are loaded first, up to the full batch size, before
        // other priorities get any room.
        ArrayList events = store.loadEvents(database, target, batchSize);
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != target.priority) {
                int size = events.size();
                int limit = config.batchSize;
                // For example, with a batch size of 50 and 30 events at the target priority, the
                // next priority may add up to 20. If it adds all 20, the following iteration sees
                // 0 remaining and the break skips every later priority.
                int remaining = limit - size;
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, target.withPriority(priority), remaining));
            }
        }
        HashMap metadataById = new HashMap();
        // Ids are appended directly rather than bound as arguments. For example, ids 4, 7 and 9
        // give the selection "event_id IN (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((StoredEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The cursor is read by column index, so indexes 0, 1 and 2 must keep matching the
        // projection order event_id, name, value.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) metadataById.get(Long.valueOf(eventId));
                // The set for an event id is created on its first metadata row, and later rows for
                // the same id add to it.
                if (set == null) {
                    set = new HashSet();
                    metadataById.put(Long.valueOf(eventId), set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            query.close();
        }
        // The list iterator replaces entries in place, so order and ids are kept. Events with no
        // metadata rows stay exactly as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            if (!metadataById.containsKey(storedEvent.id)) {
                continue;
            } else {
                EventBuilder eventBuilder = storedEvent.event.toBuilder();
                long id = storedEvent.id;
                for (MetadataEntry entry : (Set<MetadataEntry>) metadataById.get(Long.valueOf(id))) {
                    eventBuilder.putMetadata(entry.key, entry.value);
                }
                EventRecord record = eventBuilder.build();
                // A new StoredEvent with the same id and context but the rebuilt record takes the
                // old entry's slot.
                listIterator.set(new StoredEvent(id, storedEvent.context, record));
            }
        }
        return events;
    }

    @Override
    public final void onFrame(FrameInfo frameInfo) {
        ImagePipeline imagePipeline = (ImagePipeline) payloadA;
        imagePipeline.getClass();
        InputFormat format = InputFormat.DEFAULT;
        // YUV is chosen only when the quirk is present and the frame reports YUV capability.
        // Otherwise DEFAULT is used, so a later frame without that capability switches the
        // renderer back.
        if (((CaptureQuirks) payloadB).quirk.isPresent() && frameInfo.yuvCapable) {
            format = InputFormat.YUV;
        }
        Renderer renderer = imagePipeline.renderer;
        // The initialized flag and GL thread are checked through GlChecks before any renderer
        // state is changed.
        GlChecks.checkFlag((AtomicBoolean) renderer.initialized, true);
        GlChecks.checkThread((Thread) renderer.glThread);
        // Reconfiguration runs only when the format actually changes, so consecutive frames with
        // the same format leave the renderer alone.
        if (((InputFormat) renderer.inputFormat) != format) {
            renderer.inputFormat = format;
            renderer.reconfigure(renderer.outputSurface);
        }
    }

    @Override
    public final void onEvent(Event event) {
        // Listeners are called in order; if the first throws, the second never sees the event.
        Listener first = (Listener) payloadA;
        first.onEvent(event);
        Listener second = (Listener) payloadB;
        second.onEvent(event);
    }

    @Override
    public final void d(Scope scope) {
        switch (kind) {
            case 15:
                // Kind 15 copies the scope's User and SentryId into the two AtomicReferences,
                // where the caller can read them after this callback returns.
                User user = scope.b;
                ((AtomicReference) payloadA).set(user);
                SentryId replayId = scope.r;
                ((AtomicReference) payloadB).set(replayId);
                return;
            case 18:
                SentryGestureListener gestureListener = (SentryGestureListener) payloadA;
                ITransaction transaction = (ITransaction) payloadB;
                gestureListener.getClass();
                // Holding the monitor of scope.m makes the empty check and the bind a single step
                // relative to other code synchronized on that object.
                synchronized (scope.m) {
                    if (scope.a == null) {
                        scope.d(transaction);
                    } else {
                        // An existing transaction is left in place; the new one is not bound and
                        // only a debug message with its name is logged.
                        gestureListener.c.getLogger().l(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
                    }
                }
                return;
            default:
                // All remaining kinds pass the payloadA string, the reply handle and the scope to
                // SentryFlutterPlugin.a.
                SentryFlutterPlugin.a((String) payloadA, (ReplyHandle) payloadB, scope);
                return;
        }
    }

    @Override
    public final Object e() {
        j0_2 reader = (j0_2) payloadB;
        Object obj = reader;
        ((ValueParser) payloadA).getClass();
        // Try the reader's value accessors one after another until one succeeds.
        try {
            obj = ((JsonReader) reader.N).b0();
            return obj;
        } catch (Exception e) {
            try {
                return ((JsonReader) reader.N).d0();
            } catch (Exception inner) {
                // This is the last fallback, so an exception from it propagates to the caller.
                return ((JsonReader) reader.N).r();
            }
        }
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        // Each branch returns a descriptive label string. The completer is completed later by the
        // work it is handed to, not here.
        switch (kind) {
            case 8:
                CameraProviderState providerState = (CameraProviderState) payloadA;
                CameraConfig config = (CameraConfig) payloadB;
                NullChecks.requireParameter(providerState, "this$0");
                // The init chain is built and given its callback while the provider's lock is
                // held. The callback receives the completer and config, so the chain's outcome
                // reaches the completer.
                synchronized (providerState.lock) {
                    FutureChain chain = FutureChain.from(ImmediateFuture.NULL_VALUE);
                    InitStep initStep = new InitStep(1, config);
                    CallbackGroup transform = new CallbackGroup(27, initStep);
                    DirectExecutor executor = CameraExecutors.direct();
                    chain.getClass();
                    FutureUtils.addCallback(FutureUtils.transformAsync(chain, transform, executor), new k1_2(16, completer, config, false), CameraExecutors.direct());
                }
                return "ProcessCameraProvider-initializeCameraX";
            case 9:
                ((VideoOutput) payloadA).getClass();
                // The completer's hashCode is used both as the stream-update tag and in the
                // returned label. For example, a hashCode of 255 yields a label ending in
                // "[0xff]".
                Integer tag = Integer.valueOf(completer.hashCode());
                SessionSetup setup = (SessionSetup) payloadB;
                ((OptionsBundle) setup.builder.tags).values.put("androidx.camera.video.VideoCapture.streamUpdate", tag);
                // One AtomicBoolean is shared by the listener and the cancellation runnable, so
                // both see the same flag.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                StreamUpdateListener updateListener = new StreamUpdateListener(atomicBoolean, completer, setup);
                completer.addCancellationListener(new TaskRunnable(atomicBoolean, setup, updateListener, 11), CameraExecutors.direct());
                setup.builder.addCallback(updateListener);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(completer.hashCode()));
            case 24:
                ScreenFlashControl flashControl = (ScreenFlashControl) payloadA;
                flashControl.getClass();
                // Kind 24 posts the flash start to the main thread with the AtomicReference from
                // payloadB and the completer.
                CameraExecutors.mainThread().execute(new TaskRunnable(flashControl, (AtomicReference) payloadB, completer, 25));
                return "OnScreenFlashStart";
            case 26:
                FocusMeteringControl focusControl = (FocusMeteringControl) payloadA;
                focusControl.getClass();
                TaskRunnable focusTask = new TaskRunnable(focusControl, completer, (FocusAction) payloadB, 26);
                // Focus work runs on the control's own executor rather than the calling thread.
                focusControl.executor.execute(focusTask);
                return "startFocusAndMetering";
            default:
                ZoomControl zoomControl = (ZoomControl) payloadA;
                zoomControl.getClass();
                TaskRunnable zoomTask = new TaskRunnable(zoomControl, completer, (ZoomState) payloadB, 27);
                ((SequentialExecutor) zoomControl.executor).execute(zoomTask);
                return "setZoomRatio";
        }
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0:
                EventStore store = (EventStore) ((UploadCoordinator) payloadA).eventStore;
                store.getClass();
                Iterable iterable = (Iterable) payloadB;
                // An empty id collection returns before any SQL is built, so no "in" clause with
                // an empty list is compiled.
                if (!iterable.iterator().hasNext()) {
                    return null;
                }
                // The ids are inlined into the statement text by EventStore.toIdList.
                String statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                store.database().compileStatement(statement).execute();
                return null;
            default:
                UploadCoordinator coordinator = (UploadCoordinator) payloadA;
                coordinator.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payloadB).entrySet()) {
                    // Each map entry records its Integer count, widened to long, as dropped under
                    // the entry's string key. For example, {"x": 3} records 3 drops for "x".
                    long count = ((Integer) entry.getValue()).intValue();
                    EventStore metricsStore = (EventStore) coordinator.metricsStore;
                    metricsStore.recordDropped(count, DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final Object then(Task task) {
        RequestRegistry requestRegistry = (RequestRegistry) payloadA;
        String str = (String) payloadB;
        // The pending entry is removed while holding the registry's monitor. The task is returned
        // unchanged, so the continuation passes the same task along.
        synchronized (requestRegistry) {
            ((KeyedMap) requestRegistry.pending).remove(str);
        }
        return task;
    }

    @Override
    public final void i(Holder context) {
        BaggageHeader header = (BaggageHeader) context.extra;
        SentryOptions options = (SentryOptions) payloadA;
        // The header is created lazily and stored on the holder, so later calls reuse the same
        // instance.
        if (header == null) {
            header = new BaggageHeader(options.getLogger());
            context.extra = header;
        }
        // Fields are written only while the header is mutable, and the flag is cleared at the end.
        // This freezes the header, so any later call leaves it untouched.
        if (header.mutable) {
            O_2 scopeView = (O_2) payloadB;
            Scope scope = (Scope) scopeView;
            Holder propagation = scope.q;
            User user = scope.b;
            SentryId replayId = scope.r;
            header.set("sentry-trace_id", ((SentryId) propagation.value).toString());
            header.set("sentry-public_key", options.retrieveParsedDsn().b);
            header.set("sentry-release", options.getRelease());
            header.set("sentry-environment", options.getEnvironment());
            // The replay id is added only when it differs from SentryId.N.
            if (!SentryId.N.equals(replayId)) {
                header.set("sentry-replay_id", replayId.toString());
            }
            header.set("sentry-user_segment", user != null ? BaggageHeader.userSegment(user) : null);
            // Transaction, sample rate and sampled are explicitly set to null here.
            header.set("sentry-transaction", null);
            header.set("sentry-sample_rate", null);
            header.set("sentry-sampled", null);
            header.mutable = false;
        }
    }

    /** Clears the busy flag and forwards the message to the wrapped callback. */
    public final void finish(Message message) {
        ((BusyState) payloadA).busy = false;
        ((CallbackGroup) payloadB).accept(message);
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 7:
                ((MessagingPlugin) payloadA).getClass();
                boolean successful = task.isSuccessful();
                MethodResult result = (MethodResult) payloadB;
                // On success the task's result goes straight to the method result.
                if (successful) {
                    result.success(task.getResult());
                    return;
                }
                Throwable exception = task.getException();
                // With no exception, the error message argument is null while the details map
                // carries the fallback text. Both use the code "unknown" under the
                // "firebase_messaging" error code.
                String message = exception != null ? exception.getMessage() : null;
                HashMap hashMap = new HashMap();
                hashMap.put("code", "unknown");
                if (exception != null) {
                    hashMap.put("message", exception.getMessage());
                } else {
                    hashMap.put("message", "An unknown error has occurred.");
                }
                result.error("firebase_messaging", message, hashMap);
                return;
            default:
                ((IntentHandler) payloadA).handle((Intent) payloadB);
                return;
        }
    }

    @Override
    public final FutureResult apply(Object obj) {
        switch (kind) {
            case 5:
                Void ignoredInput = (Void) obj;
                PictureTaker taker = (PictureTaker) payloadA;
                taker.getClass();
                ArrayList arrayList = (ArrayList) payloadB;
                // Only the first CaptureConfig in the list is read; an empty list throws
                // IndexOutOfBoundsException here.
                Config qualityOptions = ((CaptureConfig) arrayList.get(0)).options;
                OptionKey qualityKey = CaptureConfig.QUALITY_OPTION;
                // Quality stays 100 when retrieveOption throws IllegalArgumentException for a
                // missing key.
                Object qualityValue = 100;
                try {
                    qualityValue = qualityOptions.retrieveOption(qualityKey);
                } catch (IllegalArgumentException e) {
                }
                Integer qualityNumber = (Integer) qualityValue;
                Objects.requireNonNull(qualityNumber);
                int quality = qualityNumber;
                Config rotationOptions = ((CaptureConfig) arrayList.get(0)).options;
                OptionKey rotationKey = CaptureConfig.ROTATION_OPTION;
                // Rotation likewise stays 0 when the option is missing.
                Object rotationValue = 0;
                try {
                    rotationValue = rotationOptions.retrieveOption(rotationKey);
                } catch (IllegalArgumentException e) {
                }
                Integer rotationNumber = (Integer) rotationValue;
                Objects.requireNonNull(rotationNumber);
                int rotation = rotationNumber;
                Holder pipelineHolder = ((CaptureNode) ((CallbackGroup) taker.stage).payload).pipelineHolder;
                // A null pipeline holder yields an ImmediateFuture carrying an exception instead
                // of throwing to the caller.
                return pipelineHolder != null ? FutureUtils.nonCancellationPropagating(io.sentry.config.a_2.h(new CaptureResolver((ImagePipeline) pipelineHolder.value, quality, rotation))) : new ImmediateFuture(1, new Exception("Failed to take picture: pipeline is not ready."));
            case 23:
                Void ignoredSignal = (Void) obj;
                ((SessionStep) payloadA).begin();
                ((PendingAction) payloadB).perform();
                return ((SessionStep) payloadA).result();
            case 25:
                ScreenFlashControl flashControl = (ScreenFlashControl) payloadA;
                flashControl.getClass();
                // The wait for the flash signal uses a 3 second limit, which is 3000 milliseconds,
                // on the flash control's scheduler.
                return io.sentry.config.a_2.h(new TimeoutResolver((FlashSignal) payloadB, flashControl.scheduler, TimeUnit.SECONDS.toMillis(3L), 1));
            default:
                List list = (List) obj;
                CaptureSessionBase sessionBase = (CaptureSessionBase) payloadA;
                sessionBase.getClass();
                CameraLog.debug("SyncCaptureSessionBase", "[" + sessionBase + "] getSurface done with results: " + list);
                // An empty result list yields a future carrying an IllegalArgumentException, since
                // no session can open without surfaces.
                if (!list.isEmpty()) {
                    if (!list.contains(null)) {
                        return FutureUtils.immediate(list);
                    }
                    // The first null marks the surface that failed. For example, results [a, null,
                    // c] give index 1, and the DeferrableSurface at index 1 of payloadB is
                    // reported in the SurfaceClosedException.
                    int indexOf = list.indexOf(null);
                    DeferrableSurface surface = (DeferrableSurface) ((ArrayList) payloadB).get(indexOf);
                    return new ImmediateFuture(1, new SurfaceClosedException("Surface closed", surface));
                }
                return new ImmediateFuture(1, new IllegalArgumentException("Unable to open capture session without surfaces"));
        }
    }
}
