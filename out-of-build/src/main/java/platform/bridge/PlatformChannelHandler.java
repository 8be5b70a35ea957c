/*
 * Bridges platform channels, futures and callbacks, config lookups, layout measurements and image
 * bytes through one class whose behaviour is picked by the kind field. Each constructor stores
 * kind and builds or receives the object kept in delegate, or registers a channel handler. Each
 * method then casts delegate to the type that its kind stores. A method therefore works only on an
 * instance built for the matching kind; on any other it fails at the cast. Channel-facing methods
 * decode the incoming arguments, call the handler held inside delegate, and answer through the
 * result or callback they were given.
 */
package platform.bridge;

import accessibility.ViewHierarchyComputer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import app.dispatch.MultiCallback;

import camera.CancellationError;
import camera.ResultPayload;

import channel.JsonCallCodec;
import channel.JsonValueCodec;
import channel.MessageHandler;
import channel.MessengerHost;
import channel.MethodCallHandler;
import channel.MethodCallInfo;
import channel.MethodChannelBinding;
import channel.MethodResult;
import channel.StandardCallCodec;

import channels.ChannelResult;
import channels.ResizeRequest;
import channels.TouchEvent;
import channels.ViewCreationRequest;

import checks.StateChecks;

import concurrent.FutureSource;
import concurrent.ReleaseListener;

import config.ConfigOption;
import config.ConfigReader;
import config.EncodingConfig;
import config.HashCombiner;
import config.LockedHolder;
import config.OptionBundle;
import config.OptionPriority;
import config.OptionSet;

import engine.ChannelMessenger;

import futures.ChainedFuture;
import futures.LostEventRecorder;

import inject.ContextFactory;
import inject.ContextHolder;

import io.flutter.plugin.platform.g_2;
import io.sentry.k1_2;

import j$.util.DesugarCollections;
import j$.util.Map$_EL;
import j$.util.concurrent.ConcurrentHashMap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lifecycle.CallbackSource;

import localization.LocaleResolver;

import messages.ResultCallback;
import messages.ResultDispatcher;

import mouse.CursorMap;
import mouse.CursorTarget;

import platformview.PlatformViewsHandler;

import pool.TimedPool;

import processtext.TextProcessor;

import provider.InstanceProvider;

import quirks.QuirkRegistry;

import recycler.BoundsCallback;
import recycler.InsetLayoutParams;
import recycler.LayoutHost;

import storage.EventDatabaseHelper;

import tasks.TaskScheduler;

public final class PlatformChannelHandler implements ConfigReader, ReleaseListener, LostEventRecorder,
        ContextFactory, MessageHandler,
        MethodCallHandler, BoundsCallback,
        InstanceProvider {

    /**
     * Holds a different object per kind, for example a HashSet, a LayoutHost, a FutureSource or a
     * channel holder. It is mutable so the constructors that switch on kind can assign it. Kind 28
     * and the MessengerHost constructor leave it null.
     */
    public Object delegate;
    /**
     * Selects the branch taken by the constructors, onSuccess, onFailure and onMethodCall. The
     * same number means different things only within those switches.
     */
    public final int kind;
    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads without
     * extra locking.
     */
    public static volatile PlatformChannelHandler instance;

    /**
     * Stores an already built delegate unchanged, for kinds whose collaborator is made elsewhere.
     */
    public PlatformChannelHandler(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    // Counts the full runs of spanCount among itemCount items.
    public static int countRows(int itemCount, int spanCount) {
        // position counts items placed in the current run and goes back to zero when a run fills.
        // With itemCount 7 and spanCount 3, positions run 1,2,3 then 1,2,3 then 1, giving rows 2
        // and a final position of 1.
        int position = 0;
        int rows = 0;
        // The else branch is reached only when spanCount is zero or negative. Then every item adds
        // a row and position is held at 1.
        for (int index = 0; index < itemCount; index++) {
            if (++position == spanCount) {
                rows++;
                position = 0;
            } else if (position > spanCount) {
                rows++;
                position = 1;
            }
        }
        // For spanCount of 1 or more, position ends below spanCount, so this returns rows, the
        // count of full runs. For example, 7 items in runs of 3 give 2, and 6 items give 2. For
        // spanCount of 0 or less, the check adds one more row.
        return position + 1 > spanCount ? rows + 1 : rows;
    }

    /**
     * Builds a channel on the given messenger. Kind 16 wraps the "flutter/system" channel with the
     * JSON value codec. Every other kind gets a "flutter/navigation" method channel with a new
     * handler attached.
     */
    public PlatformChannelHandler(ChannelMessenger messenger, int kind) {
        this.kind = kind;
        // Only 16 is tested. Any other kind number, not a specific one, picks the navigation
        // branch.
        switch (kind) {
            case 16:
                delegate = new messaging.SuspendableRunner(messenger, "flutter/system",
                        JsonValueCodec.INSTANCE, null, 5);
                break;
            default:
                io.sentry.hints.i_2 navigationHandler = new io.sentry.hints.i_2();
                MethodChannelBinding navigationChannel = new MethodChannelBinding(messenger,
                        "flutter/navigation",
                        JsonCallCodec.INSTANCE,
                        null);
                delegate = navigationChannel;
                // The binding is stored in delegate before the handler is attached. Calls that
                // arrive afterwards are routed to that handler.
                navigationChannel.setHandler(navigationHandler);
                break;
        }
    }

    @Override
    public int getDecoratedRight(View child) {
        // Adds the view's right position, the right inset kept in its InsetLayoutParams, and its
        // right margin. With right 200, inset 8 and margin 4, the result is 212. The child must
        // carry InsetLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (InsetLayoutParams) child.getLayoutParams();
        return child.getRight() + ((InsetLayoutParams) child.getLayoutParams()).insets.right + layoutParams.rightMargin;
    }

    @Override
    public Set listOptions() {
        // This method and the other config lookups below pass this instance to HashCombiner
        // helpers. The option data therefore comes from getLayoutInfo, which returns the empty
        // bundle.
        return HashCombiner.listOptions(this);
    }

    @Override
    public boolean containsOption(ConfigOption unknownRecordTypeFactory) {
        return HashCombiner.contains(this, unknownRecordTypeFactory);
    }

    @Override
    public int getParentEnd() {
        // Uses delegate as a LayoutHost. The end edge is the host width minus its right padding,
        // for example 1080 - 16 = 1064.
        LayoutHost layoutManagerHelper = (LayoutHost) delegate;
        return layoutManagerHelper.width - layoutManagerHelper.paddingRight();
    }

    @Override
    public void onMessage(Object message, k1_2 callback) {
        // Handles accessibility messages from the engine.
        ViewHierarchyComputer accessibilityChannel = (ViewHierarchyComputer) delegate;
        // With no handler attached, the message is dropped but the callback is still answered with
        // null, so the sender is not left waiting.
        if ((io.flutter.view.a_2) accessibilityChannel.accessibilityHandler == null) {
            callback.j(null); return;
        }
        // The message must be a map with a "type" string. "data" is read only by the tooltip and
        // announce cases, so for other types it may be absent.
        HashMap<String, Object> parsedMessage = (HashMap<String, Object>) message;
        HashMap<String, Object> dataParsed = (HashMap<String, Object>) parsedMessage.get("data");

        // Unknown types match no case and fall through to the shared null reply.
        switch ((String) parsedMessage.get("type")) {
            case "tap":
                // tap, longPress and focus differ only in the action number passed with the node
                // id. A missing nodeId skips the action but still replies.
                if ((Integer) parsedMessage.get("nodeId") != null)
                    ((io.flutter.view.j_2) ((io.flutter.view.a_2) accessibilityChannel.accessibilityHandler).a_3)
                            .f((Integer) parsedMessage.get("nodeId"), 1);
                break;
            case "longPress":
                if ((Integer) parsedMessage.get("nodeId") != null)
                    ((io.flutter.view.j_2) ((io.flutter.view.a_2) accessibilityChannel.accessibilityHandler).a_3)
                            .f((Integer) parsedMessage.get("nodeId"), 2);
                break;
            case "focus":
                if ((Integer) parsedMessage.get("nodeId") != null)
                    ((io.flutter.view.j_2) ((io.flutter.view.a_2) accessibilityChannel.accessibilityHandler).a_3)
                            .f((Integer) parsedMessage.get("nodeId"), 8);
                break;
            case "tooltip":
                // Reading "message" assumes a "data" map is present for this type. A null message
                // is ignored.
                String message1 = (String) dataParsed.get("message");
                // Below API 28 the tooltip is sent as a window state change event.
                if (message1 != null && Build.VERSION.SDK_INT < 28) {
                    io.flutter.view.j_2 bridge = (io.flutter.view.j_2)
                            ((io.flutter.view.a_2) accessibilityChannel.accessibilityHandler).a_3;
                    AccessibilityEvent event = bridge.c(0, 32);
                    event.getText().add(message1);
                    // The event is built with the tooltip text added before it is sent, so the
                    // text is part of the event as sent.
                    bridge.g(event);
                }
                break;
            case "announce":
                // Announcements are spoken through the view held by the bridge. A null message
                // sends nothing.
                String message2 = (String) dataParsed.get("message");
                if (message2 != null)
                    ((io.flutter.view.j_2) ((io.flutter.view.a_2) accessibilityChannel.accessibilityHandler).a_3)
                            .a.announceForAccessibility(message2);
                break;
        }
        // Every handled type, and every unknown one, ends with exactly one null reply.
        callback.j(null);
    }

    @Override
    public void findOptions(MultiCallback callback) {
        HashCombiner.find(this, callback);
    }

    @Override
    public OptionSet getLayoutInfo() {
        // Always returns the same empty bundle. Each HashCombiner lookup made through this
        // instance therefore sees no stored options.
        return OptionBundle.EMPTY;
    }

    @Override
    public int getDecoratedLeft(View child) {
        // Mirror of getDecoratedRight: subtracts the left inset and the left margin from the
        // view's left position. With left 50, inset 8 and margin 4, the result is 38.
        ViewGroup.MarginLayoutParams layoutParams = (InsetLayoutParams) child.getLayoutParams();
        return child.getLeft() - ((InsetLayoutParams) child.getLayoutParams()).insets.left - layoutParams.leftMargin;
    }

    @Override
    public Object readValue(ConfigOption recordTypeConstraint, Object value) {
        // Returns the stored value for the option, or the given value when none is stored. With
        // the empty bundle, that is the given value.
        return HashCombiner.retrieveOrDefault(this, recordTypeConstraint, value);
    }

    @Override
    public Object readChild(ConfigOption unknownRecordTypeFactory, OptionPriority q) {
        return HashCombiner.retrieveWithPriority(this, unknownRecordTypeFactory, q);
    }

    public void setPointerIcon(String kind) {
        // delegate here is a cursor channel holder whose N field is the view receiving the icon.
        io.sentry.internal.debugmeta.c_2 cursorChannel = (io.sentry.internal.debugmeta.c_2) delegate;
        CursorTarget cursorTarget = (CursorTarget) cursorChannel.N;
        // The name-to-icon map is kept in a static field of the holder class. It is built once and
        // then shared by every instance.
        CursorMap cursorKinds = io.sentry.internal.debugmeta.c_2.P;
        Integer defaultIcon = 1000;
        // The map is filled only while the static field is null. Later calls reuse it without
        // rebuilding it.
        if (cursorKinds == null) {
            CursorMap kinds = new CursorMap(0);
            kinds.put("alias", 1010);
            Integer allScroll = 1013;
            kinds.put("allScroll", allScroll);
            // The value stored under "basic" is also the fallback for any name not in the map.
            kinds.put("basic", defaultIcon);
            kinds.put("cell", 1006);
            kinds.put("click", 1002);
            kinds.put("contextMenu", 1001);
            kinds.put("copy", 1011);
            Integer noDrop = 1012;
            // Several names share one value, as forbidden and noDrop do here. The map is
            // many-to-one, so two different names can show the same icon.
            kinds.put("forbidden", noDrop);
            kinds.put("grab", 1020);
            kinds.put("grabbing", 1021);
            kinds.put("help", 1003);
            // move reuses the allScroll value. The resize names likewise collapse onto four shared
            // values.
            kinds.put("move", allScroll);
            kinds.put("none", 0);
            kinds.put("noDrop", noDrop);
            kinds.put("precise", 1007);
            kinds.put("text", 1008);
            Integer horizontalArrow = 1014;
            kinds.put("resizeColumn", horizontalArrow);
            Integer verticalArrow = 1015;
            kinds.put("resizeDown", verticalArrow);
            Integer rightDiagonalArrow = 1016;
            kinds.put("resizeDownLeft", rightDiagonalArrow);
            Integer leftDiagonalArrow = 1017;
            kinds.put("resizeDownRight", leftDiagonalArrow);
            kinds.put("resizeLeft", horizontalArrow);
            kinds.put("resizeLeftRight", horizontalArrow);
            kinds.put("resizeRight", horizontalArrow);
            kinds.put("resizeRow", verticalArrow);
            kinds.put("resizeUp", verticalArrow);
            kinds.put("resizeUpDown", verticalArrow);
            kinds.put("resizeUpLeft", leftDiagonalArrow);
            kinds.put("resizeUpRight", rightDiagonalArrow);
            kinds.put("resizeUpLeftDownRight", leftDiagonalArrow);
            kinds.put("resizeUpRightDownLeft", rightDiagonalArrow);
            kinds.put("verticalText", 1009);
            kinds.put("wait", 1004);
            kinds.put("zoomIn", 1018);
            kinds.put("zoomOut", 1019);
            // The map is published to the static field only after every entry is added.
            io.sentry.internal.debugmeta.c_2.P = kinds;
        }
        // An unknown or null kind falls back to defaultIcon rather than failing. For example,
        // "click" maps to 1002, while "unknown" maps to 1000.
        int pointerId = (Integer) Map$_EL.getOrDefault(io.sentry.internal.debugmeta.c_2.P, kind, defaultIcon);
        // The icon is resolved against the context of the target view and then set on that same
        // view.
        cursorTarget.setPointerIcon(PointerIcon.getSystemIcon(
                ((io.flutter.embedding.android.v_2) (CursorTarget) cursorChannel.N).getContext(), pointerId));
    }

    public Set getItems() {
        // Locks on the set itself, the same monitor that other writers must hold. The read-only
        // wrapper is created under that lock.
        synchronized ((HashSet) delegate) {
            return DesugarCollections.unmodifiableSet((HashSet) delegate);
        }
    }

    @Override
    public Set getPriorities(ConfigOption unknownRecordTypeFactory) {
        return HashCombiner.prioritiesOf(this, unknownRecordTypeFactory);
    }

    @Override
    public Object retrieveOption(ConfigOption unknownRecordTypeFactory) {
        return HashCombiner.retrieve(this, unknownRecordTypeFactory);
    }

    @Override
    public View getChildAt(int position) {
        return ((LayoutHost) delegate).childAt(position);
    }

    @Override
    public int getParentStart() {
        return ((LayoutHost) delegate).paddingLeft();
    }

    @Override
    public Object attach(FutureSource futureSource) {
        ChainedFuture chain = (ChainedFuture) delegate;
        // Passes the condition that no completer has been stored yet, so only the first attach
        // meets it.
        StateChecks.check("The result can only set once!", chain.completer == null);
        chain.completer = futureSource;
        // The returned string is only a label that includes the chain's own string form.
        return "FutureChain[" + chain + "]";
    }

    @Override
    public OptionPriority getOptionPriority(ConfigOption unknownRecordTypeFactory) {
        return HashCombiner.priorityOf(this, unknownRecordTypeFactory);
    }

    @Override
    public void onSuccess(Object o) {
        // Routes a success by kind: kind 4 completes a future, and the other kinds report through
        // a ResultCallback held in delegate.
        switch (kind) {
            case 4:
                FutureSource completer = (FutureSource) delegate;
                // If setting the value throws, the same future is failed with that throwable
                // instead, so the error is not lost.
                try {
                    completer.set(o);
                } catch (Throwable t) {
                    completer.setException(t);
                }
                break;
            case 23:
                // Kinds 23 and 24 ignore the value and report a null success.
                ResultDispatcher.deliverSuccess(null, (ResultCallback) delegate);
                break;
            case 24:
                ResultDispatcher.deliverSuccess(null, (ResultCallback) delegate);
                break;
            case 25:
                ResultDispatcher.deliverSuccess((ResultPayload) o, (ResultCallback) delegate);
                break;
            default:
                // The fallback kind expects o to be an Integer and widens it to a long before
                // delivery.
                ResultDispatcher.deliverSuccess(((Integer) o).longValue(), (ResultCallback) delegate);
                break;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure routing matches onSuccess kind by kind.
        switch (kind) {
            case 4:
                ((FutureSource) delegate).setException(t);
                break;
            case 23:
                ResultDispatcher.deliverError(t, (ResultCallback) delegate);
                break;
            case 24:
                ResultDispatcher.deliverError(t, (ResultCallback) delegate);
                break;
            case 25:
                // A CancellationError is reported as a null success, not as an error. Every other
                // throwable is passed on as an error.
                if (t instanceof CancellationError)
                    ResultDispatcher.deliverSuccess(null, (ResultCallback) delegate);
                else
                    ResultDispatcher.deliverError(t, (ResultCallback) delegate);
                break;
            default:
                // The fallback kind treats cancellation the same way as kind 25.
                if (t instanceof CancellationError)
                    ResultDispatcher.deliverSuccess(null, (ResultCallback) delegate);
                else
                    ResultDispatcher.deliverError(t, (ResultCallback) delegate);
                break;
        }
    }

    public PlatformChannelHandler(int kind) {
        this.kind = kind;
        // Picks the delegate for kinds that need no outside argument. Every kind not listed gets a
        // fresh HashSet, which is what getItems reads.
        switch (kind) {
            case 1:
                Object lock = new Object();
                delegate = new LockedHolder(lock);
                break;
            case 6:
                delegate = new ConcurrentHashMap<>(16);
                break;
            case 17:
                TimeUnit unit = TimeUnit.MINUTES;
                TimedPool diskCache = new TimedPool(TaskScheduler.DEFAULT, unit);
                delegate = diskCache;
                break;
            case 21:
                delegate = new SparseIntArray();
                break;
            case 18:
                // Looks up the registered quirk. findJpegEnd treats a null result as "quirk
                // absent" and returns the full length.
                delegate = (LargeJpegImageQuirk) QuirkRegistry.INSTANCE.get(LargeJpegImageQuirk.class);
                break;
            case 28:
                // Kind 28 returns early and leaves delegate null.
                return;
            default:
                // Covers every unlisted kind, not only a single one.
                delegate = new HashSet<>();
                break;
        }
    }

    @Override
    public Object get() {
        // delegate holds a ContextHolder whose value must be a Context.
        Context context = (Context) ((ContextHolder) delegate).value;
        // Each call builds a new helper from the same schema version, context and database name.
        return new EventDatabaseHelper(Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION),
                context, "com.google.android.datatransport.events");
    }

    public void verifyNotSet() {
        // Reads the target option from the empty layout bundle. A non-null value makes this throw
        // ClassCastException; a null value returns normally.
        if (((OptionBundle) getLayoutInfo()).readValue(ConfigReader.TARGET_OPTION, null) != null)
            throw new ClassCastException();
    }

    public int findJpegEnd(byte[] data) {
        // Without the quirk, the data is never scanned and its full length is returned.
        if ((LargeJpegImageQuirk) delegate == null)
            return data.length;
        else if ("Samsung".equalsIgnoreCase(Build.BRAND) &&
                LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US))
                || LargeJpegImageQuirk.d() || data.length > 10000000) {
            // Walk the JPEG segments to the start-of-scan marker, then scan for the end-of-image marker.
            int endPosition = -1;
            // Scanning starts at offset 2, after the two-byte start marker. The loop runs only
            // while four bytes, a marker and a length, fit inside the array.
            for (int idx = 2; idx + 4 <= data.length; ) {
                byte marker0 = data[idx];
                // Each segment must begin with 0xFF, which is -1 as a signed byte. Any other byte
                // stops the walk, and the full length is returned.
                if (marker0 != -1) {
                    break;
                }
                // The two-byte big-endian length counts itself but not the marker. For example,
                // bytes 0x00 0x10 give 16.
                int segmentLen = ((data[idx + 2] & 0xFF) << 8) | (data[idx + 3] & 0xFF);
                int secondMarker = data[idx + 1];

                // -38 is 0xDA as a signed byte. The scan for the end marker starts just after that
                // marker.
                if (secondMarker == -38) {
                    int ptr = idx + 2;
                    while (true) {
                        if (ptr + 2 > data.length) {
                            break;
                        }
                        // -39 is 0xD9. The end position includes both bytes of the end marker, so
                        // for a marker at 500 the result is 502.
                        if (data[ptr] == -1 && data[ptr + 1] == -39) {
                            endPosition = ptr + 2;
                            break;
                        }
                        ptr++;
                    }
                    break;
                }
                // Skips the marker and the segment. For example, a segment at 2 with length 16
                // puts the next marker at 20.
                idx += 2 + segmentLen;
            }

            // When no end marker is found, the data is left at its full length rather than cut
            // short.
            return endPosition == -1 ? data.length : endPosition;
        } else {
            return data.length;
        }
    }

    @Override
    public void onMethodCall(MethodCallInfo call, MethodResult result) {
        switch (kind) {
            // Kind 9 accepts calls and returns without replying.
            case 9:
                return;
            case 11:
                EncodingConfig cursorHolder = (EncodingConfig) delegate;
                // A null handler means no reply is sent for any method.
                if ((PlatformChannelHandler) cursorHolder.handler != null) {
                    try {
                        switch (call.method) {
                            // The icon is looked up from the "kind" entry of the argument map.
                            case "activateSystemCursor":
                                String cursorKind = ((HashMap<String, String>) call.arguments).get("kind");
                                try {
                                    ((PlatformChannelHandler) cursorHolder.handler).setPointerIcon(cursorKind);
                                } catch (Exception buildException) {
                                    String stackTraceString = "Error when setting cursors: " + buildException.getMessage();
                                    ((ChannelResult) result).error("error", stackTraceString, null);
                                    break;
                                }
                                ((ChannelResult) result).success(true);
                                break;
                        }
                    } catch (Exception buildException) {
                        // The outer catch turns any other exception, such as a wrong argument
                        // type, into an error reply.
                        String stackTraceString = "Unhandled error: " + buildException.getMessage();
                        ((ChannelResult) result).error("error", stackTraceString, null);
                    }
                }
                break;
            case 13:
                EncodingConfig asyncMessageFactory = (EncodingConfig) delegate;
                if ((PlatformViewsHandler) asyncMessageFactory.handler != null) {
                    switch (call.method) {
                        case "create":
                            Map<String, Object> createParams = (Map<String, Object>) call.arguments;
                            boolean asyncMode = false;
                            // "hybrid" must be present and true to take the hybrid path. A missing
                            // key counts as false.
                            if (createParams.containsKey("hybrid") && (Boolean) createParams.get("hybrid"))
                                asyncMode = true;
                            ByteBuffer allocatorId = null;
                            // Optional creation params arrive as bytes and are wrapped without
                            // copying.
                            if (createParams.containsKey("params"))
                                allocatorId = ByteBuffer.wrap((byte[]) createParams.get("params"));
                            try {
                                if (!asyncMode) {
                                    // The mode number is 2 when hybridFallback is true and 1
                                    // otherwise. The hybrid path below uses 3.
                                    int hybridFallback = createParams.containsKey("hybridFallback")
                                            && ((Boolean) createParams.get("hybridFallback")).booleanValue() ? 2 : 1;
                                    ViewCreationRequest request = new ViewCreationRequest(
                                            ((Integer) createParams.get("id")).intValue(),
                                            (String) createParams.get("viewType"),
                                            createParams.containsKey("top")
                                                    ? ((Double) createParams.get("top")).doubleValue() : 0.0,
                                            createParams.containsKey("left")
                                                    ? ((Double) createParams.get("left")).doubleValue() : 0.0,
                                            ((Double) createParams.get("width")).doubleValue(),
                                            ((Double) createParams.get("height")).doubleValue(),
                                            ((Integer) createParams.get("direction")).intValue(),
                                            hybridFallback, allocatorId);
                                    ((PlatformViewsHandler) asyncMessageFactory.handler).create(request);
                                    ((ChannelResult) result).success(null);
                                    break;
                                }
                                // In hybrid mode, all position and size values are zero. Only id,
                                // type, direction and params carry over.
                                ViewCreationRequest request = new ViewCreationRequest(
                                        ((Integer) createParams.get("id")).intValue(),
                                        (String) createParams.get("viewType"), 0.0, 0.0, 0.0, 0.0,
                                        ((Integer) createParams.get("direction")).intValue(), 3, allocatorId);
                                // The hybrid request goes to the controller's two steps in order:
                                // first the static a, then the instance b.
                                g_2 controller = (g_2) ((PlatformViewsHandler) asyncMessageFactory.handler).controller;
                                g_2.a(controller, request);
                                controller.b(request);
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                // Only IllegalStateException becomes an error reply, here with the
                                // full stack trace. Other exceptions propagate to the caller.
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "resize":
                            Map<String, Object> resizeParams = (Map<String, Object>) call.arguments;
                            ResizeRequest resizeRequest = new ResizeRequest(
                                    (Integer) resizeParams.get("id"),
                                    (Double) resizeParams.get("width"),
                                    (Double) resizeParams.get("height"));
                            try {
                                ((PlatformViewsHandler) asyncMessageFactory.handler).resize(resizeRequest);
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "touch":
                            List<Object> touchParams = (List<Object>) call.arguments;
                            // Touch arguments are positional, with 16 entries. Entries 9 and 10
                            // are narrowed from double to float, and entry 15 is widened to long.
                            TouchEvent touchEvent = new TouchEvent(
                                    (Integer) touchParams.get(0),
                                    (Number) touchParams.get(1),
                                    (Number) touchParams.get(2),
                                    (Integer) touchParams.get(3),
                                    (Integer) touchParams.get(4),
                                    touchParams.get(5),
                                    touchParams.get(6),
                                    (Integer) touchParams.get(7),
                                    (Integer) touchParams.get(8),
                                    (float) ((Double) touchParams.get(9)).doubleValue(),
                                    (float) ((Double) touchParams.get(10)).doubleValue(),
                                    (Integer) touchParams.get(11),
                                    (Integer) touchParams.get(12),
                                    (Integer) touchParams.get(13),
                                    (Integer) touchParams.get(14),
                                    ((Number) touchParams.get(15)).longValue());
                            try {
                                ((PlatformViewsHandler) asyncMessageFactory.handler).touch(touchEvent);
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "synchronizeToNativeViewHierarchy":
                            // Stores the flag directly in the controller's p field. No further
                            // call is made.
                            boolean synchronize = (Boolean) call.arguments;
                            try {
                                ((g_2) ((PlatformViewsHandler) asyncMessageFactory.handler).controller)
                                        .p = synchronize;
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "setDirection":
                            Map<String, Object> directionParams = (Map<String, Object>) call.arguments;
                            int directionViewId = (Integer) directionParams.get("id");
                            int direction = (Integer) directionParams.get("direction");
                            try {
                                ((PlatformViewsHandler) asyncMessageFactory.handler).setDirection(directionViewId, direction);
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "offset":
                            Map<String, Object> offsetParams = (Map<String, Object>) call.arguments;
                            try {
                                ((PlatformViewsHandler) asyncMessageFactory.handler).offset(
                                        (Integer) offsetParams.get("id"),
                                        (Double) offsetParams.get("top"),
                                        (Double) offsetParams.get("left"));
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "clearFocus":
                            int viewIdToClearFocus = (Integer) call.arguments;
                            try {
                                ((PlatformViewsHandler) asyncMessageFactory.handler).clearFocus(viewIdToClearFocus);
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "dispose":
                            int disposeViewId = (Integer) ((Map<String, Object>) call.arguments).get("id");
                            try {
                                ((PlatformViewsHandler) asyncMessageFactory.handler).dispose(disposeViewId);
                                ((ChannelResult) result).success(null);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = Log.getStackTraceString(illegalStateException);
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        // Method names not listed here get notImplemented, not an error.
                        default:
                            ((ChannelResult) result).notImplemented();
                            break;
                    }
                }
                break;
            case 14:
                io.sentry.internal.debugmeta.c_2 ctx = (io.sentry.internal.debugmeta.c_2) delegate;
                // A null text processor leaves the call unanswered.
                if ((TextProcessor) ctx.O != null)
                    switch (call.method) {
                        case "ProcessText.queryTextActions":
                            try {
                                ((ChannelResult) result)
                                        .success(((TextProcessor) ctx.O)
                                                .queryTextActions());
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = illegalStateException.getMessage();
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "ProcessText.processTextAction":
                            try {
                                // The arguments are a list: text at 0, a string at 1 and a
                                // read-only flag at 2. The processor receives the result and
                                // answers through it.
                                ArrayList<Object> processTextArgs = (ArrayList<Object>) call.arguments;
                                String text = (String) processTextArgs.get(0);
                                boolean isReadonly = (Boolean) processTextArgs.get(2);
                                ((TextProcessor) ctx.O)
                                        .processTextAction(text,
                                                (String) processTextArgs.get(1),
                                                isReadonly,
                                                (ChannelResult) result);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = illegalStateException.getMessage();
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        default:
                            ((ChannelResult) result).notImplemented();
                            break;
                    }
                break;
            default:
                EncodingConfig asyncMessageFactory1 = (EncodingConfig) delegate;
                // Spell-check calls need the editing handler. Without it, no reply is sent.
                if ((io.flutter.plugin.editing.g_2) asyncMessageFactory1.handler != null)
                    switch (call.method) {
                        case "SpellCheck.initiateSpellCheck":
                            try {
                                // The arguments are a list of the text and a locale string. The
                                // handler answers through the result it is given. Errors here send
                                // only the exception message.
                                ArrayList<Object> spellCheckArgs = (ArrayList<Object>) call.arguments;
                                String words = (String) spellCheckArgs.get(0);
                                String locale = (String) spellCheckArgs.get(1);
                                ((io.flutter.plugin.editing.g_2) asyncMessageFactory1.handler)
                                        .a(words,
                                                locale,
                                                (ChannelResult) result);
                            } catch (IllegalStateException illegalStateException) {
                                String stackTraceString = illegalStateException.getMessage();
                                ((ChannelResult) result).error("error", stackTraceString, null);
                            }
                            break;
                        default:
                            ((ChannelResult) result).notImplemented();
                            break;
                    }
                break;
        }
    }

    public String getLocalizedString(String key, String locale) {
        Context currentContext;
        LocaleResolver channel = (LocaleResolver) delegate;
        // A null locale reads from the app's current context unchanged.
        if (locale == null) {
            currentContext = channel.context;
        } else {
            Locale targetLocale = LocaleResolver.localeFromString(locale);
            // The configuration is copied before setLocale, so the shared context's configuration
            // is not changed.
            Configuration localeAwareConfig = new Configuration(channel.context.getResources().getConfiguration());
            localeAwareConfig.setLocale(targetLocale);
            currentContext = channel.context.createConfigurationContext(localeAwareConfig);
        }
        // Resolves the key by name among string resources of this package. An unknown name gives
        // 0.
        int optionalTitle = currentContext.getResources()
                .getIdentifier(key, "string", channel.context.getPackageName());
        // A missing key returns null instead of throwing.
        return optionalTitle != 0 ? currentContext.getResources().getString(optionalTitle) : null;
    }

    public PlatformChannelHandler(MessengerHost messenger) {
        kind = 10;
        // Kind 10 registers a handler on "flutter/keyboard" that points back to this instance.
        // delegate stays null.
        k1_2 keyboardHandler = new k1_2(this);
        new MethodChannelBinding(messenger, "flutter/keyboard", StandardCallCodec.INSTANCE, null)
                .setHandler(keyboardHandler);
    }

    public PlatformChannelHandler(CallbackSource source) {
        kind = 2;
        // Kind 2 keeps a handler built from the given callback source.
        delegate = new k1_2(source);
    }
}
