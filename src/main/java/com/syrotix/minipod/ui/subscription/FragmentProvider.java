/*
 * Hands back one fixed fragment as a zero-argument Kotlin function, so a view-model lazy can ask
 * for its store owner only when it is resolved.
 */
package com.syrotix.minipod.ui.subscription;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
