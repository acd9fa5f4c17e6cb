/*
 * Click listener for a toolbar that navigates up, using the NavController found from that
 * toolbar's view.
 */
package app.observers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarNavListener implements View.OnClickListener {
    /**
     * Only 0 picks the first case. Every other value, negative ones included, runs default.
     */
    public final int kind;

    public final Toolbar toolbar;

    public ToolbarNavListener(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Toolbar categoryToolbar = toolbar;
                // Throws if the toolbar passed to the constructor was null, before any navigation.
                Intrinsics.checkNotNullParameter(categoryToolbar, "$this_apply");
                // Both branches navigate up with the controller found for this toolbar, so they
                // act alike.
                Navigation.findNavController(categoryToolbar).navigateUp();
                return;
            default:
                Toolbar subscriptionToolbar = toolbar;
                Intrinsics.checkNotNullParameter(subscriptionToolbar, "$this_apply");
                // findNavController throws IllegalStateException when the toolbar is not inside a
                // navigation host.
                Navigation.findNavController(subscriptionToolbar).navigateUp();
        }
    }
}
