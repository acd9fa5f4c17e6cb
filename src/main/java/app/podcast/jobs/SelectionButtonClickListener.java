package app.podcast.jobs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

   /**
    * The per-kind action is delegated to the holder's listener, which must be set before a click.
    */
   public final class SelectionButtonClickListener implements View.OnClickListener {
        public final int kind;
        public final QueueAdapter.QueueViewHolder holder;
        // 0 triggers the primary action of the item, any other value the secondary one

       public SelectionButtonClickListener(QueueAdapter.QueueViewHolder holder, int kind) {
            this.kind=kind;
            this.holder=holder;
        }

        public final void onClick(View it) {
            // Every kind other than 0 falls into the secondary action, so a new kind needs its own
            // case.
            switch(this.kind){
                case 0:
                {
                    QueueAdapter.QueueViewHolder this_ = this.holder;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    this_.listener.reset();
                     break;
                }
                default:
                {
                    QueueAdapter.QueueViewHolder this_ = this.holder;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    this_.listener.goToLastPlayed();
                    break;
                }
            }
        }

    }
