/*
 * Shares the podcast shown by the fragment when the menu item is clicked. It builds a plain-text
 * SEND intent that carries the podcast's link and opens the system chooser, titled with the feed
 * title.
 */
package app.podcast.jobs;

import android.content.Intent;
import android.view.MenuItem;

import com.syrotix.minipod.data.model.Podcast;
import com.syrotix.minipod.ui.podcast.PodcastFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final PodcastFragment fragment;


    public PodcastMenuItemListener(PodcastFragment fragment) {
        this.fragment=fragment;
    }

    public final boolean onMenuItemClick(MenuItem it) {
        PodcastFragment this_ = this.fragment;
       Intrinsics.checkNotNullParameter(this_, "this$0");
        Intent sharingIntent = new Intent();
        sharingIntent.setAction("android.intent.action.SEND");
        Podcast podcast = this_.podcast;
        // If the fragment has no podcast yet, both the shared text and the chooser title are null.
        sharingIntent.putExtra("android.intent.extra.TEXT", podcast == null ? null : podcast.getLink());
        sharingIntent.setType("text/plain");
        podcast = this_.podcast;
        this_.startActivity(Intent.createChooser(sharingIntent, podcast == null ? null : podcast.getFeedTitle()));
        // Returning true marks the menu click as handled.
        return true;
    }
}
