/*
 * Click callback for a podcast in the category list. Given a TopPodcast, it finds the fragment's
 * NavController, wraps the podcast as a TopPodcastParcelized and navigates with
 * ActionCategoryToSubscription.
 */
package app.observers;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;
import com.syrotix.minipod.ui.cetegory.CategoryFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CategoryPodcastClickAction extends Lambda implements Function1 {
    public final CategoryFragment fragment;

    public CategoryPodcastClickAction(CategoryFragment categoryFragment) {
        // Arity 1, matching the single argument that invoke takes.
        super(1);
        this.fragment = categoryFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a TopPodcast fails this cast, and a null one fails the check
        // below, both before any navigation.
        TopPodcast topPodcast = (TopPodcast) obj;
        Intrinsics.checkNotNullParameter(topPodcast, "it");
        CategoryFragment categoryFragment = this.fragment;
        Intrinsics.checkParameterIsNotNull(categoryFragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(categoryFragment);
        NavDestination destination = controller.getCurrentDestination();
        // The action is issued only when the current destination is set and its id is
        // categoryFragment. Otherwise the click is dropped.
        boolean onCategory = false;
        if (destination == null) {
            onCategory = false;
        } else if (destination.getId() == R.id.categoryFragment) {
            onCategory = true;
        }
        if (onCategory) {
            // The action only accepts the parcelized form, so the row's TopPodcast is converted
            // first.
            TopPodcastParcelized podcastParcelized = TopPodcastParcelized.Companion.fromTopPodcast(topPodcast);
            ActionCategoryToSubscription action = new ActionCategoryToSubscription(podcastParcelized, null);
            controller.navigate(action);
        }
        // Unit is returned whether or not navigation happened, since Function1 needs a result.
        return Unit.INSTANCE;
    }
}
