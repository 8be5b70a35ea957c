/*
 * The fields change meaning by constructor: lock is the executor, a lock object or the AudioSpec;
 * contents is the application context, the ArrayDeque or the MIME type; capacity is 1, the deque
 * size or the profile; delegate is the ServiceConnection, the close callback or the AudioSettings.
 * Each method casts the fields for one constructor and needs an instance built by it.
 */
package app.ipc;

import android.content.Context;
import android.util.Log;
import android.util.Range;

import camera.PooledResource;

import core.TimeBase;

import encoder.EncoderConfigBuilder;

import io.sentry.android.core.C_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tasks.Task;

import utils.Utils;

/**
 * Shared class: depending on the constructor it queues IPC requests, keeps a bounded
 * deque of closeable items, or supplies an audio encoder configuration.
 */
public class MessengerIpcClient implements functional.Supplier {

    /**
     * Process-wide instance, created lazily by getInstance.
     */
    public static MessengerIpcClient instance;

    public final Object lock;

    public final Object contents;

    public int capacity;

    public Object delegate;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.delegate = new ServiceConnection(this);
        this.capacity = 1;
        this.lock = scheduledExecutorService;
        // Keeps the application context rather than the one passed in.
        this.contents = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                // Created once on a single-thread scheduled pool, wrapped by
                // unconfigurableScheduledExecutorService so callers cannot reconfigure it through
                // a cast.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new concurrent.NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public Object removeLast() {
        Object last;
        synchronized (this.lock) {
            // Removes the tail, which holds the oldest item because add inserts at the head; an
            // empty deque throws NoSuchElementException.
            last = ((ArrayDeque) this.contents).removeLast();
        }
        return last;
    }

    public void add(Object obj) throws Exception {
        Object removed;
        synchronized (this.lock) {
            // When full, the oldest item is evicted first, so the deque never exceeds capacity;
            // with capacity 2 holding [b, a], adding c leaves [c, b] and evicts a.
            if (((ArrayDeque) this.contents).size() >= this.capacity) {
                removed = removeLast();
            } else {
                removed = null;
            }
            ((ArrayDeque) this.contents).addFirst(obj);
        }
        // The evicted item is closed outside the lock, and only when a callback was given to the
        // constructor.
        if (((C_2) this.delegate) == null || removed == null) {
            return;
        }
        ((PooledResource) removed).close();
    }

    public boolean isEmpty() {
        boolean empty;
        synchronized (this.lock) {
            empty = ((ArrayDeque) this.contents).isEmpty();
        }
        return empty;
    }

    public synchronized Task queueRequest(Request request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }
        // If the current connection refuses the request, a fresh ServiceConnection replaces it and
        // is handed the request.
        if (!((ServiceConnection) this.delegate).sendRequest(request)) {
            ServiceConnection serviceConnection = new ServiceConnection(this);
            this.delegate = serviceConnection;
            serviceConnection.sendRequest(request);
        }
        return request.completion.task;
    }

    @Override
    public Object get() {
        Range bitrateRange = ((spec.AudioSpec) this.lock).bitrateRange;
        logging.Logger.debug("AudioEncCfgDefaultRslvr", "Using fallback AUDIO bitrate");
        settings.AudioSettings audioSettings = (settings.AudioSettings) this.delegate;
        // The bitrate comes from Utils.scaleAndClampBitrate, which gets a 156000 base, reference
        // values of 2 channels and 48000 Hz, the actual channel count and sample rate, and the
        // spec's allowed range.
        int bitrate = Utils.scaleAndClampBitrate(156000, audioSettings.channelCount, 2, audioSettings.sampleRate, 48000, bitrateRange);
        EncoderConfigBuilder builder = new EncoderConfigBuilder();
        builder.profile = -1;
        builder.mimeType = (String) this.contents;
        // The profile is finally taken from capacity, which holds the profile given to the
        // four-argument constructor.
        builder.profile = this.capacity;
        builder.inputTimebase = TimeBase.UPTIME;
        builder.channelCount = audioSettings.channelCount;
        builder.sampleRate = audioSettings.sampleRate;
        builder.bitrate = bitrate;
        return builder.build();
    }

    public MessengerIpcClient(int size, C_2 callback) {
        this.lock = new Object();
        this.capacity = size;
        this.contents = new ArrayDeque(size);
        this.delegate = callback;
    }

    public MessengerIpcClient(String mimeType, int profile, spec.AudioSpec audioSpec, settings.AudioSettings audioSettings) {
        this.contents = mimeType;
        this.capacity = profile;
        this.lock = audioSpec;
        this.delegate = audioSettings;
    }
}
