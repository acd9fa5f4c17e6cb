/*
 * Returns the fragment it was given on every invoke. CategoryFragment passes itself, so its view
 * model's store is taken from the fragment.
 */
package com.syrotix.minipod.ui.cetegory;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CategoryFragmentOwnerProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public CategoryFragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return fragment;
    }
}
