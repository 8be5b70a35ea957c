/*
 * Runs a suspendable two-argument lambda as a small state machine. invoke builds a fresh instance
 * bound to the given collector scope and calls invokeSuspend. At label 0 that method passes a
 * ContextCollectBlock and the owner's configured dispatcher to Builders.withContext. At label 1 it
 * finishes once it is resumed with that call's result. The listener check runs on every exit path,
 * normal or exceptional, and throws ClassCastException whenever the owner has any listener
 * registered.
 */
package flow.coroutine

import api.ConnectionRequest

import results.Failures

import intrinsics.SuspendMarker

import continuations.SuspendLambdaBase

import coroutines.Continuation

import concurrency.Builders

import channels.FlowCollectorScope

import lang.UnitValue

@Suppress("UNCHECKED_CAST")
class ContextCollectLambda(
    @JvmField val owner: ScopedFlowBuilder,
    @JvmField val source: ConnectionRequest,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Step of the state machine: 0 before the first run and 1 after the dispatched block has
     * started; any other value is rejected.
     */
    @JvmField
    var label: Int = 0

    /**
     * Collector scope passed to invoke, stored by create and read at step 0.
     */
    @JvmField
    var receiver: Any? = null

    // no listener of the owner can be handled, so any registered one fails the cast
    private fun checkEmpty() {
        val iterator = owner.listeners.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each invocation gets its own instance, so label and receiver are never shared between
        // runs.
        val lambda = ContextCollectLambda(owner, source, completion as Continuation<Any?>)
        lambda.receiver = value
        return lambda as Continuation<Unit>
    }

    /**
     * The first argument is cast to a collector scope, so a value of the wrong type throws before
     * any work starts.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value as FlowCollectorScope, completion as Continuation<*>) as ContextCollectLambda)
            .invokeSuspend(UnitValue.INSTANCE)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // Rethrows if the resume value carries a failure, before any state is read.
                Failures.checkFailure(result)
                val scope = receiver as FlowCollectorScope
                checkEmpty()
                try {
                    val dispatcher = owner.config.dispatcher
                    val block = ContextCollectBlock(owner, source, scope, null)
                    // The label is set before the call, so a later resume continues at step 1
                    // instead of restarting.
                    label = 1
                    if (Builders.withContext(dispatcher, block, this) === suspended) {
                        // resumed later with label 1, which runs the listener check then
                        return suspended
                    }
                } catch (e: Throwable) {
                    // The check also runs when the dispatched call throws; if listeners exist, its
                    // ClassCastException replaces the original error.
                    checkEmpty()
                    throw e
                }
            }
            1 -> {
                try {
                    // At step 1 the result is the outcome of the dispatched block; a failure is
                    // rethrown after the listener check.
                    Failures.checkFailure(result)
                } catch (e: Throwable) {
                    checkEmpty()
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached either when the dispatched call completed without suspending or after resumption
        // at step 1.
        checkEmpty()
        return UnitValue.INSTANCE
    }
}
