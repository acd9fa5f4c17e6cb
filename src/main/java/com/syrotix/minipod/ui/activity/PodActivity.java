package com.syrotix.minipod.ui.activity;

import util.ResultUtilsKt;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.p_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import bottomnav.DestinationChangedListener;
import bottomnav.ItemSelectedListener;

import functions.Function0;

import reflect.Lambda;
import reflect.Reflection;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrotix.minipod.R;

import internal.Intrinsics;

import app.databinding.MainBindingBase;
import app.ui.pod.PodViewModel;

import deque.CollectionUtils;

import delegates.Lazy;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;

import core.Factory;
import core.PlayerController;

import base.BaseActivity;

import app.ui.ViewHelpers;

/**
 * Hosts the bottom navigation and the bottom player, and passes selected podcasts to the
 * PodViewModel it holds.
 */
public final class PodActivity extends BaseActivity implements PlayerController {


    public MainBindingBase mainBinding;

    public Factory<PodViewModel> factory;

    public final Lazy<PodViewModel> viewModel;

    public BottomPlayer bottomPlayer;

    /**
     * The view model is created lazily. The producer reads factory only on first access, so
     * factory must be set before viewModel is first read, or the null check throws.
     */
    public PodActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                Factory<PodViewModel> factory = PodActivity.this.factory;
                if (factory == null) {
                    Intrinsics.q("factory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModel = new ViewModelLazy<PodViewModel>(Reflection.a(PodViewModel.class), new ActivityViewModelStoreProvider(this), factoryProducer);
    }

    @Override // base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingComponent defaultComponent = DataBindingUtil.a;
        setContentView(R.layout.activity_pod);
        ViewDataBinding binding = DataBindingUtil.b(null, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content),
                0, R.layout.activity_pod);
        Intrinsics.h(binding, "setContentView(this, R.layout.activity_pod)");
        // mainBinding is assigned inside this expression, so the null checks that follow only
        // guard later reads of the field.
        LottieAnimationView playImageView = (this.mainBinding = (MainBindingBase) binding).bottomSheet.playerPlayImageView;
        Intrinsics.h(playImageView, "mainBinding.bottomSheet.playerPlayImageView");
        ViewHelpers.tint(playImageView, R.color.player_accent);
        MainBindingBase mainBinding = this.mainBinding;
        if (mainBinding == null) {
            Intrinsics.q("mainBinding");
            throw null;
        }
        LottieAnimationView forwardImageView = mainBinding.bottomSheet.playerForwardImageView;
        Intrinsics.h(forwardImageView, "mainBinding.bottomSheet.playerForwardImageView");
        ViewHelpers.tint(forwardImageView, R.color.player_accent2);
        MainBindingBase mainBinding2 = this.mainBinding;
        if (mainBinding2 == null) {
            Intrinsics.q("mainBinding");
            throw null;
        }
        LottieAnimationView rewindImageView = mainBinding2.bottomSheet.playerRewindImageView;
        Intrinsics.h(rewindImageView, "mainBinding.bottomSheet.playerRewindImageView");
        ViewHelpers.tint(rewindImageView, R.color.player_accent2);
        MainBindingBase mainBinding3 = this.mainBinding;
        if (mainBinding3 == null) {
            Intrinsics.q("mainBinding");
            throw null;
        }
        LottieAnimationView bufferView = mainBinding3.bottomSheet.playerBuffer;
        Intrinsics.h(bufferView, "mainBinding.bottomSheet.playerBuffer");
        ViewHelpers.tint(bufferView, R.color.red);
        MainBindingBase mainBinding4 = this.mainBinding;
        if (mainBinding4 == null) {
            Intrinsics.q("mainBinding");
            throw null;
        }
        LottieAnimationView favoriteView = mainBinding4.bottomSheet.playerFavorite;
        Intrinsics.h(favoriteView, "mainBinding.bottomSheet.playerFavorite");
        ViewHelpers.tint(favoriteView, R.color.player_accent2);
        NavController controller = p_2.c(this, R.id.nav_host_fragment);
        Integer[] topLevelDestinations = {R.id.navigation_home,
                R.id.navigation_dashboard, R.id.navigation_settings};
        int capacity = ResultUtilsKt.mapCapacity(3);
        LinkedHashSet set = new LinkedHashSet<>(capacity);
        CollectionUtils.toCollection(topLevelDestinations, set);
        new HashSet<>().addAll(set);
        MainBindingBase mainBinding5 = this.mainBinding;
        if (mainBinding5 == null) {
            Intrinsics.q("mainBinding");
            throw null;
        }
        BottomNavigationView navView = mainBinding5.navView;
        Intrinsics.h(navView, "mainBinding.navView");
        // Hook the bottom navigation up to the nav controller
        navView.setOnNavigationItemSelectedListener(new ItemSelectedListener(controller));
        // The listener holds the nav view only weakly, so it does not keep the view alive once
        // nothing else refers to it.
        WeakReference reference = new WeakReference<>(navView);
        DestinationChangedListener listener = new DestinationChangedListener(reference, controller);
        // If h already has an entry, the listener is called once with the last one. This way the
        // nav view matches the current state before any later change arrives.
        if (!controller.h.isEmpty()) {
            NavBackStackEntry entry = controller.h.peekLast();
            listener.a(controller, entry.g, entry.h);
        }
        controller.l.add(listener);
        // This is the first read of viewModel, so factory must already be set here.
        PodViewModel value = this.viewModel.getValue();
        MainBindingBase mainBinding6 = this.mainBinding;
        if (mainBinding6 == null) {
            Intrinsics.q("mainBinding");
            throw null;
        }
        // Built last because it needs both the view model and the finished binding.
        this.bottomPlayer = new BottomPlayer(value, mainBinding6, this);
        i.a(getBottomPlayer());
    }

    /**
     * Throws instead of returning null when called before onCreate has assigned bottomPlayer.
     */
    public final BottomPlayer getBottomPlayer() {
        BottomPlayer bottomPlayer = this.bottomPlayer;
        if (bottomPlayer != null) {
            return bottomPlayer;
        }
        Intrinsics.q("bottomPlayer");
        throw null;
    }

    @Override // core.PlayerController
    public void onPodcastSelected(String guid) {
        Intrinsics.i(guid, "guid");
        viewModel.getValue().loadEpisode(guid);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // When y is 3, the back press is spent on D(4) and goes no further. Otherwise l.b()
        // handles it.
        if (getBottomPlayer().getBottomSheetBehavior().y == 3) {
            getBottomPlayer().getBottomSheetBehavior().D(4);
        } else {
            l.b();
        }
    }
}
