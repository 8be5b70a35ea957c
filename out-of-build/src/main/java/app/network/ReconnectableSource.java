/*
 * Contract for turning a ConnectionRequest into a result, plus a refresh operation.
 */
package app.network;

import request.ConnectionRequest;

public interface ReconnectableSource {
    r4.h_2 asFlow(ConnectionRequest connectionRequest);
    void refresh();
}
