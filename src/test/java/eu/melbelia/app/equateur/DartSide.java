/*
 * Sends Pigeon messages to the host as if they came from Dart, and records what the host streams
 * back, for Robolectric tests that drive a FlutterEngine. call encodes its arguments with the
 * generated codec and returns the decoded reply list. listen installs a handler on the
 * subscription-response channel and then asks the host to start the stream, so it must run before
 * any response is expected. await idles the main looper in a loop, so that work posted to it runs
 * while a test waits.
 */
package eu.melbelia.app.equateur;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import eu.melbelia.app.equateur.apollo_graphql.gen.ApolloGraphqlPigeonCodec;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Plays the Dart side through the Flutter engine stand-in: Pigeon calls and the response stream. */
final class DartSide {
    /**
     * Channel prefix that call appends the method name to; for example, call("isInitialized")
     * sends on OBSERVER + "isInitialized".
     */
    static final String OBSERVER = "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.";
    static final String RESPONSES = "dev.flutter.pigeon.apollo_graphql.SubscriptionMethods.subscriptionResponse";
    /**
     * Marker added to events when the host sends a null message on RESPONSES; tests wait for it
     * after stopSubscriptions.
     */
    static final String END_OF_STREAM = "end of stream";

    private final DartExecutor executor;
    private final ApolloGraphqlPigeonCodec codec = new ApolloGraphqlPigeonCodec();
    /**
     * The envelopes on the stream channel use the Pigeon codec, so the custom response types
     * decode as themselves and not as plain maps or lists.
     */
    private final StandardMethodCodec methodCodec = new StandardMethodCodec(codec);
    /** What the response stream delivered: responses, FlutterExceptions and END_OF_STREAM. */
    final List<Object> events = new CopyOnWriteArrayList<>();

    DartSide(FlutterEngine engine) {
        executor = engine.getDartExecutor();
    }

    /** Returns the reply: [result], or [code, message, details]; a handler's throw reaches the caller. */
    @SuppressWarnings("unchecked")
    List<Object> call(String method, Object... arguments) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        // With no arguments the message is null; otherwise the arguments go as one encoded list,
        // so call("updateAccessToken", "t") sends ["t"].
        ByteBuffer message = arguments.length == 0 ? null : codec.encodeMessage(Arrays.asList(arguments));
        executor.sendFromDart(OBSERVER + method, message, reply::set);
        // The reply is read as soon as sendFromDart returns, so only a reply given during that
        // call is decoded here.
        return (List<Object>) codec.decodeMessage(reply.get());
    }

    void listen() {
        // A success envelope adds its decoded value, while an error envelope makes decodeEnvelope
        // throw FlutterException, which is recorded instead.
        executor.setDartMessageHandler(RESPONSES, (message, reply) -> {
            if (message == null) {
                events.add(END_OF_STREAM);
                return;
            }
            try {
                events.add(methodCodec.decodeEnvelope(message));
            } catch (FlutterException error) {
                events.add(error);
            }
        });
        // The "listen" method call starts the event stream on the host side; its reply is ignored.
        executor.sendFromDart(RESPONSES, methodCodec.encodeMethodCall(new MethodCall("listen", null)), reply -> { });
    }

    /** Runs the main looper until the condition holds; fails after the time limit. */
    static void await(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        // The 1000L keeps the product in long arithmetic, so a large seconds value cannot overflow
        // int.
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Runs the tasks queued on the main looper before each check of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // The short sleep lets work on other threads progress between checks.
            Thread.sleep(20);
        }
    }
}
