/*
 * Binds an episode row to a nullable Episode: release date, duration, title, a played state and a
 * progress bar. setEpisode, or setVariable with id 1, stores the episode, sets dirty bit 0 and
 * schedules a rebind. executeBindings snapshots and clears the flags under the lock, then, when
 * bit 0 or bit 1 is set, reads the episode's fields and writes every view in one pass, formatting
 * the date and duration and computing a progress value. A null episode clears the texts, passes
 * false as the played flag and resets progress to 0.
 */
package app.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.Episode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.text.StringsKt;
import app.ui.ViewHelpers;

public class EpisodeItemBinding extends EpisodeItemBaseBinding {


    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only the check box is found by id, in slot 6; slots 1 to 5 are tagged views and slot 0
        // is the root.
        viewIds.put(R.id.podcast_vh_checkBox, 6);
    }

    // bit 0: episode changed, bit 1: rebind everything
    public long mDirtyFlags = -1L; 

    public EpisodeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private EpisodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 1 goes to the date
        // view, 3 to the duration and 2 to the title.
        super(bindingComponent, root, 0, (CheckBox) bindings[6], (TextView) bindings[1], (TextView) bindings[3],
                (ImageView) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[2]);
        // The check box, reached by id, is the one child view whose tag is not cleared.
        this.dateTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.playedIcon.setTag(null);
        this.progressBar.setTag(null);
        this.titleTextView.setTag(null);
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setEpisode((Episode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setEpisode(@Nullable Episode episode) {
        this.episode = episode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                    java.lang.String EpisodeDurationText = null;
                    java.lang.String EpisodeTitle = null;
                    Date EpisodeReleaseDate = null;
                    java.lang.Integer EpisodeProgressPercentage = null;
                    boolean EpisodePlayed = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Progress is not read here; it is computed later, and only when the episode is
            // non-null.
            if (episode != null) {
                EpisodeReleaseDate = episode.getReleaseDate();
                EpisodeTitle = episode.getTitle();
                EpisodeDurationText = episode.getDuration();
                EpisodePlayed = episode.getPlayed();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The date uses a fixed English pattern of weekday, day of month, abbreviated month
            // and four-digit year, independent of the device locale.
            this.dateTextView.setText(EpisodeReleaseDate == null ? null :
                    new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH).format(EpisodeReleaseDate));
            // a duration already containing ':' is shown as it is, plain seconds get formatted
            if (EpisodeDurationText != null) {
                try {
                    if (!StringsKt.contains(EpisodeDurationText, ":", false)) {
                        // For example a duration of "125" becomes "02:05" and "3725" becomes
                        // "1:02:05"; a non-numeric value throws and leaves the duration text null.
                        EpisodeDurationText =
                                DateUtils.formatElapsedTime(Long.parseLong(EpisodeDurationText));
                    }
                } catch (Exception e) {
                    EpisodeDurationText = null;
                }
            }
            this.durationTextView.setText(EpisodeDurationText);
            // All three dimming calls get the same played flag, which is false whenever the
            // episode is null.
            ViewHelpers.setDimmed(playedIcon, EpisodePlayed);
            ViewHelpers.setDimmed(progressBar, EpisodePlayed);
            // With a null episode the progress bar is reset to 0, while the text views
            // are set to null.
            if (episode != null) {
                try {
                    long progress = episode.getProgress();
                    // The duration is read again from the episode because the local text may
                    // already hold the formatted form.
                    String duration = episode.getDuration();
                    Long durationSeconds = duration == null ? null : Long.parseLong(duration);
                    // Long division truncates twice: progress 59999 with duration "600" gives 99,
                    // then 9.
                    EpisodeProgressPercentage = (int) (progress / durationSeconds / 10);
                } catch (Exception e) {
                    // missing, unparsable or zero duration leaves the progress at 0
                }
                progressBar.setProgress(EpisodeProgressPercentage == null ? 0 : EpisodeProgressPercentage);
            } else {
                progressBar.setProgress(0);
            }
            TextViewBindingAdapter.setText(this.titleTextView, EpisodeTitle);
            ViewHelpers.setDimmed(this.titleTextView, EpisodePlayed);
        }
    }
}
