/*
 * Base binding for the settings screen that keeps three switches and four text views as public
 * final fields. It also holds the SettingsViewModel whose LiveData values drive the switches. The
 * constructor receives the layout's views in the order the subclass passes them and keeps only
 * those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  public final SwitchMaterial autoDownloadSwitch;

  public final TextView downloadTextView;

  public final TextView faqTextView;

  public final TextView favoriteTextView;

  public final TextView feedUrlTextView;

  public final SwitchMaterial notifyEpisodeSwitch;

  public final SwitchMaterial playNextSwitch;

  public SettingsViewModel mViewModel;

  public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider2, View divider3, View divider4, View divider5, View divider6,
      TextView settingsAutoDownloadSummaryTextView, SwitchMaterial autoDownloadSwitch,
      TextView settingsAutoDownloadTextView, TextView downloadTextView, TextView faqTextView,
      TextView favoriteTextView, TextView feedUrlTextView,
      TextView settingsNotifyEpisodeSummaryTextView, SwitchMaterial notifyEpisodeSwitch,
      TextView settingsNotifyEpisodeTextView, TextView settingsPlayNextSummaryTextView,
      SwitchMaterial playNextSwitch, TextView settingsPlayNextTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoDownloadSwitch = autoDownloadSwitch;
    this.downloadTextView = downloadTextView;
    this.faqTextView = faqTextView;
    this.favoriteTextView = favoriteTextView;
    this.feedUrlTextView = feedUrlTextView;
    this.notifyEpisodeSwitch = notifyEpisodeSwitch;
    this.playNextSwitch = playNextSwitch;
  }

  /**
   * The subclass stores the model in mViewModel, sets a dirty bit and schedules a rebind, so the
   * switches are read again from the new model.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);
}
