/*
 * A single class whose behavior depends on the int kind and on two untyped slots, first and
 * second, which each constructor fills with the objects its role needs. Methods cast those slots
 * to the types they expect, so a method only works on an instance built by a constructor that
 * stored matching types; handleEvent, onError and toString also switch on kind. The roles shown
 * include reading debug-meta property files through a class loader, writing JSON through a
 * JsonWriter and an ObjectSerializer, keeping an observer map, feeding audio buffers to an
 * encoder, and handling emoji spans and glyph checks. All per-instance state is in kind, first and
 * second.
 */
package io.sentry.internal.debugmeta;

import core.ActionRunnable;
import core.DispatchRunnable;
import core.CallbackHandler;
import core.ObserverSwapTask;
import core.FetchResolver;
import core.ObserverWrapper;
import core.Observer;
import core.Observable;

import emoji.GlyphChecker;
import emoji.EmojiMetadata;
import emoji.EmojiSpan;

import executor.ProcessorRef;
import executor.SerialExecutor;
import executor.WrappedExecutor;

import channel.BinaryMessageHandler;
import channel.ChannelEventSink;
import channel.EventSink;
import channel.JsonMethodCodec;
import channel.MessageCodec;
import channel.MessageHandler;
import channel.MethodChannel;
import channel.StandardMethodCodec;
import channel.StreamHandler;

import processing.OutConfig;
import processing.SurfaceProcessor;
import processing.SurfaceOutput;

import layout.BoundFlags;
import layout.BoundsCallback;

import app.bridge.PluginHandler;

import util.Logger;
import util.Store;

import messaging.MessageChannel;

import audio.AudioReader;
import audio.AudioSource;
import audio.AudioStream;
import audio.AudioStreamException;
import audio.PacketInfo;
import audio.SilentAudioStream;

import state.StateHandler;
import state.StateOwner;

import encoder.BufferProvider;
import encoder.BufferRequest;
import encoder.Encoder;
import encoder.EncoderCallback;
import encoder.InputBuffer;

import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelFactory;

import checks.NullChecks;

import io.sentry.CallbackHolder;
import io.sentry.ILogger;
import io.sentry.ObjectWriter;
import io.sentry.SentryLevel;
import io.sentry.StackItem;
import io.sentry.config.FutureAdapter;
import io.sentry.hints.UptimeClock;
import io.sentry.vendor.gson.stream.JsonWriter;

import availability.ApiAvailability;
import availability.TelemetryOptions;
import client.ApiClient;
import clock.WallClock;
import dart.BinaryReply;
import engine.DartExecutor;
import flatbuffer.MetadataTable;
import future.ListenableFuture;
import futures.FutureCallback;
import graphics.GlyphSupport;
import graphics.PaintCompat;
import inject.Provider;
import ipc.Rpc;
import ipc.RpcContinuation;
import ipc.RpcExecutor;
import naming.TargetNames;
import plugin.PluginBinding;
import plugin.PluginCodec;
import preconditions.Preconditions;
import provider.ProviderAdapter;
import registry.Registry;
import scheduling.WorkInitializer;
import serialization.ObjectSerializer;
import tasks.Continuation;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import transport.SchedulingPolicy;
import transport.TransportRuntime;
import transport.Uploader;
import validation.Require;
import viewmodel.CreationExtras;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class Dispatcher
    implements DebugMetaLoader,
        Observable,
        Provider,
        StreamHandler,
        FutureCallback,
        Continuation,
        OnCompleteListener,
        StateHandler,
        BinaryMessageHandler,
        ObjectWriter {
  // Selects which role this instance plays.
  public final int kind;

  /**
   * Primary slot whose type depends on kind: for example the ILogger for kind 0, the JsonWriter
   * for kind 26, the BoundsCallback for kind 10 or the entry list for kind 16.
   */
  public Object first;

  /**
   * Secondary slot, also typed by kind: for example the ClassLoader for kind 0, the
   * ObjectSerializer for kind 26, the StackItem deque for kind 29 or the observer map for the
   * default int constructor.
   */
  public Object second;
  public static Dispatcher sharedInstance;
  public static PluginCodec sharedCodec;

  /**
   * Caches the answer in glyphInfo.hasGlyph, where 0 means not yet checked, 1 means no glyph and 2
   * means a glyph; only the first call for a given metadata object measures with the paint, and
   * later calls just compare the cached value with 2. Needs second to be a GlyphChecker, as the
   * kind 2 constructor stores.
   */
  public boolean hasGlyphs(
      final CharSequence string,
      final int start,
      final int end,
      final EmojiMetadata glyphInfo) {
    if (glyphInfo.hasGlyph == 0) {
      final GlyphChecker glyphChecker = (GlyphChecker) this.second;
      final MetadataTable metadataTable = glyphInfo.metadataItem();
      final int offset = metadataTable.offset(8);
      if (offset != 0) {
        ((ByteBuffer) metadataTable.buffer).getShort(offset + metadataTable.bufferPosition);
      }
      // The StringBuilder is kept per thread and reused; setLength(0) clears whatever the previous
      // call on that thread left in it.
      final ThreadLocal builderHolder = GlyphChecker.stringBuilder;
      if (builderHolder.get() == null) {
        builderHolder.set(new StringBuilder());
      }
      final StringBuilder sb = (StringBuilder) builderHolder.get();
      sb.setLength(0);
      // Copies the half-open range, so start 3 and end 5 copy the characters at 3 and 4.
      for (int index = start; index < end; ++index) {
        sb.append(string.charAt(index));
      }
      final TextPaint textPaint = glyphChecker.textPaint;
      final String s = sb.toString();
      final int paintCompatValue = PaintCompat.value;
      glyphInfo.hasGlyph = GlyphSupport.hasGlyph(textPaint, s) ? 2 : 1;
    }
    return glyphInfo.hasGlyph == 2;
  }

  public ViewModel viewModelFor(final Class unused, final String key) {
    NullChecks.checkNotNull(key, "key");
    throw null;
  }

  /**
   * Removes a whole EmojiSpan at a collapsed cursor and returns true so the caller can treat the
   * key as handled; any modifier key, no selection (-1) or a selection covering a range makes it
   * return false with no change.
   */
  public static boolean deleteSpanAtCursor(
      final Editable editable, final KeyEvent event, final boolean isLastChar) {
    if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
      return false;
    }
    final int selectionStart = Selection.getSelectionStart(editable);
    final int selectionEnd = Selection.getSelectionEnd(editable);
    if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
      final EmojiSpan[] array = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
      if (array != null && array.length > 0) {
        for (final EmojiSpan span : array) {
          final int spanStart = editable.getSpanStart(span);
          final int spanEnd = editable.getSpanEnd(span);
          // With isLastChar true a span starting at the cursor matches, with it false a span
          // ending at the cursor matches, and a cursor strictly inside matches either way; for a
          // span over 4..6 and cursor 6 only the false case matches. Only the first matching span
          // is deleted.
          if ((isLastChar && spanStart == selectionStart)
              || (!isLastChar && spanEnd == selectionStart)
              || (selectionStart > spanStart && selectionStart < spanEnd)) {
            editable.delete(spanStart, spanEnd);
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Builds a new map on each call with the five keys shown; the int arguments are boxed to
   * Integer.
   */
  public static HashMap toEditingStateMap(
      final String s,
      final int selectionBase,
      final int selectionExtent,
      final int composingBase,
      final int composingExtent) {
    final HashMap<String, Object> hashMap = new HashMap<String, Object>();
    hashMap.put("text", s);
    hashMap.put("selectionBase", selectionBase);
    hashMap.put("selectionExtent", selectionExtent);
    hashMap.put("composingBase", composingBase);
    hashMap.put("composingExtent", composingExtent);
    return hashMap;
  }

  /**
   * Kinds 17 and 25 set both slots, 23 sets only first, 24 leaves both null, and every other value
   * gets a Registry and the HashMap that addListener and removeListener synchronize on.
   */
  public Dispatcher(final int kind) {
    this.kind = kind;
    switch (this.kind) {
      default:
        {
          this.first = new Registry();
          this.second = new HashMap();
          return;
        }
      case 17:
        {
          final ApiAvailability apiAvailability = ApiAvailability.INSTANCE;
          this.first = new SparseIntArray();
          this.second = apiAvailability;
          return;
        }
      case 23:
        {
          // No break here: kind 23 falls into case 24 and returns with only first set.
          this.first = new ArrayList();
        }
        // fall through

      case 24:
        {
          return;
        }
      case 25:
        {
          this.first = new LongSparseArray();
          this.second = new PriorityQueue();
          return;
        }
    }
  }

  /**
   * Kind 29 keeps the logger in first and a deque in second whose head starts as rootItem;
   * peekEvent reads that head. The logger check runs before anything is pushed.
   */
  public Dispatcher(final ILogger s, final StackItem rootItem) {
    this.kind = 29;
    this.second = new LinkedBlockingDeque();
    Require.nonNull(s, "logger is required");
    this.first = s;
    ((LinkedBlockingDeque) this.second).push(rootItem);
  }

  /**
   * Stores the slots in argument order.
   */
  public Dispatcher(final int kind, final Object first, final Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Same as the three-argument form but takes second before first; the boolean only selects this
   * overload and is not stored.
   */
  public Dispatcher(final int kind, final Object second, final Object first, final boolean swapped) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }

  /**
   * Kind 13 keeps the client in first and a fixed API name string in second.
   */
  public Dispatcher(final ApiClient apiClient, final TelemetryOptions options) {
    this.kind = 13;
    this.second = "ClientTelemetry.API";
    this.first = apiClient;
  }

  /**
   * Kind 16: target is kept only for its simple class name in toString, and first collects the
   * "name=value" strings added by addEntry.
   */
  public Dispatcher(final Object target) {
    this.kind = 16;
    this.second = target;
    this.first = new ArrayList();
  }

  /**
   * Kind 26: every ObjectWriter method writes through the JsonWriter in first, and serializeTo
   * hands this instance to the ObjectSerializer in second, which is built with maxDepth.
   */
  public Dispatcher(final Writer writer, final int maxDepth) {
    this.kind = 26;
    this.first = new JsonWriter(writer);
    this.second = new ObjectSerializer(maxDepth);
  }

  /**
   * Kind 8 sets the handler's target to a ProviderAdapter wrapping this instance, so calls through
   * the handler reach this object as soon as the constructor runs.
   */
  public Dispatcher(final PluginBinding binding, final CallbackHandler handler) {
    this.kind = 8;
    this.first = binding;
    this.second = handler;
    handler.target = new ProviderAdapter(20, this);
  }

  /**
   * Kind 0 needs a ClassLoader for readDebugMetaProperties; when this class reports a null loader,
   * the system class loader is used instead.
   */
  public Dispatcher(final ILogger logger) {
    this.kind = 0;
    final ClassLoader classLoader = Dispatcher.class.getClassLoader();
    this.first = logger;
    this.second = classLoader == null ? ClassLoader.getSystemClassLoader() : classLoader;
  }

  /**
   * Kind 12 requires a non-null registrar and starts with an empty map in second.
   */
  public Dispatcher(final PluginHandler pigeonRegistrar) {
    this.kind = 12;
    NullChecks.checkNotNull(pigeonRegistrar, "pigeonRegistrar");
    this.first = pigeonRegistrar;
    this.second = new HashMap();
  }

  public Dispatcher(final StateOwner owner) {
    this.kind = 20;
    final CallbackHolder holder = new CallbackHolder(20);
    this.first = owner;
    this.second = holder;
  }

  /**
   * Kind 22 checks store and defaultCreationExtras for null, then keeps the factory and the
   * extras.
   */
  public Dispatcher(
      final Store store,
      final ViewModelFactory factory,
      final CreationExtras defaultCreationExtras) {
    this.kind = 22;
    NullChecks.checkNotNull(store, "store");
    NullChecks.checkNotNull(defaultCreationExtras, "defaultCreationExtras");
    this.first = factory;
    this.second = defaultCreationExtras;
  }

  /**
   * Kind 6 opens the "flutter/textinput" channel and any other kind opens "flutter/localization",
   * both with the JSON method codec; first holds the channel, and a CallbackHandler wrapping this
   * instance answers its calls.
   */
  public Dispatcher(final DartExecutor dartExecutor, final int kind) {
    this.kind = kind;
    switch (kind) {
      case 6:
        {
          final CallbackHandler handler = new CallbackHandler(15, this);
          final MethodChannel methodChannel =
              new MethodChannel(dartExecutor, "flutter/textinput", JsonMethodCodec.INSTANCE, null);
          this.first = methodChannel;
          methodChannel.setMethodCallHandler(handler);
          return;
        }
      default:
        {
          final CallbackHandler handler = new CallbackHandler(9, this);
          final MethodChannel methodChannel =
              new MethodChannel(dartExecutor, "flutter/localization", JsonMethodCodec.INSTANCE, null);
          this.first = methodChannel;
          methodChannel.setMethodCallHandler(handler);
          return;
        }
    }
  }

  /**
   * Kind 5 registers a ProviderAdapter wrapping this instance as the handler of a
   * "flutter/processtext" channel with the standard codec; the channel is not kept in a field,
   * only the PackageManager is.
   */
  public Dispatcher(final DartExecutor dartExecutor, final PackageManager manager) {
    this.kind = 5;
    final ProviderAdapter handler = new ProviderAdapter(14, this);
    this.first = manager;
    new MethodChannel(dartExecutor, "flutter/processtext", StandardMethodCodec.INSTANCE, null)
        .setMethodCallHandler(handler);
  }

  /**
   * Kind 2 keeps the channel in first and the GlyphChecker that hasGlyphs reads in second.
   */
  public Dispatcher(
      final MessageChannel messageChannel,
      final UptimeClock unusedClock,
      final GlyphChecker glyphChecker) {
    this.kind = 2;
    this.first = messageChannel;
    this.second = glyphChecker;
  }

  /**
   * Kind 10 creates one BoundFlags, starting with flags 0, that findFirstMatch overwrites for each
   * child it tests.
   */
  public Dispatcher(final BoundsCallback callback) {
    this.kind = 10;
    this.first = callback;
    final BoundFlags flags = new BoundFlags();
    flags.flags = 0;
    this.second = flags;
  }

  /**
   * Kind 28 leaves first null so getBytes computes the bytes from the callable on first use.
   */
  public Dispatcher(final Callable callable) {
    this.kind = 28;
    this.second = callable;
  }

  /**
   * Kind 9 passes a SurfaceOutput to the processor, or closes it at once if the processor is
   * already released; kind 19 fills an encoder input buffer from the audio source; every other
   * kind only removes its BufferRequest (first) from the encoder's pending requests.
   */
  @Override
  public void handleEvent(final Object o) {
    switch (this.kind) {
      default:
        {
          final EncoderCallback callback = (EncoderCallback) this.second;
          callback.encoder.pendingRequests.remove((BufferRequest) this.first);
          break;
        }
      case 9:
        {
          final SurfaceOutput surfaceOutput = (SurfaceOutput) o;
          final SurfaceProcessor processor =
              (SurfaceProcessor) ((ProcessorRef) this.second).processor;
          if (processor.released.get()) {
            surfaceOutput.close();
          } else {
            final DispatchRunnable task = new DispatchRunnable(9, processor, surfaceOutput);
            processor.runSafely(task, new ActionRunnable(7, surfaceOutput));
          }
          break;
        }
      case 19:
        {
          final InputBuffer inputBuffer = (InputBuffer) o;
          final AudioSource audioSource = (AudioSource) this.second;
          // The buffer is filled only while the source is still sending and its buffer provider is
          // the one this callback was made for; otherwise it is cancelled.
          if (audioSource.sendingAudio && audioSource.bufferProvider == (BufferProvider) this.first) {
            final boolean silentMode = audioSource.silentMode;
            final SilentAudioStream silentStream = audioSource.silentStream;
            AudioReader reader = silentStream;
            final AudioStream audioStream = audioSource.audioStream;
            // In silent mode the real stream is retried once retryIntervalNs has passed since
            // retryStartNs; a failed retry resets retryStartNs, so with a 1-second interval and a
            // failure at 5 s the next try waits until 6 s.
            if (silentMode) {
              Preconditions.checkState(null, audioSource.retryStartNs > 0L);
              if (System.nanoTime() - audioSource.retryStartNs >= audioSource.retryIntervalNs) {
                Preconditions.checkState(null, audioSource.silentMode);
                try {
                  audioStream.start();
                  Logger.debug("AudioSource", "Retry start AudioStream succeed");
                  silentStream.stop();
                  silentStream.started.set(false);
                  audioSource.silentMode = false;
                } catch (final AudioStreamException ex) {
                  Logger.error("AudioSource", "Retry start AudioStream failed", ex);
                  audioSource.retryStartNs = System.nanoTime();
                }
              }
            }
            // The reader is chosen after the retry so a stream that just restarted is read in this
            // same call; otherwise the silent stream is read.
            if (!audioSource.silentMode) {
              reader = audioStream;
            }
            // A buffer already submitted or cancelled must not be written, so this check comes
            // before the read.
            if (inputBuffer.terminated.get()) {
              throw new IllegalStateException("The buffer is submitted or canceled.");
            }
            final ByteBuffer byteBuffer = inputBuffer.byteBuffer;
            final PacketInfo read = reader.read(byteBuffer);
            final int size = read.size;
            if (size > 0) {
              // When muted, the bytes just read are overwritten with zeros; zeroBytes grows to at
              // least size and is reused, and after the put the limit is set to the end of the
              // zeros and the position is restored.
              if (audioSource.muted) {
                final byte[] zeroBytes = audioSource.zeroBytes;
                if (zeroBytes == null || zeroBytes.length < size) {
                  audioSource.zeroBytes = new byte[size];
                }
                final int position = byteBuffer.position();
                byteBuffer.put(audioSource.zeroBytes, 0, size);
                byteBuffer.limit(byteBuffer.position()).position(position);
              }
              final SerialExecutor callbackExecutor = audioSource.callbackExecutor;
              final long timestampNs = read.timestampNs;
              // Amplitude is updated only when a callback executor exists and the timestamp has
              // moved at least 200 past the last update.
              if (callbackExecutor != null
                  && timestampNs - audioSource.amplitudeTimestampNs >= 200L) {
                audioSource.amplitudeTimestampNs = timestampNs;
                final Dispatcher callback = audioSource.callback;
                // Only for encoding value 2 are samples read as 16-bit shorts; the short view
                // starts at the byte buffer's position and does not move it. Amplitude is the peak
                // absolute sample over 32767, so a peak of 16384 gives about 0.5.
                if (audioSource.encoding == 2) {
                  final ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
                  double max = 0.0;
                  while (asShortBuffer.hasRemaining()) {
                    max = Math.max(max, Math.abs(asShortBuffer.get()));
                  }
                  audioSource.amplitude = max / 32767.0;
                  if (callback != null) {
                    callbackExecutor.execute(new DispatchRunnable(28, audioSource, callback));
                  }
                }
              }
              // The limit marks exactly the size bytes read, so the encoder sees nothing past
              // them.
              byteBuffer.limit(byteBuffer.position() + size);
              // The timestamp is converted from nanoseconds to microseconds, e.g. 2,500,000 ns
              // gives 2,500 µs; a negative result fails the argument check before it is stored.
              final long toMicros = TimeUnit.NANOSECONDS.toMicros(timestampNs);
              if (inputBuffer.terminated.get()) {
                throw new IllegalStateException("The buffer is submitted or canceled.");
              }
              Preconditions.checkArgument(toMicros >= 0L);
              inputBuffer.presentationTimeUs = toMicros;
              inputBuffer.submit();
            } else {
              Logger.warn("AudioSource", "Unable to read data from AudioStream.");
              inputBuffer.cancel();
            }
            // Runs after both submit and cancel so the next buffer is requested either way.
            audioSource.sendNextBuffer();
          } else {
            inputBuffer.cancel();
          }
          break;
        }
    }
  }

  /**
   * Dropping the sink here pairs with onListen, which sets it again.
   */
  @Override
  public void onCancel(final Object o) {
    this.second = null;
  }

  /**
   * Replays the maps buffered in first to the new sink in insertion order, clears the buffer, and
   * only then stores the sink.
   */
  @Override
  public void onListen(final Object o, final EventSink eventSink) {
    final ArrayList list = (ArrayList) this.first;
    final Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      ((ChannelEventSink) eventSink).success((Map) iterator.next());
    }
    list.clear();
    this.second = (ChannelEventSink) eventSink;
  }

  /**
   * Decodes the message with the codec of the channel in second and hands it to the handler in
   * first with a reply holder; on a RuntimeException it logs under a tag built from the channel
   * name and replies with null so the sender still gets an answer.
   */
  @Override
  public void handleMessage(final ByteBuffer byteBuffer, final BinaryReply reply) {
    final MessageChannel messageChannel = (MessageChannel) this.second;
    try {
      ((MessageHandler) this.first)
          .onMessage(
              ((MessageCodec) messageChannel.codec).decodeMessage(byteBuffer),
              new CallbackHolder(7, this, reply));
    } catch (final RuntimeException ex) {
      Log.e(
          "BasicMessageChannel#" + (String) messageChannel.name,
          "Failed to handle message",
          ex);
      reply.reply(null);
    }
  }

  /**
   * Writes any pending name and separator, then a raw newline into the output.
   */
  @Override
  public ObjectWriter newline() {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      delegate.writeDeferredName();
      delegate.beforeValue();
      delegate.out.append("\n");
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Calls the callable until it returns a non-null array, which is then cached in first; a null
   * callable or null result yields a new empty array, and the callable is called again next time.
   */
  public byte[] getBytes() throws Exception {
    if (this.first == null) {
      final Callable callable = (Callable) this.second;
      if (callable != null) {
        this.first = (byte[]) callable.call();
      }
    }
    final byte[] array = (byte[]) this.first;
    return (array == null) ? new byte[0] : array;
  }

  /**
   * A null Number is written as JSON null. The pending name is written before the finiteness
   * check, so when a non-lenient writer rejects NaN or Infinity the name is already out.
   */
  @Override
  public ObjectWriter value(final Number json) {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      if (json == null) {
        delegate.nullValue();
        return this;
      }
      delegate.writeDeferredName();
      final String string = json.toString();
      if (!delegate.lenient
          && (string.equals("-Infinity") || string.equals("Infinity") || string.equals("NaN"))) {
        throw new IllegalArgumentException("Numeric values must be finite, but was " + json);
      }
      delegate.beforeValue();
      delegate.out.append(string);
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Returns the head of the deque without removing it, or null if the deque is empty.
   */
  public StackItem peekEvent() {
    return (StackItem) ((LinkedBlockingDeque) this.second).peek();
  }

  /**
   * Removes this instance's TaskCompletionSource from the map held in the CallbackHolder's
   * payload.
   */
  @Override
  public void removeResult(final Task task) {
    ((Map) ((CallbackHolder) this.second).payload).remove((TaskCompletionSource) this.first);
  }

  /**
   * A failed task, or a successful one whose bundle is null or lacks the marker key, is returned
   * unchanged; otherwise the bundle in second is sent again over the Rpc in first, and the
   * resulting task, chained with the RPC continuation, is returned.
   */
  @Override
  public Object unwrapResult(final Task task) {
    final Rpc rpc = (Rpc) this.first;
    Task result = task;
    if (task.isSuccessful()) {
      final Bundle bundle = (Bundle) task.getResult();
      if (bundle == null || !bundle.containsKey("google.messenger")) {
        result = task;
      } else {
        result =
            rpc.send((Bundle) this.second)
                .onSuccessTask(RpcExecutor.INSTANCE, RpcContinuation.INSTANCE);
      }
    }
    return result;
  }

  /**
   * Adapts a FetchResolver over this instance into a ListenableFuture.
   */
  @Override
  public ListenableFuture asFuture() {
    return FutureAdapter.getFuture(new FetchResolver(0, this));
  }

  /**
   * Walks from fromIndex toward toIndex, excluding toIndex, in either direction, e.g. 5 to 0
   * visits 5, 4, 3, 2, 1. The first child matching preferredFlags is returned at once; otherwise
   * the last child seen matching acceptableFlags is returned, or null. A zero flag set skips its
   * test.
   */
  public View findFirstMatch(
      final int fromIndex, final int toIndex, final int preferredFlags, final int acceptableFlags) {
    final BoundsCallback callback = (BoundsCallback) this.first;
    final int parentStart = callback.parentStart();
    final int parentEnd = callback.parentEnd();
    final int step = (toIndex > fromIndex) ? 1 : -1;
    View view = null;
    for (int i = fromIndex; i != toIndex; i += step) {
      final View child = callback.childAt(i);
      final int childStart = callback.childStart(child);
      final int childEnd = callback.childEnd(child);
      final BoundFlags flags = (BoundFlags) this.second;
      flags.rvStart = parentStart;
      flags.rvEnd = parentEnd;
      flags.childStart = childStart;
      flags.childEnd = childEnd;
      if (preferredFlags != 0) {
        flags.flags = preferredFlags;
        if (flags.boundsMatch()) {
          return child;
        }
      }
      if (acceptableFlags != 0) {
        flags.flags = acceptableFlags;
        if (flags.boundsMatch()) {
          view = child;
        }
      }
    }
    return view;
  }

  /**
   * Loads every resource with this name the class loader can find, one Properties per file. A
   * RuntimeException while loading one file is logged and that file is skipped; an IOException
   * ends the whole scan but keeps files already loaded. Returns null rather than an empty list
   * when nothing loaded.
   */
  @Override
  public List readDebugMetaProperties() {
    final ILogger logger = (ILogger) this.first;
    final ArrayList<Properties> list = new ArrayList<Properties>();
    try {
      final Enumeration<URL> resources = ((ClassLoader) this.second)
          .getResources("sentry-debug-meta.properties");
      while (resources.hasMoreElements()) {
        final URL url = resources.nextElement();
        try (InputStream stream = url.openStream()) {
          final Properties properties = new Properties();
          properties.load(stream);
          list.add(properties);
          logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url);
        } catch (final RuntimeException ex) {
          logger.log(SentryLevel.ERROR, ex, "%s file is malformed.", url);
        }
      }
    } catch (final IOException ex2) {
      logger.log(SentryLevel.ERROR, ex2, "Failed to load %s", "sentry-debug-meta.properties");
    }
    if (list.isEmpty()) {
      logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties");
      return null;
    }
    return list;
  }

  /**
   * Stores "str=obj", e.g. addEntry(3, "size") adds "size=3"; a null obj gives "size=null".
   */
  public void addEntry(final Object obj, final String str) {
    final String string = str + "=" + obj;
    ((ArrayList) this.first).add(string);
  }

  /**
   * Doubles the scope stack when it is full, e.g. 32 entries in a 32-slot array grow to 64, pushes
   * scope value 3, which endObject passes to close, and writes the opening brace (char 123).
   */
  @Override
  public ObjectWriter beginObject() {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      delegate.writeDeferredName();
      delegate.beforeValue();
      final int stackSize = delegate.stackSize;
      final int[] stack = delegate.stack;
      if (stackSize == stack.length) {
        delegate.stack = Arrays.copyOf(stack, stackSize * 2);
      }
      final int[] currentStack = delegate.stack;
      final int index = delegate.stackSize++;
      currentStack[index] = 3;
      delegate.out.write(123);
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Closes the scope opened by beginObject and writes the closing brace.
   */
  @Override
  public ObjectWriter endObject() {
    final JsonWriter delegate = (JsonWriter) this.first;
    delegate.close(3, 5, '}');
    return this;
  }

  /**
   * A null Boolean becomes JSON null; otherwise the literal true or false is written after the
   * pending name and separator.
   */
  @Override
  public ObjectWriter value(final Boolean value) {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      if (value == null) {
        delegate.nullValue();
      } else {
        delegate.writeDeferredName();
        delegate.beforeValue();
        String s;
        if (value) {
          s = "true";
        } else {
          s = "false";
        }
        delegate.out.write(s);
      }
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Stores the name as pending, and the next value call writes it. A second name before a value
   * throws IllegalStateException, and an empty scope stack means the writer is closed.
   */
  @Override
  public ObjectWriter beginName(final String anObject) {
    final JsonWriter delegate = (JsonWriter) this.first;
    if (anObject == null) {
      throw new NullPointerException("name == null");
    }
    if (delegate.deferredName != null) {
      throw new IllegalStateException();
    }
    if (delegate.stackSize != 0) {
      delegate.deferredName = anObject;
      return this;
    }
    throw new IllegalStateException("JsonWriter is closed.");
  }

  /**
   * Only kind 16 formats its entries, as the target's simple class name followed by the entries in
   * braces, e.g. Foo{size=3, name=x}; every other kind uses Object.toString.
   */
  @Override
  public String toString() {
    switch (this.kind) {
      default:
        return super.toString();
      case 16:
        {
          final StringBuilder sb = new StringBuilder(100);
          sb.append(this.second.getClass().getSimpleName());
          sb.append('{');
          final ArrayList list = (ArrayList) this.first;
          final int size = list.size();
          for (int i = 0; i < size; ++i) {
            sb.append((String) list.get(i));
            if (i < size - 1) {
              sb.append(", ");
            }
          }
          sb.append('}');
          return sb.toString();
        }
    }
  }

  /**
   * A null String becomes JSON null; otherwise the pending name and separator come first, then the
   * string.
   */
  @Override
  public ObjectWriter value(final String value) {
    final JsonWriter delegate = (JsonWriter) this.first;
    if (value == null) {
      delegate.nullValue();
      return this;
    }
    delegate.writeDeferredName();
    delegate.beforeValue();
    delegate.string(value);
    return this;
  }

  public ObjectWriter nullValue() {
    ((JsonWriter) this.first).nullValue();
    return this;
  }

  @Override
  public ObjectWriter value(final boolean b) {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      delegate.writeDeferredName();
      delegate.beforeValue();
      String s;
      if (b) {
        s = "true";
      } else {
        s = "false";
      }
      delegate.out.write(s);
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Non-finite values are rejected before any separator is written, unless the writer is lenient.
   */
  @Override
  public ObjectWriter value(final double value) {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      delegate.writeDeferredName();
      if (!delegate.lenient && (Double.isNaN(value) || Double.isInfinite(value))) {
        throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
      }
      delegate.beforeValue();
      delegate.out.append(Double.toString(value));
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Longs need no finiteness check and are written as decimal text.
   */
  @Override
  public ObjectWriter value(final long value) {
    try {
      final JsonWriter delegate = (JsonWriter) this.first;
      delegate.writeDeferredName();
      delegate.beforeValue();
      delegate.out.write(Long.toString(value));
      return this;
    } catch (final Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Under the map's lock the wrapper is removed and marked inactive at once; the rest of the
   * teardown runs later on the main executor.
   */
  @Override
  public void removeListener(final Observer observer) {
    final HashMap hashMap = (HashMap) this.second;
    synchronized (hashMap) {
      final ObserverWrapper wrapper = (ObserverWrapper) hashMap.remove(observer);
      if (wrapper != null) {
        wrapper.active.set(false);
        Store.mainExecutor().execute(new DispatchRunnable(2, this, wrapper));
      }
    }
  }

  /**
   * Registering an observer again replaces its wrapper and marks the previous one inactive; the
   * swap of old and new wrapper is posted to the main executor while still holding the map's lock.
   */
  @Override
  public void addListener(final Executor executor, final Observer observer) {
    final HashMap hashMap = (HashMap) this.second;
    synchronized (hashMap) {
      final ObserverWrapper previous = (ObserverWrapper) hashMap.get(observer);
      if (previous != null) {
        previous.active.set(false);
      }
      final ObserverWrapper wrapper = new ObserverWrapper((WrappedExecutor) executor, observer);
      hashMap.put(observer, wrapper);
      Store.mainExecutor().execute(new ObserverSwapTask(this, previous, wrapper, 0));
    }
  }

  /**
   * When lenient, NaN and infinite numbers are written instead of rejected.
   */
  @Override
  public void setLenient(boolean mLenient) {
    ((JsonWriter) this.first).lenient = mLenient;
  }

  /**
   * The serializer writes back through this instance, so nesting is bounded by the maxDepth given
   * to the constructor.
   */
  @Override
  public ObjectWriter serializeTo(final ILogger iLogger, final Object o) {
    ((ObjectSerializer) this.second).serialize(this, iLogger, o);
    return this;
  }

  /**
   * Builds a new TransportRuntime on each call, asking the ProviderAdapter in first for its
   * Uploader each time.
   */
  @Override
  public Object get() {
    return new TransportRuntime(
        new WallClock(),
        new UptimeClock(),
        SchedulingPolicy.DEFAULT,
        (Uploader) ((ProviderAdapter) this.first).get(),
        (WorkInitializer) this.second);
  }

  /**
   * The default kind removes its BufferRequest and notifies the encoder with code 1 for a
   * MediaCodec.CodecException and 0 otherwise; kind 9 logs the failed Surface request, at debug
   * level only for a cancellation when targets equals 2; kind 19 acts only if its provider is
   * still current.
   */
  @Override
  public void onError(final Throwable t) {
    switch (this.kind) {
      default:
        {
          final EncoderCallback callback = (EncoderCallback) this.second;
          callback.encoder.pendingRequests.remove((BufferRequest) this.first);
          if (t instanceof MediaCodec.CodecException) {
            final MediaCodec.CodecException ex = (MediaCodec.CodecException) t;
            final Encoder activeEncoder = callback.encoder;
            activeEncoder.notifyError(1, ex.getMessage(), ex);
            return;
          }
          callback.encoder.notifyError(0, t.getMessage(), t);
          break;
        }
      case 9:
        {
          final int targets = ((OutConfig) this.first).targets;
          if (targets == 2 && t instanceof CancellationException) {
            Logger.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
          } else {
            Logger.error(
                "SurfaceProcessorNode",
                "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets),
                t);
          }
          break;
        }
      case 19:
        {
          final AudioSource audioSource = (AudioSource) this.second;
          if (audioSource.bufferProvider == (BufferProvider) this.first) {
            Logger.debug(
                "AudioSource",
                "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.");
            // An IllegalStateException is only logged; other errors go to the audio callback on
            // its executor when both are set.
            if (!(t instanceof IllegalStateException)) {
              final SerialExecutor callbackExecutor = audioSource.callbackExecutor;
              final Dispatcher callback = audioSource.callback;
              if (callbackExecutor != null && callback != null) {
                callbackExecutor.execute(new DispatchRunnable(25, callback, t));
              }
            }
            break;
          }
          break;
        }
    }
  }

  // Rethrows checked exceptions from the writer without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown)
      throws T {
    // Because T is erased, the cast neither checks nor wraps anything and the original Throwable
    // propagates; the declared return type lets callers write throw sneakyThrow(...) so their
    // bodies need no return.
    throw (T) thrown;
  }
}
