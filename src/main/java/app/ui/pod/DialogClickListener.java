/*
 * Handles a dialog button press in one of three ways chosen by the constructor: converting a
 * sleep-timer value from minutes to milliseconds for a callback, deleting an episode's downloaded
 * file, or opening the podcast screen for a feed URL typed in settings. The button index passed to
 * onClick is ignored, and only the stored action code decides.
 */
package app.ui.pod;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;
import com.syrotix.minipod.ui.download.DownloadFragment;
import com.syrotix.minipod.ui.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;
import download.DownloadViewModel;
import kotlin.jvm.internal.Ref.LongRef;

import java.util.HashMap;
import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Hold the objects for the chosen action. onClick casts them without checks, so their types
     * must match the constructor that set action.
     */
    public final Object target, argument;

    public DialogClickListener(Function1 action, LongRef delay) {
        this.action = 0;
        target = action;
        argument = delay;
    }

    public DialogClickListener(DownloadFragment downloadFragment, UiEpisode uiEpisode) {
        action = 1;
        target = downloadFragment;
        argument = uiEpisode;
    }

    public DialogClickListener(SettingsFragment settingsFragment, EditText editText) {
        action = 2;
        target = settingsFragment;
        argument = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (action) {
            case 0:
                Function1 function1 = (Function1) target;
                LongRef delay = (LongRef) argument;
                // delay is in minutes
                function1.invoke(delay.element * 60000);
                return;
            case 1:
                DownloadViewModel viewModel = ((DownloadFragment) target).getViewModel();
                UiEpisode uiEpisode = (UiEpisode) argument;
                Objects.requireNonNull(viewModel);
                String file = uiEpisode.getFile();
                // An episode with no file path has nothing to delete, so the press does nothing.
                if (file != null) {
                    viewModel.downloadHelper.removeDownloadedFile(file);
                    return;
                }
                return;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                EditText editText = (EditText) argument;
                // Taken when the button is pressed, so it is whatever text is in the field at that
                // moment.
                String feedUrl = editText.getText().toString();
                NavController controller = NavHostFragment.findNavController(settingsFragment);
                NavDestination destination = controller.getCurrentDestination();
                boolean atSettings = false;
                // The navigation action used below belongs to the settings destination.
                // NavController throws if that action is used from any other destination, so a
                // press made elsewhere is ignored.
                if (destination != null && destination.getId() == R.id.navigation_settings) {
                    atSettings = true;
                }
                if (atSettings) {
                    HashMap hashMap = new HashMap();
                    if (feedUrl != null) {
                        hashMap.put("feedUrl", feedUrl);
                        // The URL reaches the podcast destination in this bundle under the key
                        // feedUrl.
                        Bundle bundle = new Bundle();
                        if (hashMap.containsKey("feedUrl")) {
                            bundle.putString("feedUrl", (String) hashMap.get("feedUrl"));
                        }
                        controller.navigate(R.id.action_navigation_settings_to_podcastFragment, bundle, null, null);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"feedUrl\" is marked as non-null but was passed a null value.");
                }
                return;
            default:
                return;
        }
    }
}
