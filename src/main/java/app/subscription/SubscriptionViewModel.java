package app.subscription;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.u_2;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.Repository;
import com.syrotix.minipod.data.model.Podcast;

import d4.y_2;

import app.channel.f_2;
import app.channel.x_2;

import q8.j_2;

public final class SubscriptionViewModel extends e0_2 {
    public final Application application;
    public final f_2<String> errorChannel;
    public final LiveData<Podcast> podcast;
    public u_2<Podcast> mutablePodcast;
    public final Repository repository;

    public SubscriptionViewModel(Repository repository, Application application) {
        y_2.i(repository, "repository");
        y_2.i(application, "application");
        super();
        this.repository = repository;
        this.application = application;
        // podcast exposes the same object as mutablePodcast, typed as read-only LiveData.
        this.podcast = this.mutablePodcast = new u_2<>();
        this.errorChannel = a9.a_2.b(0, null, null, 7);
    }

    /**
     * Sends the localized failure message on the error channel. If the send suspends, the
     * suspension marker is returned so the caller suspends as well.
     */
    public static final Object emitWentWrongMessage(SubscriptionViewModel viewModel, t8.d_2 continuation) {
        x_2 $this$emitWentWrongMessage_u24lambda_u282 = viewModel.errorChannel;
        String string = viewModel.application.getResources().getString(R.string.went_wrong_msg);
        y_2.h(string, "application.resources.getString(R.string.went_wrong_msg)");
        Object send = $this$emitWentWrongMessage_u24lambda_u282.j(string, continuation);
        return send == u8.a_2.COROUTINE_SUSPENDED ? send : j_2.a;
    }
}
