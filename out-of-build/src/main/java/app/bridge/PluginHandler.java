/*
 * Holds the state a plugin's API bridge shares: the binary messenger and a message channel built
 * on it, plus the context, renderer, activity binding and an options object that starts disabled.
 * getApi creates one ProxyApiCodec and reuses it. getLifecycle derives a lifecycle owner from the
 * current context. The listener getters build ApiHost or ApiGroup objects of fixed kinds, and
 * runOnMainThread posts work to the UI thread.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import checks.NullChecks;

import core.Binding;

import io.sentry.internal.debugmeta.c_2;

public final class PluginHandler {
    public ProxyApiCodec api;
    public final MessageChannel channel;

    public final io.flutter.embedding.engine.renderer.l_2 renderer;
    public Binding activityBinding;

    public final c_2 debugMetaHandler;
    public Context context;

    public boolean attached;
    public final channels.BinaryMessenger binaryMessenger;
    public final options.Options config;

    public PluginHandler(channels.BinaryMessenger binaryMessenger, Context context, io.flutter.embedding.engine.renderer.l_2 renderer) {
        NullChecks.checkParameterNotNull(binaryMessenger, "binaryMessenger");
        this.binaryMessenger = binaryMessenger;
        // The messenger is wrapped twice, first in MessengerApi and then in a kind-27 Delegate,
        // before it becomes the channel.
        MessengerApi messengerApi = new MessengerApi(binaryMessenger);
        delegates.Delegate delegate = new delegates.Delegate(27, messengerApi);
        this.channel = new MessageChannel(delegate);

        options.Options defaults = new options.Options();
        defaults.enabled = false;
        this.config = defaults;
        this.debugMetaHandler = new c_2(this);
        this.context = context;
        this.renderer = renderer;
    }

    public final channels.MessageCodec getApi() {
        // Created on the first call and cached, so later calls return the same codec.
        if (this.api == null) {
            this.api = new ProxyApiCodec(this);
        }
        ProxyApiCodec codec = this.api;
        NullChecks.checkNotNull(codec);
        return codec;
    }

    public final androidx.lifecycle.r_2 getLifecycle() {
        Context context = this.context;
        // A context that is itself a lifecycle owner is returned directly and a plain Activity is
        // wrapped; any other context, or a null one, gives null.
        if (context instanceof androidx.lifecycle.r_2) {
            return (androidx.lifecycle.r_2) context;
        }
        if (context instanceof Activity) {
            return new ActivityLifecycleProvider((Activity) context);
        }
        return null;
    }

    public final ApiHost getDeviceListener() {
        return new ApiHost(this, 1);
    }

    public final ApiGroup getDisplayListener() {
        return new ApiGroup(this, 2);
    }

    public final ApiHost getBrightnessListener() {
        return new ApiHost(this, 5);
    }

    public final ApiGroup getWindowListener() {
        return new ApiGroup(this, 12);
    }

    /**
     * An Activity context runs the task through runOnUiThread, which runs it at once when already
     * on the UI thread; otherwise the task is posted to a Handler on the main looper.
     */
    public final void runOnMainThread(ApiErrorLogger runnable) {
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
