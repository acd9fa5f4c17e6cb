/*
 * Base binding for a home list row that keeps the row's image and title text views as public final
 * fields, which the subclass constructor fills from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class HomeItemBaseBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView titleTextView;

  public HomeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CardView cardView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleTextView = titleTextView;
  }
}
