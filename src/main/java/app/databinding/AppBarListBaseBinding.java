package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a progress bar, a list, the podcast toolbar and the selection toolbar as final fields, set
 * once by the constructor. In the constructor the selection toolbar comes first.
 */
public abstract class AppBarListBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar podcastToolbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar selectionToolbar;

    public AppBarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.Toolbar selectionToolbar
            , androidx.appcompat.widget.Toolbar podcastToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.selectionToolbar = selectionToolbar;
        this.podcastToolbar = podcastToolbar;
    }
}
