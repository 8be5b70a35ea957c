/*
 * Bridges one web-socket connection to an n1.i_2 listener. The constructor builds a request from
 * the URL and header pairs, then opens the socket with this adapter as its callback. Text and
 * binary frames both reach the listener as strings. The closed flag lets onClosing and onFailure
 * together report at most once. onOpen advances the listener's state under the listener's own
 * lock.
 */
package app.subscription;

import G4.B_2;
import G4.C_2;
import G4.D_2;
import G4.x_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import o4.v_2;

public final class WebSocketListenerAdapter extends D_2 {
    public final n1.i_2 listener;

    /**
     * Filled only at the end of the constructor, so a callback that fires earlier may read null;
     * onClosing and onFailure check for that.
     */
    public final AtomicReference socket;

    /**
     * Shared by onClosing and onFailure: whichever flips it first reports to the listener and acts
     * on the socket, and the other then does nothing.
     */
    public final AtomicBoolean closed;

    public WebSocketListenerAdapter(B_2 client, String url, List headers, n1.i_2 listener) {
        super();
        g4.i_2.e(listener, "listener");
        this.listener = listener;
        this.socket = new AtomicReference<>();
        this.closed = new AtomicBoolean(false);
        A.i_2 requestBuilder = new A.i_2(3);
        requestBuilder.L(url);
        E0.k_2 headersBuilder = new E0.k_2(1);
        // Each header entry contributes its a and b fields as one name/value pair, in list order.
        for (c1.e_2 header : (List<c1.e_2>) headers) {
            headersBuilder.a(header.a, header.b);
        }
        requestBuilder.Q = headersBuilder.c().d();
        // The adapter is passed as the callback before socket is set, which is why callbacks must
        // tolerate a null socket.
        socket.set(client.newWebSocket(requestBuilder.e(), this));
    }

    /**
     * Only argument checks; the listener is told about a close in onClosing, not here.
     */
    @Override
    public final void onClosed(C_2 webSocket, int code, String reason) {
        g4.i_2.e(webSocket, "webSocket");
        g4.i_2.e(reason, "reason");
    }

    @Override
    public final void onClosing(C_2 webSocket, int code, String reason) {
        g4.i_2.e(webSocket, "webSocket");
        g4.i_2.e(reason, "reason");
        // compareAndSet keeps the report and the reply to one, even if onFailure runs at the same
        // time.
        if (closed.compareAndSet(false, true)) {
            listener.c(new h1.b_2(code, reason));
            C_2 current = (C_2) socket.get();
            // Passes the same code and reason to the stored socket's b method.
            if (current != null) {
                ((T4.g_2) current).b(code, reason);
            }
        }
    }

    @Override
    public final void onFailure(C_2 webSocket, Throwable th, x_2 response) {
        g4.i_2.e(webSocket, "webSocket");
        g4.i_2.e(th, "t");
        if (closed.compareAndSet(false, true)) {
            // The listener gets the throwable along with its message.
            h1.c_2 error = new h1.c_2(th.getMessage(), th);
            listener.c(error);
            C_2 current = (C_2) socket.get();
            if (current != null) {
                K4.i_2 call = ((T4.g_2) current).g;
                g4.i_2.b(call);
                call.d();
            }
        }
    }

    @Override
    public final void onMessage(C_2 webSocket, U4.l_2 bytes) {
        g4.i_2.e(webSocket, "webSocket");
        g4.i_2.e(bytes, "bytes");
        // Binary frames are decoded with the charset m4.a_2.a and then handled exactly like text
        // frames.
        byte[] bArr = bytes.j();
        listener.a(new String(bArr, m4.a_2.a));
    }

    @Override
    public final void onOpen(C_2 webSocket, x_2 response) {
        g4.i_2.e(webSocket, "webSocket");
        g4.i_2.e(response, "response");
        n1.i_2 connection = listener;
        // Taking the listener's lock keeps the state check and the move to AwaitAck together
        // against other holders of that lock.
        ReentrantLock lock = connection.d;
        lock.lock();
        try {
            n1.a_2 state = connection.h;
            // Only the first mapped case acts: it starts two jobs in the listener's scope, keeps
            // the second in g and moves to AwaitAck. Any other state changes nothing, so a later
            // open starts no extra jobs.
            switch (n1.b_2.$SwitchMap$n1$a_2[state.ordinal()]) {
                case 1:
                    t4.c_2 scope = connection.e;
                    v_2.o(scope, new n1.d_2(connection, null), 3);
                    connection.g = v_2.o(scope, new n1.e_2(connection, null), 3);
                    connection.h = n1.a_2.AwaitAck;
                    break;
                default:
                    break;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onMessage(C_2 webSocket, String text) {
        g4.i_2.e(webSocket, "webSocket");
        g4.i_2.e(text, "text");
        // Text frames go to the same listener method as decoded binary frames.
        listener.a(text);
    }
}
