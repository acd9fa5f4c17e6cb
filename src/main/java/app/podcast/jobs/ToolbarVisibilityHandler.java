package app.podcast.jobs;

import android.view.View;

import com.syrotix.minipod.ui.podcast.PodcastFragment;

import b9.Function1;

import reflect.Lambda;

import d4.Intrinsics;

import app.databinding.AppBarListBaseBinding;

import q8.Unit;

public final class ToolbarVisibilityHandler extends Lambda implements Function1 {
    public final PodcastFragment fragment;

    public Object invoke(Object arg) {
        this.invoke(((Boolean)arg).booleanValue());
        return Unit.INSTANCE;
    }


    public ToolbarVisibilityHandler(PodcastFragment fragment) {
        super(1);
        this.fragment=fragment;
    }

    /**
     * true means selection mode: the normal toolbar is hidden and the selection toolbar shown, so
     * exactly one is visible.
     */
    public final void invoke(boolean it) {
        AppBarListBaseBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.q("binding");
        }

        View toolbar = binding.podcastToolbar;
        Intrinsics.h(toolbar, "binding.podcastToolbar");
        // 8 is View.GONE and 0 is View.VISIBLE.
        toolbar.setVisibility(it ? 8 : 0);
        // The binding is read again before the second toolbar is changed.
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.q("binding");
        }

        toolbar = binding.podcastSelectionToolbar;
        Intrinsics.h(toolbar, "binding.podcastSelectionToolbar");
        toolbar.setVisibility(it ? 0 : 8);
    }
}
