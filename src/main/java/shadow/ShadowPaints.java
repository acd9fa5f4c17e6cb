/*
 * Holds the paints and translucent shades of one base colour used to draw a shadow. setBaseColor
 * derives three alpha levels of that colour and applies the strongest to shadowPaint. The corner
 * and edge paints are dithered fills.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPaints {
    public final Path path = new Path();
    public Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint(); // for shadow
    public final Paint cornerPaint;

    public final Paint edgePaint;

    /**
     * These gradient arrays are static, so every instance shares them. The colour arrays start
     * with every entry 0, which is fully transparent.
     */
    public static final int[] startColors = new int[3];
    public static final float[] startPositions = {0f, 0.5f, 1f};
    public static final int[] endColors = new int[4];
    public static final float[] endPositions = {0f, 0f, 0.5f, 1f};
    public int primaryAlphaColor;

    public int midAlphaColor;

    public int outerAlphaColor;

    public ShadowPaints() {
        // Can run before the assignments below because it only touches shadowPaint, which its
        // field initializer has already created.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's dither flag and fill style.
        edgePaint = new Paint(cornerPaint);
    }

    public void setBaseColor(int baseColor) {
        // Alpha 68 of 255 is about 27 percent. The next shade is 0.08 times 255, which is 20.4 and
        // is truncated to 20. The last shade is fully transparent.
        primaryAlphaColor = ColorUtils.setAlphaComponent(baseColor, 68);
        midAlphaColor = ColorUtils.setAlphaComponent(baseColor, (int) (.08 * 255));
        outerAlphaColor = ColorUtils.setAlphaComponent(baseColor, 0);

        shadowPaint.setColor(primaryAlphaColor);
    }
}
