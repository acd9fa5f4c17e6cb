/*
 * Base binding for a podcast list row that holds the row's container and its artist and name text
 * views, plus the TopPodcast it shows. setPodcast is left to the subclass, which stores the
 * podcast and marks the binding dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.data.model.TopPodcast;

public abstract class PodcastItemBaseBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView artistTextView;

  public final TextView nameTextView;

  public TopPodcast mPodcast;

  public PodcastItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout container, TextView artistTextView,
      TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.artistTextView = artistTextView;
    this.nameTextView = nameTextView;
  }

  public abstract void setPodcast(TopPodcast podcast);
}
