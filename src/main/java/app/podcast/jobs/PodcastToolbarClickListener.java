/*
 * Serves two toolbar buttons of the podcast screen with one listener class selected by kind; both
 * act on the fragment given at construction, one through its adapter and one through its
 * NavController.
 */
package app.podcast.jobs;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.syrotix.minipod.ui.podcast.PodcastFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastToolbarClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final PodcastFragment fragment;
    // 0 leaves selection mode, any other value navigates back

    public PodcastToolbarClickListener(PodcastFragment fragment, int kind) {
        this.kind= kind;
        this.fragment=fragment;
    }

    public final void onClick(View it) {
        // Only 0 takes the first branch; any other value, such as 1, falls to the default branch.
        switch(this.kind){
            case 0:
            {
                PodcastFragment this_ = this.fragment;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                PodcastAdapter adapter = this_.adapter;
                // An adapter that is not yet set throws UninitializedPropertyAccessException
                // instead of leaving selection mode.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }

                adapter.setSelectionMode(false);
                break;
            }
           default:
           {

               PodcastFragment this_ = this.fragment;
               Intrinsics.checkNotNullParameter(this_, "this$0");
               NavHostFragment.findNavController(this_).navigateUp();
               break;
           }

        }
    }


}
