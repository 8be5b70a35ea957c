/*
 * Contract for a subscription wire protocol: suspending connection setup and operation start, stop
 * and pong states, and parsing of server text into message results.
 */
package app.subscription;

public interface WebSocketProtocol {
    Object connectionInit(X3.d_2 continuation);

    String getName();

    Object operationStart(b1.e_2 request, X3.d_2 continuation);

    OperationState operationStop(b1.e_2 request);

    MessageResult parseServerMessage(String message);

    OperationState pong();
}
