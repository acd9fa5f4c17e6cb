/*
 * Hosts the main screen. It inflates the layout through data binding, tints the player's Lottie
 * controls, connects the bottom navigation to the navigation host, and builds a BottomPlayer from
 * the shared PodViewModel and the binding. ViewModelLazy resolves the view model when it is first
 * needed, taking the store from ActivityViewModelStoreProvider and the factory from the factory
 * field. Episode selections that arrive through PlayerController go to that same view model. The
 * back key first collapses an expanded player sheet.
 */
package com.syrotix.minipod.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syrotix.minipod.R;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.MainBaseBinding;
import app.ui.pod.PodViewModel;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import kotlin.Lazy;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;

import app.observers.ViewModelFactory;
import app.player.PlayerController;

import base.BaseActivity;

import app.ui.ViewHelpers;

public final class PodActivity extends BaseActivity implements PlayerController {


    /**
     * Set in onCreate from setContentView; each read checks it and throws
     * UninitializedPropertyAccessException if onCreate has not yet run.
     */
    public MainBaseBinding mainBinding;

    /**
     * Read only by the factory producer, on the first viewModel.getValue(). It must be assigned by
     * then, or that call throws UninitializedPropertyAccessException.
     */
    public ViewModelFactory<PodViewModel> factory;

    /**
     * Nothing is created here until getValue is called. The first call builds PodViewModel in the
     * activity's store, and later calls return that same instance.
     */
    public final Lazy<PodViewModel> viewModel;

    public BottomPlayer bottomPlayer;

    public PodActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The field is read when invoke runs, not when the producer is constructed, so an
                // assignment made after the constructor but before the first getValue is still
                // seen.
                ViewModelFactory<PodViewModel> factory = PodActivity.this.factory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModel = new ViewModelLazy<PodViewModel>(Reflection.getOrCreateKotlinClass(PodViewModel.class), new ActivityViewModelStoreProvider(this), factoryProducer);
    }

    @Override // base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pod);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_pod)");
        // The assignment inside the expression both stores the binding in mainBinding and reads
        // the play button from its bottom sheet.
        LottieAnimationView playImageView = (this.mainBinding = (MainBaseBinding) binding).bottomSheet.playButton;
        Intrinsics.checkNotNullExpressionValue(playImageView, "mainBinding.bottomSheet.playButton");
        // Play is tinted with player_accent; forward, rewind and favorite below use
        // player_accent2, and the buffer view uses red.
        ViewHelpers.applyLottieColor(playImageView, R.color.player_accent);
        MainBaseBinding mainBinding = this.mainBinding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
        }
        LottieAnimationView forwardImageView = mainBinding.bottomSheet.forwardButton;
        Intrinsics.checkNotNullExpressionValue(forwardImageView, "mainBinding.bottomSheet.forwardButton");
        ViewHelpers.applyLottieColor(forwardImageView, R.color.player_accent2);
        MainBaseBinding mainBinding2 = this.mainBinding;
        if (mainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
        }
        LottieAnimationView rewindImageView = mainBinding2.bottomSheet.rewindButton;
        Intrinsics.checkNotNullExpressionValue(rewindImageView, "mainBinding.bottomSheet.rewindButton");
        ViewHelpers.applyLottieColor(rewindImageView, R.color.player_accent2);
        MainBaseBinding mainBinding3 = this.mainBinding;
        if (mainBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
        }
        LottieAnimationView bufferView = mainBinding3.bottomSheet.playerBuffer;
        Intrinsics.checkNotNullExpressionValue(bufferView, "mainBinding.bottomSheet.playerBuffer");
        ViewHelpers.applyLottieColor(bufferView, R.color.red);
        MainBaseBinding mainBinding4 = this.mainBinding;
        if (mainBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
        }
        LottieAnimationView favoriteView = mainBinding4.bottomSheet.favoriteButton;
        Intrinsics.checkNotNullExpressionValue(favoriteView, "mainBinding.bottomSheet.favoriteButton");
        ViewHelpers.applyLottieColor(favoriteView, R.color.player_accent2);
        // This must come after setContentView, because the nav host view is looked up in the
        // layout that was just set; if no controller is found there, the call throws.
        NavController controller = ActivityKt.findNavController(this, R.id.nav_host_fragment);
        Integer[] topLevelDestinations = {R.id.navigation_home,
                R.id.navigation_dashboard, R.id.navigation_settings};
        // mapCapacity returns a capacity large enough for three entries at the default load
        // factor, so filling the set does not resize it.
        int capacity = MapsKt.mapCapacity(3);
        LinkedHashSet set = new LinkedHashSet<>(capacity);
        ArraysKt.toCollection(topLevelDestinations, set);
        new HashSet<>().addAll(set);
        MainBaseBinding mainBinding5 = this.mainBinding;
        if (mainBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
        }
        BottomNavigationView navView = mainBinding5.navView;
        Intrinsics.checkNotNullExpressionValue(navView, "mainBinding.navView");
        // Hook the bottom navigation up to the nav controller
        // The listener holds the nav view only weakly, so it does not keep the view alive once
        // nothing else refers to it.
        // If the back stack has an entry, the listener is called once with the last one, so the
        // nav view matches the current state before any later change arrives.
        NavigationUI.setupWithNavController(navView, controller);
        // First getValue on the lazy holder: PodViewModel is created here or taken from the store,
        // so factory has to be assigned by this point.
        PodViewModel value = this.viewModel.getValue();
        MainBaseBinding mainBinding6 = this.mainBinding;
        if (mainBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
        }
        // The player gets the same PodViewModel instance that onPodcastSelected later calls
        // loadEpisode on, plus the binding that holds the bottom sheet views.
        this.bottomPlayer = new BottomPlayer(value, mainBinding6, this);
        // Registering the player lets it receive the activity's lifecycle events. This needs
        // bottomPlayer to be set on the line above, or getBottomPlayer throws.
        getLifecycle().addObserver(getBottomPlayer());
    }

    /**
     * Returns the player built in onCreate. onBackPressed here and DashboardFragment.onResume
     * reach the bottom sheet behavior through it.
     */
    public final BottomPlayer getBottomPlayer() {
        BottomPlayer bottomPlayer = this.bottomPlayer;
        if (bottomPlayer != null) {
            return bottomPlayer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bottomPlayer");
        throw null;
    }

    @Override // app.player.PlayerController
    public void onPodcastSelected(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        // Goes through the lazy holder, so the activity and BottomPlayer both work on one
        // PodViewModel instance.
        viewModel.getValue().loadEpisode(guid);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // When the player is expanded, the back press is spent on collapsing it and goes no
        // further. Otherwise the dispatcher handles it.
        if (getBottomPlayer().getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Collapsing rather than hiding keeps the sheet on screen, so the next back press is
            // no longer intercepted and reaches the dispatcher.
            getBottomPlayer().getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
