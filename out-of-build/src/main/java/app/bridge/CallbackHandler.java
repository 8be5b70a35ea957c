/*
 * Maps one callback input to a result, chosen by the kind fixed at construction. Kinds 0 and 3 to
 * 6 take a CallOutcome and return null, logging its error through ApiErrorLogger under a fixed
 * call name only when it failed. Kinds 1 and 2 accept a Result and return Unit. Kind 7 turns a
 * DataStore corruption into empty session configs, kind 8 formats a GraphQL error item, and any
 * other kind narrows an element to a ScopeElement.
 */
package app.bridge;

import android.util.Log;

import eu.melbelia.app.equateur.apollo_graphql.GraphQLService;

import checks.NullChecks;

import j$.util.Objects;

public final class CallbackHandler implements functions.UnaryFunction {

    /**
     * Selects the branch in invoke; values other than 0 to 8 fall to the ScopeElement branch.
     */
    public final int kind;

    public CallbackHandler(int i) {
        this.kind = i;
    }

    @Override // functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                CallOutcome event = (CallOutcome) obj;
                if (event.failed) {
                    java.lang.Throwable exception = event.error;
                    // A failed outcome must carry its error; a null one throws
                    // NullPointerException here before anything is logged.
                    Objects.requireNonNull(exception);
                    ApiErrorLogger.logError("Analyzer.analyze", exception);
                }
                return null;
            // The result's contents are not inspected; this kind always returns Unit.
            case 1:
                outcomes.Result result = (outcomes.Result) obj;
                int identifier = ProxyApiCodec.identifier;
                return outcomes.Unit.INSTANCE;
            case 2:
                outcomes.Result result2 = (outcomes.Result) obj;
                int identifier2 = ProxyApiCodec.identifier;
                return outcomes.Unit.INSTANCE;
            case 3:
                CallOutcome event1 = (CallOutcome) obj;
                if (event1.failed) {
                    java.lang.Throwable exception1 = event1.error;
                    Objects.requireNonNull(exception1);
                    ApiErrorLogger.logError("DeviceOrientationManager.onDeviceOrientationChanged", exception1);
                }
                return null;
            case 4:
                CallOutcome event2 = (CallOutcome) obj;
                if (event2.failed) {
                    java.lang.Throwable exception2 = event2.error;
                    Objects.requireNonNull(exception2);
                    ApiErrorLogger.logError("Observer.onChanged", exception2);
                }
                return null;
            case 5:
                CallOutcome event3 = (CallOutcome) obj;
                if (event3.failed) {
                    java.lang.Throwable exception3 = event3.error;
                    Objects.requireNonNull(exception3);
                    ApiErrorLogger.logError("SystemServicesManager.onCameraError", exception3);
                }
                return null;
            case 6:
                CallOutcome event4 = (CallOutcome) obj;
                if (event4.failed) {
                    java.lang.Throwable exception4 = event4.error;
                    Objects.requireNonNull(exception4);
                    ApiErrorLogger.logError("VideoRecordEventListener.onEvent", exception4);
                }
                return null;
            case 7:
                datastore.CorruptionException ex = (datastore.CorruptionException) obj;
                NullChecks.checkParameterNotNull(ex, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                // Returns the empty session configs as the value to use in place of the corrupted
                // data, after logging the exception at warning level.
                return sessions.SessionConfigs.EMPTY;

            case 8:
                graphql.ErrorItem errorItem = (graphql.ErrorItem) obj;
                return GraphQLService.formatErrorItem(errorItem);

            default:
                elements.Element element = (elements.Element) obj;
                // Yields the element itself when it is a ScopeElement, and null for any other
                // element, including a null input.
                return element instanceof scope.ScopeElement ? (scope.ScopeElement) element : null;
        }
    }

    /**
     * The logger argument is not stored; only the kind is kept, so this behaves like the
     * single-argument constructor.
     */
    public CallbackHandler(ApiErrorLogger logger, int i) {
        this.kind = i;
    }
}
