/*
 * Returns the given fragment on every invoke. DashboardFragment passes itself, so its view model's
 * store is looked up on the fragment.
 */
package com.syrotix.minipod.ui.dashboard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DashboardFragmentOwnerProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public DashboardFragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return fragment;
    }
}
