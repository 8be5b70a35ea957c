/*
 * Network transport that owns one n1.j_2 connection built from an engine, URL, protocol, timeout
 * and interval. a closes it by failing it with an error under the connection's lock, and b returns
 * a flow that runs a RequestFlowBlock for the given request.
 */
package app.subscription;

import java.util.concurrent.locks.ReentrantLock;

import r4.H_2;

public final class WebSocketTransport implements k1.h_2 {
    public final n1.j_2 connection;

    public WebSocketTransport(j1.b_2 engine, String serverUrl, WebSocketProtocol protocol, long timeout, long interval) {
        connection = new n1.j_2(engine, serverUrl, protocol, timeout, interval);
    }

    @Override
    public final void a() {
        n1.j_2 hVar = this.connection;
        ReentrantLock lock = hVar.f;
        lock.lock();
        try {
            // The error and the flag on a are both set while the lock is held, so other holders of
            // that lock see either neither change or both.
            hVar.b(new h1.c_2("WebSocketNetworkTransport was closed", null));
            hVar.a.N = true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final r4.h_2 b(b1.e_2 request) {
        g4.i_2.e(request, "request");
        // A fresh reference per call is shared with the block, so separate flows never share it.
        g4.p_2 ref = new g4.p_2();
        RequestFlowBlock block = new RequestFlowBlock(ref, request, this, null);
        return H_2.c(new r4.c_2(block, X3.j_2.M, -2, q4.a_2.SUSPEND), Integer.MAX_VALUE);
    }
}
