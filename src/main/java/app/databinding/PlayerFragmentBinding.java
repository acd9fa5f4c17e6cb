/*
 * Binds the player screen layout: every child view is found by id through viewIds and handed to
 * PlayerLayoutBinding, which keeps the controls as public fields. No variables are bound, so the
 * dirty flags only carry a single rebind-everything bit; the constructor sets it and schedules a
 * pass, and executeBindings just clears it without changing any view, leaving all content to be
 * set from outside the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.R;

public class PlayerFragmentBinding extends PlayerLayoutBinding {

    public static final SparseIntArray viewIds;
    static {
        // Ids map to slots 1 to 22; slot 0 is left for the root FrameLayout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.motion_layout, 1);
        viewIds.put(R.id.get_click_layout, 2);
        viewIds.put(R.id.player_close_bottomSheet, 3);
        viewIds.put(R.id.player_rewind_imageView, 4);
        viewIds.put(R.id.player_play_imageView, 5);
        viewIds.put(R.id.player_forward_imageView, 6);
        viewIds.put(R.id.player_podcast_image, 7);
        viewIds.put(R.id.player_podcast_image_big_card, 8);
        viewIds.put(R.id.player_podcast_image_big, 9);
        viewIds.put(R.id.player_seekBar, 10);
        viewIds.put(R.id.player_title_textView, 11);
        viewIds.put(R.id.time_played_textView, 12);
        viewIds.put(R.id.time_remaining_textView, 13);
        viewIds.put(R.id.player_progressBar, 14);
        viewIds.put(R.id.player_buffer, 15);
        viewIds.put(R.id.player_settings_cardView, 16);
        viewIds.put(R.id.player_speed_textView, 17);
        viewIds.put(R.id.player_favorite, 18);
        viewIds.put(R.id.player_queue_imageView, 19);
        viewIds.put(R.id.setting_timer_imageView, 20);
        viewIds.put(R.id.setting_menu, 21);
        viewIds.put(R.id.player_guideline_middle, 22);
    }

    // bit 0: rebind everything
    public long mDirtyFlags = -1L; 

    public PlayerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIds));
    }

    private PlayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: for example
        // slot 15, the buffer animation, is the fourth view argument, and slot 22, the guideline,
        // is the eighth.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (MotionLayout) bindings[1],
                (FrameLayout) bindings[0], (LottieAnimationView) bindings[15], (ImageView) bindings[3],
                (LottieAnimationView) bindings[18], (LottieAnimationView) bindings[6], (Guideline) bindings[22],
                (LottieAnimationView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[9],
                (CardView) bindings[8], (ContentLoadingProgressBar) bindings[14], (ImageView) bindings[19],
                (LottieAnimationView) bindings[4], (SeekBar) bindings[10], (LinearLayout) bindings[16],
                (TextView) bindings[17], (TextView) bindings[11], (ImageView) bindings[21], (ImageView) bindings[20],
                (TextView) bindings[12], (TextView) bindings[13]);
        // Slot 0 is already passed above as the root layout and is fetched again here only to
        // clear its tag.
        final FrameLayout mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        // Storing the binding on the root lets it be fetched again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0 marks the first pass as pending for hasPendingBindings.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the one bit this binding uses and schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound values, the pass only resets the flags so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
