package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.data.model.UiEpisode;

/**
 * Holds the delete button, title, icon and progress bar of a download row. Set episode only through
 * setEpisode so the binding can be marked dirty.
 */
public abstract class DownloadItemBaseBinding extends ViewDataBinding {
  public final ImageView deleteButton;

  public final TextView titleTextView;

  public final ImageView iconImage;

  public final ProgressBar progressBar;

  public UiEpisode episode;

  public DownloadItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteButton, TextView titleTextView, ImageView iconImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.titleTextView = titleTextView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
  }

  public abstract void setEpisode(UiEpisode episode);
}
