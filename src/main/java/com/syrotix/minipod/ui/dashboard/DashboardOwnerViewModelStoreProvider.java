/*
 * Each invoke gets the owner from the wrapped function, casts it to ViewModelStoreOwner and
 * returns that owner's store for DashboardFragment's lazy view model. A result that is not an
 * owner throws ClassCastException, and a null store fails the null check instead of being
 * returned.
 */
package com.syrotix.minipod.ui.dashboard;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardOwnerViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProvider;

    public DashboardOwnerViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
