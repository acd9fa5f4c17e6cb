/*
 * Shows a short toast with the number of selected episodes each time it is invoked with a count.
 * The generic invoke unboxes a Number and forwards to invoke(int).
 */
package app.podcast.jobs;

import android.widget.Toast;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.ui.podcast.PodcastFragment;

import kotlin.Unit;

public final class SelectionCountHandler extends Lambda implements Function1 {
    public final PodcastFragment fragment;


    public SelectionCountHandler(PodcastFragment fragment) {
        super(1);
        this.fragment=fragment;
    }

    public Object invoke(Object arg) {
        // Any Number type is accepted and narrowed with intValue.
        this.invoke(((Number)arg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this must
     * only run while the fragment is attached.
     */
    public void invoke(int it) {
       // A count of 3 shows "3 episodes selected".
       Toast.makeText(this.fragment.requireContext(), String.valueOf(it) + " episodes selected", Toast.LENGTH_SHORT).show();
    }
}
