package com.syrotix.minipod.ui.dashboard;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import reflect.Lambda;

import internal.Intrinsics;

/**
 * Resolves the owner on each call. Whatever it returns must implement ViewModelStoreOwner, or the
 * cast throws ClassCastException.
 */
public final class DashboardOwnerViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProvider;

    public DashboardOwnerViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override // functions.Function0
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProvider.invoke()).l();
        Intrinsics.h(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
