/*
 * Suspending one-argument task whose body only passes its input to D.l_2.B and returns null;
 * invoke makes a fresh instance from the given continuation and runs it at once with T3.k_2.a.
 */
package app.subscription;

public final class SuspendTask extends Z3.g_2 implements f4.l_2 {
    @Override
    public final X3.d_2 create(X3.d_2 continuation) {
        // Each call returns a new task of arity 1 bound to the given continuation.
        return new SuspendTask(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((SuspendTask) create((X3.d_2) obj)).invokeSuspend(T3.k_2.a);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSuspended = Y3.a_2.COROUTINE_SUSPENDED;
        D.l_2.B(obj);
        return null;
    }

    public SuspendTask(int arity, X3.d_2 continuation) {
        super(arity, continuation);
    }
}
