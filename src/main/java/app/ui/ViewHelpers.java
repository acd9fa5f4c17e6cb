/*
 * Static helpers for UI code: tinting Lottie animations, building Material corner treatments,
 * resolving theme attributes, blending colors, rendering HTML into text views, loading images with
 * Glide, sizing animator sets, and turning download error messages or throwables into Fetch
 * `Error` values. No state is kept between calls, so each method can be called on its own in any
 * order. `errorFromThrowable` normalises the throwable's message, passes it to `errorFromMessage`,
 * and falls back on the throwable's type when no message rule matches.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestManager;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;
import com.tonyodev.fetch2.Error;

import contract.HelperContract;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ViewHelpers implements HelperContract {
    /**
     * Resolves the color resource against the view's own context and wraps it in a color filter.
     * The callback is registered on the `**` key path, which matches every content layer, so the
     * whole animation is tinted rather than one named layer.
     */
    public static final void applyLottieColor(LottieAnimationView lottieAnimationView, int colorRes) {
        int color = ContextCompat.getColor(lottieAnimationView.getContext(), colorRes);
        SimpleColorFilter tintFilter = new SimpleColorFilter(color);
        KeyPath contentPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(tintFilter);
        ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
        lottieAnimationView.addValueCallback(contentPath, colorFilter, callback);
    }

    public static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    /**
     * CUT gives a cut corner. ROUNDED and every other value give a rounded corner, so unknown
     * families never throw.
     */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        if (cornerFamily != CornerFamily.ROUNDED) {
            return cornerFamily != CornerFamily.CUT ? new RoundedCornerTreatment() : new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Euclidean distance between the two points, computed with `Math.hypot`, so large deltas do
     * not overflow while squaring; for example, (0,0) to (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * A null html string leaves the view's current text and movement method untouched.
     */
    public static final void setHtmlText(TextView textView, String html) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        if (html != null) {
            // API 24 and up need an explicit mode flag; older releases only have the one-argument
            // overload.
            textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
            // Without a link movement method, anchor spans produced from the HTML would show but
            // not respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static final void loadImage(ImageView imageView, String url) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // `Glide.with(imageView)` scopes the request to the view's host lifecycle; the circle
        // drawable shows until the image arrives.
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_baseline_circle_24).into(imageView);
    }

    /**
     * Returns the raw `data` field, which for a color attribute is the packed ARGB int;
     * `defaultValue` is used when the theme does not define the attribute.
     */
    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? value.data : defaultValue;
    }

    public static int resolveThemeColor(View view, int attr) {
        String canonicalName = view.getClass().getCanonicalName();
        // Unlike `resolveAttrData`, a missing attribute throws, and the view's class name goes
        // into the exception message to show which view asked.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, canonicalName);
    }

    /**
     * Does nothing unless the background is a MaterialShapeDrawable. An unchanged elevation
     * skips the update.
     */
    public static void setShapeElevation(View view, float elevation) {
        MaterialShapeUtils.setElevation(view, elevation);
    }

    public static void syncShapeElevation(View view, MaterialShapeDrawable drawable) {
        // Hands the drawable the elevation of the view's parents, so any elevation overlay it
        // draws accounts for where the view sits.
        MaterialShapeUtils.setParentAbsoluteElevation(view, drawable);
    }

    public static int blendColor(int baseColor, int overlayColor, float alphaFraction) {
        // Scales the overlay's own alpha by `alphaFraction` and composites the result over the
        // base. For example, an opaque overlay at 0.5 gets alpha round(127.5) = 128, about half
        // coverage; fractions outside 0 to 1 give an alpha outside 0 to 255, which
        // `setAlphaComponent` rejects.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), baseColor);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            // Thrown with no message, so callers get no detail on which condition failed.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Share text is the media URL, a newline, the title, a newline, then the description with HTML
     * markup stripped to plain text. A null URL or title is appended as the text "null" by
     * `append(Object)`.
     */
    public static final String buildEpisodeShareText(UiEpisode uiEpisode) {
        StringBuilder builder = new StringBuilder().append((Object) uiEpisode.getMediaUrl()).append('\n')
                .append((Object) uiEpisode.getTitle()).append('\n');
        String description = uiEpisode.getDescription();
        CharSequence formattedDescription = null;
        if (description != null) {
            formattedDescription = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(description);
        } else {
            // A null description yields an empty tail, so the text then ends with the newline
            // after the title.
            formattedDescription = "";
        }
        builder.append((Object) formattedDescription);
        return builder.toString();
    }

    /**
     * Rules are tried in a fixed order and the first match wins, so reordering changes results.
     * For example, a message containing both "Unable to resolve host" and "No address associated
     * with hostname" matches the check for the latter first and returns HTTP_NOT_FOUND, not
     * UNKNOWN_HOST. A final `true` argument ignores case; `false` matches case exactly.
     */
    public static final Error errorFromMessage(String message) {
        Error defaultError = Error.UNKNOWN;
        // Null and empty messages return UNKNOWN without running any rule.
        if (message == null || message.length() == 0) {
            return defaultError;
        }
        if (StringsKt.equals(message, "request_with_file_path_already_exist", true) || StringsKt.contains(message, "UNIQUE constraint failed: requests._file (code 2067)", true)) {
            return Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST;
        }
        if (StringsKt.contains(message, "UNIQUE constraint failed: requests._id", false)) {
            return Error.REQUEST_WITH_ID_ALREADY_EXIST;
        }
        if (StringsKt.contains(message, "empty_response_body", true)) {
            return Error.EMPTY_RESPONSE_FROM_SERVER;
        }
        if (StringsKt.equals(message, "FNC", true) || StringsKt.equals(message, "open failed: ENOENT (No such file or directory)", true)) {
            return Error.FILE_NOT_CREATED;
        }
        // Any message containing "timeout" in any case maps here, which is what the "timeout"
        // substitution in `errorFromThrowable` depends on.
        if (StringsKt.contains(message, "recvfrom failed: ETIMEDOUT (Connection timed out)", true) || StringsKt.contains(message, "timeout", true) || StringsKt.contains(message, "Software caused connection abort", true) || StringsKt.contains(message, "Read timed out at", true)) {
            return Error.CONNECTION_TIMED_OUT;
        }
        if (StringsKt.equals(message, "java.io.IOException: 404", true) || StringsKt.contains(message, "No address associated with hostname", false)) {
            return Error.HTTP_NOT_FOUND;
        }
        if (StringsKt.contains(message, "Unable to resolve host", false)) {
            return Error.UNKNOWN_HOST;
        }
        if (StringsKt.equals(message, "open failed: EACCES (Permission denied)", true)) {
            return Error.WRITE_PERMISSION_DENIED;
        }
        if (StringsKt.equals(message, "write failed: ENOSPC (No space left on device)", true) || StringsKt.equals(message, "database or disk is full (code 13)", true)) {
            return Error.NO_STORAGE_SPACE;
        }
        if (StringsKt.equals(message, "UNIQUE constraint failed: requests._id (code 1555)", true)) {
            return Error.REQUEST_ALREADY_EXIST;
        }
        if (StringsKt.equals(message, "fetch download not found", true)) {
            return Error.DOWNLOAD_NOT_FOUND;
        }
        if (StringsKt.equals(message, "Fetch data base error", true)) {
            return Error.FETCH_DATABASE_ERROR;
        }
        if (StringsKt.contains(message, "request_not_successful", true) || StringsKt.contains(message, "Failed to connect", true)) {
            return Error.REQUEST_NOT_SUCCESSFUL;
        }
        if (StringsKt.contains(message, "invalid content hash", true)) {
            return Error.INVALID_CONTENT_HASH;
        }
        if (StringsKt.contains(message, "download_incomplete", true)) {
            return Error.UNKNOWN_IO_ERROR;
        }
        if (StringsKt.contains(message, "failed_to_update_request", true)) {
            return Error.FAILED_TO_UPDATE_REQUEST;
        }
        if (StringsKt.contains(message, "failed_to_add_completed_download", true)) {
            return Error.FAILED_TO_ADD_COMPLETED_DOWNLOAD;
        }
        if (StringsKt.contains(message, "fetch_file_server_invalid_response_type", true)) {
            return Error.FETCH_FILE_SERVER_INVALID_RESPONSE;
        }
        if (StringsKt.contains(message, "request_does_not_exist", true)) {
            return Error.REQUEST_DOES_NOT_EXIST;
        }
        if (StringsKt.contains(message, "no_network_connection", true)) {
            return Error.NO_NETWORK_CONNECTION;
        }
        if (StringsKt.contains(message, "file_not_found", true)) {
            return Error.FILE_NOT_FOUND;
        }
        if (StringsKt.contains(message, "fetch_file_server_url_invalid", true)) {
            return Error.FETCH_FILE_SERVER_URL_INVALID;
        }
        if (StringsKt.contains(message, "request_list_not_distinct", true)) {
            return Error.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT;
        }
        if (StringsKt.contains(message, "enqueue_not_successful", true)) {
            return Error.ENQUEUE_NOT_SUCCESSFUL;
        }
        if (StringsKt.contains(message, "cannot rename file associated with incomplete download", true)) {
            return Error.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
        }
        if (StringsKt.contains(message, "file_cannot_be_renamed", true)) {
            return Error.FAILED_TO_RENAME_FILE;
        }
        if (StringsKt.contains(message, "file_allocation_error", true)) {
            return Error.FILE_ALLOCATION_FAILED;
        }
        // This is the last rule; a message that matches nothing comes back as UNKNOWN.
        return StringsKt.contains(message, "Cleartext HTTP traffic to", true) ? Error.HTTP_CONNECTION_NOT_ALLOWED : defaultError;
    }

    /**
     * A null throwable fails at `getMessage`; a null message is treated as empty.
     */
    public static final Error errorFromThrowable(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            message = "";
        }
        boolean isTimeout = throwable instanceof SocketTimeoutException;
        // A `SocketTimeoutException` with an empty message is passed on as "timeout", so the
        // timeout rule maps it to CONNECTION_TIMED_OUT instead of the empty-message UNKNOWN.
        Error errorFromMessage = errorFromMessage(!isTimeout ? message : message.length() == 0 ? "timeout" : message);
        Error unknown = Error.UNKNOWN;
        // A result other than UNKNOWN is returned as is. Otherwise a socket timeout becomes
        // CONNECTION_TIMED_OUT, any other `IOException` becomes UNKNOWN_IO_ERROR, and everything
        // else stays UNKNOWN. The timeout test has to come first because `SocketTimeoutException`
        // is itself an `IOException`.
        return (errorFromMessage != unknown || !isTimeout) ? (errorFromMessage != unknown || !(throwable instanceof IOException)) ? errorFromMessage : Error.UNKNOWN_IO_ERROR : Error.CONNECTION_TIMED_OUT;
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low 32 with XOR, as `Long.hashCode` does; for example,
        // 1L << 32 hashes to 1.
        return (int) (value ^ (value >>> 32));
    }

    public static float lerp(float start, float end, float fraction) {
        // Fraction 0 gives `start` and 1 gives `end`; for example, 10 to 20 at 0.25 is 5 + 7.5 =
        // 12.5. The fraction is not clamped, so values outside 0 to 1 extrapolate.
        return (end * fraction) + ((1.0f - fraction) * start);
    }

    /**
     * The list must be mutable, because a spacer animator is inserted at its front, and the
     * caller's list keeps that extra entry after the call.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
        int size = list.size();
        long totalDuration = 0;
        for (int index = 0; index < size; index++) {
            Animator animator = list.get(index);
            // The set's span is the latest end time, start delay plus duration, over all
            // animators; an empty list gives a spacer of 0 ms.
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        // An empty animator spanning the whole set keeps its total duration
        ValueAnimator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(totalDuration);
        list.add(0, spacer);
        animatorSet.playTogether(list);
    }

    public static final void setDimmed(View view, boolean dimmed) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Dimmed views draw at half opacity; undimming restores full opacity rather than any alpha
        // set earlier.
        view.setAlpha(dimmed ? 0.5f : 1.0f);
    }

    public static final void setSoftwareRenderMode(LottieAnimationView lottieAnimationView) {
        // Below API 23 the animation is forced to software rendering; on newer releases the view's
        // current render mode is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        }
    }
}
