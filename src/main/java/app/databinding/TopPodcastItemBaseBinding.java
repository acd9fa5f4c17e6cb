/*
 * Base binding for a top-podcast card that keeps the artist, summary and name text views and the
 * TopPodcast being shown. The subclass adds the image view and implements setPodcast to store the
 * podcast and mark the binding dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.data.model.TopPodcast;

public abstract class TopPodcastItemBaseBinding extends ViewDataBinding {
  public final TextView artistTextView;

  public final TextView summaryTextView;

  public final TextView nameTextView;

  public TopPodcast mPodcast;

  public TopPodcastItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView artistTextView, TextView summaryTextView,
      TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistTextView = artistTextView;
    this.summaryTextView = summaryTextView;
    this.nameTextView = nameTextView;
  }

  public abstract void setPodcast(TopPodcast podcast);
}
