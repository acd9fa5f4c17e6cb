package ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    /**
     * Outline APIs exist only from Lollipop on. Without a ChipDrawable delegate the outline gets alpha 0, so
     * the view casts no shadow.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(View view, Outline outline) {
        ChipDrawable delegate = (ChipDrawable) this.chip.getChipDrawable();
        if (delegate != null) {
            delegate.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
