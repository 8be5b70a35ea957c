/* Stand-in for the Flutter engine (not served by any registry here): encodes method calls as
 * [method, arguments], a success envelope as [result] and an error envelope as
 * [code, message, details], all through the given message codec. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StandardMethodCodec {
    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return messageCodec.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
    }

    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        List<?> call = (List<?>) messageCodec.decodeMessage(methodCall);
        return new MethodCall((String) call.get(0), call.get(1));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return messageCodec.encodeMessage(Collections.singletonList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return messageCodec.encodeMessage(Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    /** Returns a success envelope's result, or throws the error of an error envelope. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        List<?> decoded = (List<?>) messageCodec.decodeMessage(envelope);
        // Tells envelopes apart by list size; Flutter's format starts with a 0 or 1 byte.
        if (decoded.size() == 1) {
            return decoded.get(0);
        }
        throw new FlutterException((String) decoded.get(0), (String) decoded.get(1), decoded.get(2));
    }
}
