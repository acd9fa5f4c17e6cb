/*
 * Two-way binding between the settings switches and three MutableLiveData<Boolean> fields of
 * SettingsViewModel. Going forward, executeBindings reads each LiveData that a dirty bit selects,
 * observes it and sets the matching switch. Going back, the inverse listeners write each switch's
 * state into the same LiveData. An observed change returns through onFieldChange as a dirty bit
 * plus a rebind, which runs executeBindings on a later frame.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syrotix.minipod.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class SettingsBinding extends SettingsBaseBinding {
  /**
   * Slots 4 to 19 are found by id. The play-next, auto-download and notify-episode switches take
   * slots 1, 2 and 3 through their binding tags, and the ScrollView root takes slot 0.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.settings_play_next_textView, 4);
    sViewsWithIds.put(R.id.settings_play_next_summary_textView, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.settings_auto_download_textView, 7);
    sViewsWithIds.put(R.id.settings_auto_download_summary_textView, 8);
    sViewsWithIds.put(R.id.divider2, 9);
    sViewsWithIds.put(R.id.settings_notify_episode_textView, 10);
    sViewsWithIds.put(R.id.settings_notify_episode_summary_textView, 11);
    sViewsWithIds.put(R.id.divider3, 12);
    sViewsWithIds.put(R.id.settings_download_fragment_textView, 13);
    sViewsWithIds.put(R.id.divider4, 14);
    sViewsWithIds.put(R.id.settings_favorite_fragment_textView, 15);
    sViewsWithIds.put(R.id.divider5, 16);
    sViewsWithIds.put(R.id.settings_feed_url_fragment_textView, 17);
    sViewsWithIds.put(R.id.divider6, 18);
    sViewsWithIds.put(R.id.settings_faq_fragment_textView, 19);
  }

  /**
   * Stores the model and sets bit 0x8, which every LiveData branch of executeBindings tests, so
   * all three switches are read again and re-observed against the new model. Variable id 6 is the
   * one setVariable accepts.
   */
  @Override
  public void setViewModel(SettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public long mDirtyFlags = -1L;

  public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields are kept for the LiveData observers: 0 is play next, 1 is new-episode
    // notification and 2 is auto download, matching onFieldChange.
    super(bindingComponent, root, 3
        , (View) bindings[6]
        , (View) bindings[9]
        , (View) bindings[12]
        , (View) bindings[14]
        , (View) bindings[16]
        , (View) bindings[18]
        , (TextView) bindings[8]
        , (SwitchMaterial) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[19]
        , (TextView) bindings[15]
        , (TextView) bindings[17]
        , (TextView) bindings[11]
        , (SwitchMaterial) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (SwitchMaterial) bindings[1]
        , (TextView) bindings[4]
        );
    this.autoDownloadSwitch.setTag(null);
    this.notifyEpisodeSwitch.setTag(null);
    this.playNextSwitch.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 0x10 is the full-invalidation bit. It is the only bit that makes executeBindings attach
        // the inverse listeners, so the first pass must have it.
        this.mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Routes an observer callback by local field id to the handler that sets that LiveData's dirty
   * bit. Returning true makes the base class request a rebind.
   */
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPlayNext((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelNewEpisodeNotification((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelAutoDownload((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the LiveData value itself changed. It sets 0x1, which among the three
   * branches only the play-next mask 0x19 includes.
   */
  private boolean onChangeViewModelPlayNext(androidx.lifecycle.MutableLiveData<Boolean> ViewModelPlayNext, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
          return false;
  }
  /**
   * Sets 0x2, which only the new-episode mask 0x1a includes.
   */
  private boolean onChangeViewModelNewEpisodeNotification(androidx.lifecycle.MutableLiveData<Boolean> ViewModelNewEpisodeNotification, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
          return false;
  }
  /**
   * Sets 0x4, which only the auto-download mask 0x1c includes.
   */
  private boolean onChangeViewModelAutoDownload(androidx.lifecycle.MutableLiveData<Boolean> ViewModelAutoDownload, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
          return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of OR-ing them in, because 0x10 is part of every mask, so any
        // pending smaller bits add nothing.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    androidx.lifecycle.MutableLiveData<Boolean> viewModelNewEpisodeNotification = null;
    androidx.lifecycle.MutableLiveData<Boolean> viewModelAutoDownload = null;
    boolean viewModelPlayNextBoolean = false;
    androidx.lifecycle.MutableLiveData<Boolean> viewModelPlayNext = null;
    boolean viewModelNewEpisodeNotificationBoolean = false;
    boolean viewModelAutoDownloadBoolean = false;

    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    SettingsViewModel viewModel = mViewModel;
    // Each mask is 0x10 | 0x8 plus the bit of one LiveData, so a value change reads only its own
    // switch again. For example, a change to auto download sets 0x4: 0x4 & 0x1c = 0x4 runs that
    // branch, while 0x4 & 0x1a and 0x4 & 0x19 are both 0, so the other two branches are skipped.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.newEpisodeNotification
                    viewModelNewEpisodeNotification = viewModel.newEpisodeNotification;
                }
            // Observes the current LiveData at local field 1 and replaces any earlier registration
            // there. With a null model, the null argument leaves field 1 unobserved.
            updateLiveDataRegistration(1, viewModelNewEpisodeNotification);


            // safeUnbox turns a null value into false, so an unset LiveData leaves the switch
            // unchecked.
            if (viewModelNewEpisodeNotification != null) {
                // read ViewModel.newEpisodeNotification.getValue()
                viewModelNewEpisodeNotificationBoolean = safeUnbox(viewModelNewEpisodeNotification.getValue());
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.autoDownload
                    viewModelAutoDownload = viewModel.autoDownload;
                }
            updateLiveDataRegistration(2, viewModelAutoDownload);


            if (viewModelAutoDownload != null) {
                // read ViewModel.autoDownload.getValue()
                viewModelAutoDownloadBoolean = safeUnbox(viewModelAutoDownload.getValue());
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.playNext
                    viewModelPlayNext = viewModel.playNext;
                }
            updateLiveDataRegistration(0, viewModelPlayNext);


            if (viewModelPlayNext != null) {
                // read ViewModel.playNext.getValue()
                viewModelPlayNextBoolean = safeUnbox(viewModelPlayNext.getValue());
            }
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // CompoundButtonBindingAdapter.setChecked does nothing when the switch already has that
        // state. This stops a listener's write and this read from feeding each other.
        CompoundButtonBindingAdapter.setChecked(this.autoDownloadSwitch, viewModelAutoDownloadBoolean);
    }
    // Listeners are attached only on full invalidation. They read mViewModel each time they fire,
    // so a new model needs no reattaching.
    if ((dirtyFlags & 0x10L) != 0) {
        CompoundButtonBindingAdapter.setListeners(this.autoDownloadSwitch, null, autoDownloadListener);
        CompoundButtonBindingAdapter.setListeners(this.notifyEpisodeSwitch, null, notifyEpisodeListener);
        CompoundButtonBindingAdapter.setListeners(this.playNextSwitch, null, playNextListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.notifyEpisodeSwitch, viewModelNewEpisodeNotificationBoolean);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.playNextSwitch, viewModelPlayNextBoolean);
    }
  }
  // Listener Stub Implementations
  public androidx.databinding.InverseBindingListener autoDownloadListener = new androidx.databinding.InverseBindingListener() {
      // Runs when the auto-download switch changes and copies its checked state into
      // viewModel.autoDownload. The write is skipped when either the model or the LiveData is
      // null. LiveData.setValue must be called on the main thread.
      @Override
      public void onChange() {
          // Inverse of ViewModel.autoDownload
          boolean callbackArg_0 = autoDownloadSwitch.isChecked();
          // mViewModel is read at call time, so the value goes to whichever model was set most
          // recently.
          SettingsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<Boolean> viewModelAutoDownload = viewModel.autoDownload;
            if (viewModelAutoDownload != null) {
                viewModelAutoDownload.setValue(callbackArg_0);
            }
          }
      }
  };
  public androidx.databinding.InverseBindingListener notifyEpisodeListener = new androidx.databinding.InverseBindingListener() {
      // Same as the auto-download listener, but for the new-episode switch and its LiveData.
      @Override
      public void onChange() {
          // Inverse of ViewModel.newEpisodeNotification
          boolean callbackArg_0 = notifyEpisodeSwitch.isChecked();
          SettingsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<Boolean> viewModelNewEpisodeNotification = viewModel.newEpisodeNotification;
            if (viewModelNewEpisodeNotification != null) {
                viewModelNewEpisodeNotification.setValue(callbackArg_0);
            }
          }
      }
  };
  public androidx.databinding.InverseBindingListener playNextListener = new androidx.databinding.InverseBindingListener() {
      // Same pattern, for the play-next switch and its LiveData.
      @Override
      public void onChange() {
          // Inverse of ViewModel.playNext
          boolean callbackArg_0 = playNextSwitch.isChecked();
          SettingsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<Boolean> viewModelPlayNext = viewModel.playNext;
            if (viewModelPlayNext != null) {
                viewModelPlayNext.setValue(callbackArg_0);
            }
          }
      }
  };
}
