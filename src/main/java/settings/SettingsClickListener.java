package settings;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.syrotix.minipod.R;
import com.syrotix.minipod.ui.settings.SettingsFragment;

import app.ui.pod.DialogClickListener;

/**
 * Click on a settings row, chosen by row: 0 Downloads, 1 Favourites, 2 the feed URL dialog, 3 FAQ.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int row;

    public SettingsClickListener(SettingsFragment fragment, int row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        switch (row) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.downloadFragment);
                return;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.favoriteFragment);
                return;
            case 2:
                // The dialog's OK opens the podcast screen with the typed feed URL.
                EditText editText = new EditText(fragment.requireContext());
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.settings_feed_url)
                        .setView(editText)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(fragment, editText))
                        .show();
                return;
            default:
                // FAQ: there is no FAQ text or screen, so the click does nothing.
                return;
        }
    }
}
