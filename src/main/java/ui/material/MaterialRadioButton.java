/*
 * Radio button that can tint its button from theme colors. The constructor wraps the context in
 * the Material theme overlay, then reads an explicit buttonTint and the useMaterialThemeColors
 * flag. Attaching to a window applies the theme tint only when no tint was already set. The theme
 * tint list is resolved once and then cached.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.syrotix.minipod.R;

import app.ui.StyleableIds;
import app.ui.ViewHelpers;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Rows pair by index with the colors array built below: enabled checked, enabled unchecked,
     * disabled checked, disabled unchecked. A negative id matches the state being off.
     */
    public static final int[][] stateList = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;

    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);

        // Re-read from the view so the styled attributes resolve against the overlay-wrapped
        // context that was passed to super.
        context = getContext();

        final TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, StyleableIds.radioButtonAttrs,
                R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(
                    context, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycled once both values are read; the TypedArray must not be used after this.
        a.recycle();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An explicit tint from XML or from code leaves getButtonTintList non-null, so that tint
        // wins over the theme colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }


    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears any tint, including an explicit one, by setting null.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int colorActivated =
                    ViewHelpers.resolveThemeColor(
                            this, R.attr.colorControlActivated);
            int colorOnSurface = ViewHelpers.resolveThemeColor(
                    this, R.attr.colorOnSurface);
            int colorSurface = ViewHelpers.resolveThemeColor(this, R.attr.colorSurface);

            // Sized from stateList so every state row has a color. Each blend passes the surface
            // color, a theme color and a weight: 1, 0.54, 0.38 and 0.38 in row order.
            int[] colors = new int[stateList.length];
            colors[0] = ViewHelpers.blendColor(colorSurface, colorActivated, 1f);
            colors[1] = ViewHelpers.blendColor(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ViewHelpers.blendColor(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ViewHelpers.blendColor(colorSurface, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(stateList, colors);
        }

        return materialTintList;
    }
}
