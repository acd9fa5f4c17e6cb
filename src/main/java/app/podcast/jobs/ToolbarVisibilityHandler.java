/*
 * Swaps the podcast screen's two toolbars when selection mode changes. With true it hides the
 * regular toolbar and shows the selection toolbar; with false it does the reverse. The generic
 * invoke unboxes a Boolean and forwards to invoke(boolean).
 */
package app.podcast.jobs;

import android.view.View;

import com.syrotix.minipod.ui.podcast.PodcastFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.AppBarListBaseBinding;

import kotlin.Unit;

public final class ToolbarVisibilityHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PodcastFragment fragment;

    public Unit invoke(Object arg) {
        this.invoke(((Boolean)arg).booleanValue());
        return Unit.INSTANCE;
    }


    public ToolbarVisibilityHandler(PodcastFragment fragment) {
        super(1);
        this.fragment=fragment;
    }

    public final void invoke(boolean it) {
        AppBarListBaseBinding binding = this.fragment.binding;
        // The fragment's binding must already be set; otherwise
        // UninitializedPropertyAccessException is thrown before either toolbar changes.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View toolbar = binding.podcastToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.podcastToolbar");
        // GONE rather than INVISIBLE also frees the hidden toolbar's layout space.
        toolbar.setVisibility(it ? View.GONE : View.VISIBLE);
        binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        toolbar = binding.selectionToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.selectionToolbar");
        toolbar.setVisibility(it ? View.VISIBLE : View.GONE);
    }
}
