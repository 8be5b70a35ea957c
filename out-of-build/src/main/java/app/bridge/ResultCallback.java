/*
 * Converts a completed Result into a reply for a callback, with kind deciding how a success is
 * encoded. In every kind, a Result holding an exception sends the wrapped error. Otherwise kinds
 * 0, 1, 3 and 4 reply with null, while kinds 2, 5, 6, 7 and the default send the success value
 * cast to Long, ActionResult, String, MediaItem or ApiResult respectively. Each call returns Unit.
 */
package app.bridge;

import io.sentry.k1_2;

import utils.Utils;

/** Forwards a result to the callback, either as a success value or as an error. */
public final class ResultCallback implements functions.UnaryFunction {
    /**
     * Chosen at construction; any value outside 0 to 7 takes the ApiResult branch.
     */
    public final int kind;
    /**
     * Receives one reply through j for each invoke call.
     */
    public final k1_2 callback;

    public ResultCallback(k1_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // functions.UnaryFunction
    public final Object invoke(Object obj) {
        // Each branch repeats the same error check; only the payload type and whether a payload is
        // sent differ.
        switch (kind) {
            case 0:
                outcomes.Result result = (outcomes.Result) obj;

                // A non-null throwable from exceptionOrNull selects the error reply; null selects
                // the success reply.
                Throwable error = outcomes.Result.exceptionOrNull(result.value);
                k1_2 target = this.callback;
                if (error != null) {
                    target.j(Utils.wrapError(error
                    ));
                } else {
                    // Success here carries no payload, so the reply wraps null whatever the result
                    // held.
                    target.j(replies.Replies.wrapResult(null));
                }
                // Unit is the return value on both the error and success paths.
                return outcomes.Unit.INSTANCE;
            case 1:
                outcomes.Result result1 = (outcomes.Result) obj;

                Throwable error1 = outcomes.Result.exceptionOrNull(result1.value);
                k1_2 target1 = this.callback;
                if (error1 != null) {
                    target1.j(Utils.wrapError(error1
                    ));
                } else {
                    target1.j(replies.Replies.wrapResult(null));
                }
                return outcomes.Unit.INSTANCE;
            case 2:
                outcomes.Result result2 = (outcomes.Result) obj;
                Throwable error2 = outcomes.Result.exceptionOrNull(result2.value);
                k1_2 target2 = this.callback;
                if (error2 != null) {
                    target2.j(Utils.wrapError(error2
                    ));
                } else {
                    Object value2 = result2.value;
                    // A value that is an outcomes.Failure is replaced by null before the Long
                    // cast; otherwise the stored value is sent, so a success holding 42L replies
                    // with 42.
                    target2.j(replies.Replies.wrapResult((Long) (value2 instanceof outcomes.Failure ? null : value2)));
                }
                return outcomes.Unit.INSTANCE;
            case 3:
                outcomes.Result result3 = (outcomes.Result) obj;

                Throwable error3 = outcomes.Result.exceptionOrNull(result3.value);
                k1_2 target3 = this.callback;
                if (error3 != null) {
                    target3.j(Utils.wrapError(error3
                    ));
                } else {
                    target3.j(replies.Replies.wrapResult(null));
                }
                return outcomes.Unit.INSTANCE;
            case 4:
                outcomes.Result result4 = (outcomes.Result) obj;

                Throwable error4 = outcomes.Result.exceptionOrNull(result4.value);
                k1_2 target4 = this.callback;
                if (error4 != null) {
                    target4.j(Utils.wrapError(error4
                    ));
                } else {
                    target4.j(replies.Replies.wrapResult(null));
                }
                return outcomes.Unit.INSTANCE;
            case 5:
                outcomes.Result result5 = (outcomes.Result) obj;
                Throwable error5 = outcomes.Result.exceptionOrNull(result5.value);
                k1_2 target5 = this.callback;
                if (error5 != null) {
                    target5.j(Utils.wrapError(error5
                    ));
                } else {
                    Object value5 = result5.value;
                    // Same pattern with a camera ActionResult payload; a value of another type
                    // fails the cast with ClassCastException.
                    target5.j(replies.Replies.wrapResult((camera.ActionResult) (value5 instanceof outcomes.Failure ? null : value5)));
                }
                return outcomes.Unit.INSTANCE;
            case 6:
                outcomes.Result result6 = (outcomes.Result) obj;
                Throwable error6 = outcomes.Result.exceptionOrNull(result6.value);
                k1_2 target6 = this.callback;
                if (error6 != null) {
                    target6.j(Utils.wrapError(error6
                    ));
                } else {
                    Object value6 = result6.value;
                    // String payload; a Failure value becomes null, and any other value is cast
                    // and sent.
                    target6.j(replies.Replies.wrapResult((String) (value6 instanceof outcomes.Failure ? null : value6)));
                }
                return outcomes.Unit.INSTANCE;
            case 7:
                outcomes.Result result7 = (outcomes.Result) obj;
                Throwable error7 = outcomes.Result.exceptionOrNull(result7.value);
                k1_2 target7 = this.callback;
                if (error7 != null) {
                    target7.j(Utils.wrapError(error7
                    ));
                } else {
                    Object value7 = result7.value;
                    // MediaItem payload, with the same Failure-to-null step.
                    target7.j(replies.Replies.wrapResult((media.MediaItem) (value7 instanceof outcomes.Failure ? null : value7)));
                }
                return outcomes.Unit.INSTANCE;
            default:
                outcomes.Result result8 = (outcomes.Result) obj;
                Throwable error8 = outcomes.Result.exceptionOrNull(result8.value);
                k1_2 target8 = this.callback;
                if (error8 != null) {
                    target8.j(Utils.wrapError(error8
                    ));
                } else {
                    Object value8 = result8.value;
                    // The default branch sends an ApiResult, so any unexpected kind replies with a
                    // value cast to that type.
                    target8.j(replies.Replies.wrapResult((ApiResult) (value8 instanceof outcomes.Failure ? null : value8)));
                }
                return outcomes.Unit.INSTANCE;
        }
    }
}
