/*
 * Abstract base pairing one TextView with a public nullable title string; DescriptionBinding fills
 * it through setTitle and shows it in that view on rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    @Nullable
    public String title;
    @NonNull
    public final TextView titleTextView;

    /**
     * @param bindingComponent The binding components.
     * @param view        The view hierarchy that we will bind to.
     */
    public TitleTextBinding(@Nullable Object bindingComponent, @NonNull View view,
                               int localFieldCount, @NonNull TextView titleTextView) {
        super(bindingComponent, view, localFieldCount);
        this.titleTextView = titleTextView;
    }

    /**
     * Subclasses decide how the title is rendered; DescriptionBinding renders it as HTML.
     */
    public abstract void setTitle(@Nullable String title);

}
