/*
 * A two-argument suspend lambda that PlayerActivity launches from onCreate in its lifecycle scope;
 * its body only rethrows a failed resume result and completes with Unit. invoke first calls create
 * to get a new instance bound to the completion, then runs invokeSuspend on it with Unit, so each
 * invocation works on its own instance.
 */
package app.player;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.syrotix.minipod.MainActivity$onCreate$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class OnCreateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnCreateCoroutine((Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return ((OnCreateCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes the resume result to throwOnFailure, then finishes with Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public OnCreateCoroutine(Continuation<? super OnCreateCoroutine> continuation) {
        // Arity 2 matches the Function2 interface.
        super(2, (Continuation) continuation);
    }
}
