package app.observers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.syrotix.minipod.ui.cetegory.CategoryFragment;
import com.syrotix.minipod.ui.subscription.SubscriptionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toolbar click listener. Kind 0 belongs to the category screen and any other value to the
 * subscription screen.
 */
public final class ToolbarNavListener implements View.OnClickListener {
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
                int categoryDefault = CategoryFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(categoryToolbar, "$this_apply");
                // Both branches call h() on what r_2.a returns for this toolbar. kind only changes
                // which fragment class's field is read first.
                Navigation.findNavController(categoryToolbar).navigateUp();
                return;
            default:
                Toolbar subscriptionToolbar = toolbar;
                int subscriptionDefault = SubscriptionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionToolbar, "$this_apply");
                Navigation.findNavController(subscriptionToolbar).navigateUp();
        }
    }
}
