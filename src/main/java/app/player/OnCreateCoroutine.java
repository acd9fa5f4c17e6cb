package app.player;

import a8.r_2;

import b9.Function2;

import q8.Unit;

import t8.Continuation;

import v8.DebugMetadata;
import v8.SuspendLambda;

/**
 * Launched from onCreate in the activity's lifecycle scope; its body never suspends.
 */
@DebugMetadata(c = "com.syrotix.minipod.MainActivity$onCreate$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class OnCreateCoroutine extends SuspendLambda implements Function2 {
    // Each launch gets a fresh instance bound to the given completion.
    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnCreateCoroutine((Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return ((OnCreateCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes the resume result to r_2.C, then finishes with Unit.a.
        r_2.C(obj);
        return Unit.a;
    }

    public OnCreateCoroutine(Continuation<? super OnCreateCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
