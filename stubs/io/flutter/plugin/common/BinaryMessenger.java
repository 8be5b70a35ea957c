/* Stand-in for the Flutter engine (not served by any registry here): the messenger that carries
 * encoded messages between the platform side and the Dart side. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Has no send with reply callback, unlike Flutter's.
 */
public interface BinaryMessenger {
    /** Sends a message from the platform side to the Dart side's handler of the channel. */
    void send(String channel, ByteBuffer message);

    /** Sets, or clears with null, the platform side's handler of the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
