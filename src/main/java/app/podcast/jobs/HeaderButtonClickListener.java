/*
 * Serves two header buttons with one class and dispatches on kind to the listener held by the
 * header view holder.
 */
package app.podcast.jobs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

   public final class HeaderButtonClickListener implements View.OnClickListener {
        public final int kind;
        public final PodcastHeaderAdapter.HeaderViewHolder holder;
        // 0 reverses the episode order, any other value scrolls to the last played episode

       public HeaderButtonClickListener(PodcastHeaderAdapter.HeaderViewHolder holder, int kind) {
            this.kind=kind;
            this.holder=holder;
        }

        public final void onClick(View it) {
            // Only 0 selects the first branch; any other kind, such as 1 or -1, takes the default
            // branch.
            switch(this.kind){
                case 0:
                {
                    PodcastHeaderAdapter.HeaderViewHolder this_ = this.holder;
                    // A null holder fails here, before its listener is reached.
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    this_.listener.reverseOrder();
                     break;
                }
                default:
                {
                    PodcastHeaderAdapter.HeaderViewHolder this_ = this.holder;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    this_.listener.goToLastPlayed();
                    break;
                }
            }
        }

    }
