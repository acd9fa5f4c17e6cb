/*
 * Coroutine body that subscribes the bottom player to the view model's current-episode LiveData.
 * The activity is the lifecycle owner, so the subscription ends when the activity is destroyed. It
 * never suspends: invokeSuspend registers an EpisodeChangeObserver and returns at once.
 */
package app.ui.pod;

import com.syrotix.minipod.ui.activity.BottomPlayer;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrotix.minipod.ui.activity.BottomPlayer$observeUiEpisode$1", f = "BottomPlayer.kt", l = {}, m = "invokeSuspend")
public final class ObserveUiEpisodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BottomPlayer player;

    public ObserveUiEpisodeJob(BottomPlayer bottomPlayer, Continuation<? super ObserveUiEpisodeJob> continuation) {
        super(2, (Continuation) continuation);
        player = bottomPlayer;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance tied to its own continuation and holding the same
        // player.
        return (Continuation<Unit>) (Continuation) new ObserveUiEpisodeJob(player, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Calling it as a plain function builds that fresh instance and runs its body directly
        // with Unit.
        return ((ObserveUiEpisodeJob) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, before any observer is registered.
        ResultKt.throwOnFailure(obj);
        player.getViewModel().getEpisode().observe(player.activity, new EpisodeChangeObserver(player));
        return Unit.INSTANCE;
    }
}
