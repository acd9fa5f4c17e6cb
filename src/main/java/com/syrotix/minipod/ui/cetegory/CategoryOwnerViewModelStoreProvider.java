/*
 * Resolves a ViewModelStore through another no-argument function. Each invoke calls that function,
 * casts the result to ViewModelStoreOwner and returns its store. A result that is not an owner
 * throws ClassCastException, and a null store fails the null check.
 */
package com.syrotix.minipod.ui.cetegory;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryOwnerViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProvider;

    public CategoryOwnerViewModelStoreProvider(Function0 ownerProvider) {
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
