/*
 * Holds final references to a category screen's RecyclerView and Toolbar for subclasses; the
 * constructor hands the binding component, root view and local field count to ViewDataBinding
 * first, then stores the two views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoryListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public CategoryListBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                                      int localFieldCount, RecyclerView recyclerView,
                                      Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
