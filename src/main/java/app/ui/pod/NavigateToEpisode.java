/*
 * Kotlin function object that, given an episode, opens the episode detail destination in the
 * activity's main navigation host. The episode's guid is passed under the key "guid". It always
 * returns Unit, so callers use it only for its navigation effect.
 */
package app.ui.pod;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.activity.BottomPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NavigateToEpisode extends Lambda implements Function1 {
    public final BottomPlayer player;

    public NavigateToEpisode(BottomPlayer bottomPlayer) {
        super(1);
        player = bottomPlayer;
    }

    @Override
    public Object invoke(Object uiEpisode) {
        // Anything other than a UiEpisode throws ClassCastException here.
        UiEpisode uiEpisode2 = (UiEpisode) uiEpisode;
        NavController controller = Navigation.findNavController(player.activity, R.id.nav_host_fragment);
        Bundle bundle = new Bundle();
        bundle.putString("guid", uiEpisode2.getGuid());
        controller.navigate(R.id.episodeFragment2, bundle, null, null);
        return Unit.INSTANCE;
    }
}
