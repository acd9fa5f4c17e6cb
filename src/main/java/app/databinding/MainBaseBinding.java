/*
 * Base binding for the main screen that exposes the included player bottom-sheet binding, the
 * container layout and the bottom navigation view as public final fields for the screen code to
 * use.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final PlayerLayoutBinding bottomSheet;

  public final ConstraintLayout container;

  public final BottomNavigationView navView;

  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerLayoutBinding playerBottomSheet, ConstraintLayout container,
      BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = playerBottomSheet;
    this.container = container;
    this.navView = navView;
  }
}
