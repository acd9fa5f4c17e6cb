/*
 * Starts observing the home view model's podcasts from a coroutine, registering a
 * HomePodcastsObserver tied to the fragment's view lifecycle owner. invoke asks create for a fresh
 * instance carrying the same fragment and runs its invokeSuspend with Unit, which finishes in one
 * pass without suspending.
 */
package app.ui.home;

import kotlin.ResultKt;

import app.observers.HomePodcastsObserver;

import kotlin.jvm.functions.Function2;

import com.syrotix.minipod.ui.home.HomeFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.syrotix.minipod.ui.home.HomeFragment$observePodcasts$1",
        f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ObservePodcastsCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object scope, Object completion) {

        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) completion;

        return ((ObservePodcastsCoroutine) (Continuation) this.create
                (scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the incoming result holds a failure, so the observe call below runs only on
        // success; using the view lifecycle owner binds the observer to the fragment's view rather
        // than to the fragment itself.
        ResultKt.throwOnFailure($result);
        ((HomeViewModel) fragment
                .viewModel
                .getValue())
                .podcasts.observe(fragment.getViewLifecycleOwner()
                , new HomePodcastsObserver(fragment));
        return Unit.INSTANCE;
    }

    public ObservePodcastsCoroutine(HomeFragment fragment, Continuation<? super ObservePodcastsCoroutine> continuation) {

        // Arity 2 matches the two arguments, scope and completion, that invoke takes.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object it,
                                           Continuation<?> continuation) {

        // Each call yields a new instance sharing the captured fragment, so invoke never reruns
        // this one.
        return (Continuation<Unit>) (Continuation) (new ObservePodcastsCoroutine(fragment, (Continuation)continuation));
    }
}
