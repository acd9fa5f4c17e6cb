/*
 * Base binding for the search screen that keeps the back arrow, error text, progress bar, results
 * list and search field as public final fields for the screen code to use. It declares no bound
 * variables, so all behaviour comes from code that holds these references.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public final ImageView backArrow;

  public final TextView errorText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final EditText searchEditText;

  public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, ImageView searchButton, TextView errorText, ProgressBar progressBar,
      RecyclerView recyclerView, EditText searchEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
  }
}
