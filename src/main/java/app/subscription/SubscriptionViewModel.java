/*
 * Holds the podcast shown on the subscription screen and a channel that carries user-facing error
 * text. The podcast is published through LiveData. emitWentWrongMessage puts a localized failure
 * message on the channel from inside a coroutine.
 */
package app.subscription;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.model.Podcast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.SendChannel;

public final class SubscriptionViewModel extends ViewModel {
    public final Application application;
    public final Channel<String> errorChannel;
    /**
     * A read-only view of the same object assigned to mutablePodcast in the constructor, so
     * observers cannot write through it.
     */
    public final LiveData<Podcast> podcast;
    public MutableLiveData<Podcast> mutablePodcast;
    public final Repository repository;

    public SubscriptionViewModel(Repository repository, Application application) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = repository;
        this.application = application;
        this.podcast = this.mutablePodcast = new MutableLiveData<>();
        // Capacity 0 makes a rendezvous channel: each send suspends until a receiver takes the
        // message, so nothing is buffered while no one collects.
        this.errorChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    }

    /**
     * A suspending call written in static form. It takes the caller's continuation and returns the
     * suspension marker when send has to wait for a receiver, or Unit once the message has been
     * handed over.
     */
    public static final Object emitWentWrongMessage(SubscriptionViewModel viewModel, Continuation<? super Unit> continuation) {
        SendChannel<String> channel = viewModel.errorChannel;
        // The text comes from application resources, so it follows the device locale.
        String string = viewModel.application.getResources().getString(R.string.went_wrong_msg);
        Intrinsics.checkNotNullExpressionValue(string, "application.resources.getString(R.string.went_wrong_msg)");
        Object send = channel.send(string, continuation);
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
