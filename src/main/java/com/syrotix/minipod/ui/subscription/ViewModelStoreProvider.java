/*
 * Yields the view-model store of whatever owner another zero-argument function returns, looking it
 * up on every call; that owner must implement ViewModelStoreOwner.
 */
package com.syrotix.minipod.ui.subscription;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    @Override
    public Object invoke() {
        return ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
    }

    public ViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }



}
