/*
 * Holds one request together with the producer scope and registration tied to it, and builds an
 * error response for that request from a given exception.
 */
package app.subscription;

import U3.r_2;

import b1.B_2;

import java.util.UUID;

import l.M0_2;

import q4.q_2;

public final class RequestProducer {
    public final b1.e_2 request;

    public final q_2 producerScope;

    public final M0_2 registration;

    public RequestProducer(b1.e_2 request, q_2 producerScope, M0_2 registration) {
        g4.i_2.e(request, "request");
        g4.i_2.e(producerScope, "producerScope");
        this.request = request;
        this.producerScope = producerScope;
        // Unlike request and producerScope, registration is stored without a check, so it may be
        // null.
        this.registration = registration;
    }

    public final b1.f createResponse(h1.a_2 exception) {
        b1.e_2 request = this.request;
        B_2 operation = request.a;
        UUID requestUuid = request.b;
        b1.p_2 emptyContext = b1.p_2.a;
        r_2 emptyList = r_2.M;
        // The response reuses the request's UUID and operation and leaves the two slots after them
        // null; the rest are filled with the exception, an empty list, an empty context and false.
        return new b1.f(requestUuid, operation, null, null, exception, emptyList, emptyContext, false);
    }
}
