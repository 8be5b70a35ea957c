/*
 * Suspension state for SubscriptionProtocol.connectionInit, which keeps a map, the last result and
 * a label between resumptions; each resume stores the result, sets label's top bit and re-enters
 * connectionInit with itself.
 */
package app.subscription;

import java.util.LinkedHashMap;

public final class ConnectionInitContinuation extends Z3.c_2 {
    public LinkedHashMap map;
    public Object result;
    public int label;
    public final SubscriptionProtocol protocol;

    public ConnectionInitContinuation(SubscriptionProtocol protocol, Z3.c_2 c) {
        super(c);
        this.protocol = protocol;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return protocol.connectionInit(this);
    }
}
