/*
 * Four field-less singleton message results for connection states; because the instances carry no
 * data, they can be told apart only by reference.
 */
package app.subscription;

public final class ConnectionState implements MessageResult {
    public static final ConnectionState ACKNOWLEDGED = new ConnectionState();

    public static final ConnectionState KEEP_ALIVE = new ConnectionState();

    public static final ConnectionState PING = new ConnectionState();

    public static final ConnectionState PONG = new ConnectionState();
}
