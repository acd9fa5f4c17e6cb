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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.n_2;

import anim.AnimProperties;
import anim.TintFilter;

import attrs.ThemeAttrs;

import checks.IntrinsicsKt;

import colors.ColorBlend;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import compat.ResourceColors;

import contract.HelperContract;

import download.DownloadError;

import elevation.ElevationOverlay;

import imaging.AppRequest;
import imaging.AppRequests;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Objects;

import options.RequestOptionsBase;

import paths.ContentPath;

import requests.CategoryViewModel;

import shape.CornerShape;
import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeBackgroundDrawable;

import support.TaskExecutors;
import support.ThreadChecks;

import targets.ImageTarget;

import text.TextEquality;
import text.TextSearch;

import views.ViewMetrics;

/**
 * Static view helpers for the app UI. Each method acts only on the objects passed in, and none
 * keeps state between calls.
 */
public class ViewHelpers implements HelperContract {
    /**
     * The "**" key path is meant to match every layer, so the whole animation takes the resolved
     * color rather than one named layer.
     */
    public static final void applyLottieColor(LottieAnimationView lottieAnimationView, int colorRes) {
        int color = ResourceColors.getColor(lottieAnimationView.getContext(), colorRes);
        TintFilter tintFilter = new TintFilter(color);
        ContentPath contentPath = new ContentPath("**");
        k0_2 callback = new k0_2(tintFilter);
        ColorFilter colorFilter = AnimProperties.COLOR_FILTER;
        lottieAnimationView.m.a(contentPath, colorFilter, callback);
    }

    public static CornerShape createDefaultStrategy() {
        return new CornerShape(0);
    }

    /**
     * Type 1 gives a cut corner. Type 0 and every other value give a rounded corner, so unknown
     * types never throw.
     */
    public static CornerShape createStrategyForType(int type) {
        if (type != 0) {
            return type != 1 ? new RoundedCorner() : new CutCorner();
        }
        return new RoundedCorner();
    }

    /**
     * Math.hypot avoids overflow in the squared terms. For example, (0,0) to (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * A null html leaves the current text untouched. The link movement method is needed so that
     * links in the parsed HTML respond to taps.
     */
    public static final void setHtmlText(TextView textView, String html) {
        IntrinsicsKt.checkParameterNotNull(textView, "<this>");
        if (html != null) {
            // On API 24 and up, flag 0 asks for the legacy mode, which the older single-argument
            // overload also uses.
            textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Picks a request manager tied to the nearest fragment, or else to the activity, so the load
     * follows that lifecycle. Background threads and contexts with no activity fall back to the
     * application scope.
     */
    public static final void loadImage(ImageView imageView, String url) {
        RequestManager requestManager;
        IntrinsicsKt.checkParameterNotNull(imageView, "<this>");
        Context context = imageView.getContext();
        Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        CategoryViewModel categoryViewModel = Glide.b(context).l;
        Objects.requireNonNull(categoryViewModel);
        if (!ThreadChecks.isOnBackgroundThread()) {
            Objects.requireNonNull(imageView.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = CategoryViewModel.findActivity(imageView.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The map is cleared before it is filled and again after the walk, so no views
                    // are held between calls.
                    categoryViewModel.supportFragmentsByView.clear();
                    CategoryViewModel.collectSupportFragments(fragmentActivity.o().L(), categoryViewModel.supportFragmentsByView);
                    // The walk stops at this view. A fragment whose view is at or above it is
                    // never picked, and the activity scope is used instead.
                    View contentView = fragmentActivity.findViewById(16908290);
                    n_2 supportFragment = null;
                    View view = imageView;
                    // Walk up the view tree until a view owned by a fragment is found
                    while (true) {
                        if (view.equals(contentView)) {
                            break;
                        }
                        n_2 candidate = categoryViewModel.supportFragmentsByView.getOrDefault(view, null);
                        // The walk also ends when the parent is not a View, which means the root
                        // has been reached with no fragment found.
                        if (candidate == null && (view.getParent() instanceof View)) {
                            view = (View) view.getParent();
                        } else {
                            supportFragment = candidate;
                            break;
                        }
                    }
                    categoryViewModel.supportFragmentsByView.clear();
                    if (supportFragment != null) {
                        Objects.requireNonNull(supportFragment.q(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (ThreadChecks.isOnBackgroundThread()) {
                            requestManager = categoryViewModel.getForApplication(supportFragment.q().getApplicationContext());
                        } else {
                            c0_2 childManager = supportFragment.p();
                            Context fragmentContext = supportFragment.q();
                            View fragmentView;
                            boolean isVisible = supportFragment.K() && !supportFragment.E && (fragmentView = supportFragment.K) != null && fragmentView.getWindowToken() != null && supportFragment.K.getVisibility() == 0;
                            requestManager = categoryViewModel.getForSupportFragment(fragmentContext, childManager, supportFragment, isVisible);
                        }
                    } else {
                        requestManager = categoryViewModel.getForFragmentActivity(fragmentActivity);
                    }
                } else {
                    // This is the same walk as above, for framework fragments, on activities that
                    // are not FragmentActivity.
                    categoryViewModel.fragmentsByView.clear();
                    categoryViewModel.collectFragments(activity.getFragmentManager(), categoryViewModel.fragmentsByView);
                    View contentView = activity.findViewById(16908290);
                    Fragment fragment = null;
                    View view = imageView;
                    while (true) {
                        if (view.equals(contentView)) {
                            break;
                        }
                        fragment = categoryViewModel.fragmentsByView.getOrDefault(view, null);
                        if (fragment == null && (view.getParent() instanceof View)) {
                            view = (View) view.getParent();
                        } else {
                            break;
                        }
                    }
                    categoryViewModel.fragmentsByView.clear();
                    if (fragment == null) {
                        requestManager = categoryViewModel.getForActivity(activity);
                    } else if (fragment.getActivity() == null) {
                        throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                    } else {
                        requestManager = !ThreadChecks.isOnBackgroundThread() ? categoryViewModel.getForFragment(fragment.getActivity(), fragment.getChildFragmentManager(), fragment, fragment.isVisible()) : categoryViewModel.getForApplication(fragment.getActivity().getApplicationContext());
                    }
                }
            } else {
                requestManager = categoryViewModel.getForApplication(imageView.getContext().getApplicationContext());
            }
        } else {
            requestManager = categoryViewModel.getForApplication(imageView.getContext().getApplicationContext());
        }
        RequestBuilder requestBuilder = ((AppRequests) requestManager).createRequest();
        requestBuilder.H(url);
        AppRequest request = ((AppRequest) requestBuilder).withPlaceholder(R.drawable.ic_baseline_circle_24);
        Objects.requireNonNull(request);
        ThreadChecks.assertMainThread();
        RequestOptionsBase options;
        // Derive options from the view's scale type unless flag 2048 is already set
        if (!RequestOptionsBase.isSet(request.optionFlags, 2048) && request.transformationAllowed && imageView.getScaleType() != null) {
            // FIT_XY shares the center-inside transform. Scale types not listed here add no
            // transform.
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = request.copy().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = request.copy().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.copy().optionalFitCenter();
                    break;
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }
        GlideContext glideContext = request.J;
        Class transcodeClass = request.I;
        Objects.requireNonNull(glideContext.c);
        // Pick the target kind matching the transcode class
        ImageTarget target;
        // Only Bitmap and Drawable types, including Drawable subclasses, can be shown in an
        // ImageView target. Any other transcode class throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new ImageTarget(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new ImageTarget(imageView, 1);
        }
        request.F(target, null, options, TaskExecutors.CALLBACK);
    }

    /**
     * Returns defaultValue when the theme does not resolve attr.
     */
    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue value = ThemeAttrs.resolve(context, attr);
        return value != null ? value.data : defaultValue;
    }

    public static int resolveThemeColor(View view, int attr) {
        // This name can be null for anonymous or local view classes.
        String canonicalName = view.getClass().getCanonicalName();
        return ThemeAttrs.resolveOrThrow(view.getContext(), attr, canonicalName);
    }

    /**
     * Does nothing unless the background is a ShapeBackgroundDrawable. An unchanged elevation
     * skips the update.
     */
    public static void setShapeElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeBackgroundDrawable) {
            ShapeBackgroundDrawable drawable = (ShapeBackgroundDrawable) background;
            ShapeBackgroundDrawable.State state = drawable.state;
            if (state.elevation != elevation) {
                state.elevation = elevation;
                drawable.updateElevation();
            }
        }
    }

    /**
     * The parent elevation is copied only while an enabled overlay provider exists, and it
     * triggers an update only when it changes.
     */
    public static void syncShapeElevation(View view, ShapeBackgroundDrawable drawable) {
        boolean overlayEnabled = false;
        ElevationOverlay overlay = drawable.state.overlayProvider;
        if (overlay != null && overlay.enabled) {
            overlayEnabled = true;
        }
        if (overlayEnabled) {
            float parentElevation = ViewMetrics.parentElevation(view);
            ShapeBackgroundDrawable.State state = drawable.state;
            if (state.parentElevation != parentElevation) {
                state.parentElevation = parentElevation;
                drawable.updateElevation();
            }
        }
    }

    /**
     * Only the overlay's own alpha is scaled, then it is composited over the base. For example,
     * overlay alpha 200 with fraction 0.5 gives alpha 100.
     */
    public static int blendColor(int baseColor, int overlayColor, float alphaFraction) {
        return ColorBlend.composite(ColorBlend.withAlpha(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), baseColor);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The output is the media URL, a newline, the title, a newline, then the description with its
     * HTML markup turned into plain text.
     */
    public static final String buildEpisodeShareText(UiEpisode uiEpisode) {
        StringBuilder builder = new StringBuilder().append((Object) uiEpisode.getMediaUrl()).append('\n')
                .append((Object) uiEpisode.getTitle()).append('\n');
        String description = uiEpisode.getDescription();
        CharSequence formattedDescription = null;
        if (description != null) {
            formattedDescription = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(description, 0) : Html.fromHtml(description);
        }
        builder.append((Object) formattedDescription);
        return builder.toString();
    }

    /**
     * The checks run in order and the first match wins. Some patterns overlap, so moving a check
     * can change which error a message maps to. Null, empty or unmatched messages give UNKNOWN.
     */
    public static final DownloadError errorFromMessage(String message) {
        DownloadError defaultError = DownloadError.UNKNOWN;
        if (message == null || message.length() == 0) {
            return defaultError;
        }
        if (TextEquality.equalsText(message, "request_with_file_path_already_exist", true) || TextSearch.containsText(message, "UNIQUE constraint failed: requests._file (code 2067)", true)) {
            return DownloadError.REQUEST_WITH_FILE_PATH_ALREADY_EXIST;
        }
        // This substring check runs before the exact "(code 1555)" comparison further down. Any
        // message matching that comparison already returns here.
        if (TextSearch.containsTextDefault(message, "UNIQUE constraint failed: requests._id", false, 2)) {
            return DownloadError.REQUEST_WITH_ID_ALREADY_EXIST;
        }
        if (TextSearch.containsText(message, "empty_response_body", true)) {
            return DownloadError.EMPTY_RESPONSE_FROM_SERVER;
        }
        if (TextEquality.equalsText(message, "FNC", true) || TextEquality.equalsText(message, "open failed: ENOENT (No such file or directory)", true)) {
            return DownloadError.FILE_NOT_CREATED;
        }
        // The plain "timeout" substring catches many timeout wordings. It is also the message that
        // errorFromThrowable supplies for a SocketTimeoutException with an empty message.
        if (TextSearch.containsText(message, "recvfrom failed: ETIMEDOUT (Connection timed out)", true) || TextSearch.containsText(message, "timeout", true) || TextSearch.containsText(message, "Software caused connection abort", true) || TextSearch.containsText(message, "Read timed out at", true)) {
            return DownloadError.CONNECTION_TIMED_OUT;
        }
        if (TextEquality.equalsText(message, "java.io.IOException: 404", true) || TextSearch.containsTextDefault(message, "No address associated with hostname", false, 2)) {
            return DownloadError.HTTP_NOT_FOUND;
        }
        if (TextSearch.containsTextDefault(message, "Unable to resolve host", false, 2)) {
            return DownloadError.UNKNOWN_HOST;
        }
        if (TextEquality.equalsText(message, "open failed: EACCES (Permission denied)", true)) {
            return DownloadError.WRITE_PERMISSION_DENIED;
        }
        if (TextEquality.equalsText(message, "write failed: ENOSPC (No space left on device)", true) || TextEquality.equalsText(message, "database or disk is full (code 13)", true)) {
            return DownloadError.NO_STORAGE_SPACE;
        }
        if (TextEquality.equalsText(message, "UNIQUE constraint failed: requests._id (code 1555)", true)) {
            return DownloadError.REQUEST_ALREADY_EXIST;
        }
        if (TextEquality.equalsText(message, "fetch download not found", true)) {
            return DownloadError.DOWNLOAD_NOT_FOUND;
        }
        if (TextEquality.equalsText(message, "Fetch data base error", true)) {
            return DownloadError.FETCH_DATABASE_ERROR;
        }
        if (TextSearch.containsText(message, "request_not_successful", true) || TextSearch.containsText(message, "Failed to connect", true)) {
            return DownloadError.REQUEST_NOT_SUCCESSFUL;
        }
        if (TextSearch.containsText(message, "invalid content hash", true)) {
            return DownloadError.INVALID_CONTENT_HASH;
        }
        if (TextSearch.containsText(message, "download_incomplete", true)) {
            return DownloadError.UNKNOWN_IO_ERROR;
        }
        if (TextSearch.containsText(message, "failed_to_update_request", true)) {
            return DownloadError.FAILED_TO_UPDATE_REQUEST;
        }
        if (TextSearch.containsText(message, "failed_to_add_completed_download", true)) {
            return DownloadError.FAILED_TO_ADD_COMPLETED_DOWNLOAD;
        }
        if (TextSearch.containsText(message, "fetch_file_server_invalid_response_type", true)) {
            return DownloadError.FETCH_FILE_SERVER_INVALID_RESPONSE;
        }
        if (TextSearch.containsText(message, "request_does_not_exist", true)) {
            return DownloadError.REQUEST_DOES_NOT_EXIST;
        }
        if (TextSearch.containsText(message, "no_network_connection", true)) {
            return DownloadError.NO_NETWORK_CONNECTION;
        }
        if (TextSearch.containsText(message, "file_not_found", true)) {
            return DownloadError.FILE_NOT_FOUND;
        }
        if (TextSearch.containsText(message, "fetch_file_server_url_invalid", true)) {
            return DownloadError.FETCH_FILE_SERVER_URL_INVALID;
        }
        if (TextSearch.containsText(message, "request_list_not_distinct", true)) {
            return DownloadError.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT;
        }
        if (TextSearch.containsText(message, "enqueue_not_successful", true)) {
            return DownloadError.ENQUEUE_NOT_SUCCESSFUL;
        }
        if (TextSearch.containsText(message, "cannot rename file associated with incomplete download", true)) {
            return DownloadError.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
        }
        if (TextSearch.containsText(message, "file_cannot_be_renamed", true)) {
            return DownloadError.FAILED_TO_RENAME_FILE;
        }
        if (TextSearch.containsText(message, "file_allocation_error", true)) {
            return DownloadError.FILE_ALLOCATION_FAILED;
        }
        return TextSearch.containsText(message, "Cleartext HTTP traffic to", true) ? DownloadError.HTTP_CONNECTION_NOT_ALLOWED : defaultError;
    }

    /**
     * A null message is treated as empty. A SocketTimeoutException always yields
     * CONNECTION_TIMED_OUT unless its message maps to a specific error first.
     */
    public static final DownloadError errorFromThrowable(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            message = "";
        }
        boolean isTimeout = throwable instanceof SocketTimeoutException;
        DownloadError errorFromMessage = errorFromMessage(!isTimeout ? message : message.length() == 0 ? "timeout" : message);
        DownloadError unknown = DownloadError.UNKNOWN;
        // The timeout test comes before the IOException test because SocketTimeoutException is
        // itself an IOException. For example, an unmatched IOException gives UNKNOWN_IO_ERROR, and
        // an unmatched timeout gives CONNECTION_TIMED_OUT.
        return (errorFromMessage != unknown || !isTimeout) ? (errorFromMessage != unknown || !(throwable instanceof IOException)) ? errorFromMessage : DownloadError.UNKNOWN_IO_ERROR : DownloadError.CONNECTION_TIMED_OUT;
    }

    /**
     * XORs the high and low 32-bit halves. For example, 0x100000001 folds to 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * Fraction 0 gives start and 1 gives end, and the fraction is not clamped. For example, 10 to
     * 20 at 0.25 gives 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return (end * fraction) + ((1.0f - fraction) * start);
    }

    /**
     * Mutates the list by inserting the spacer at index 0, so the list must accept adds. For
     * example, delays and durations of 100+300 and 0+250 give a total of 400. An empty list gives
     * a spacer of duration 0.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
        int size = list.size();
        long totalDuration = 0;
        for (int index = 0; index < size; index++) {
            Animator animator = list.get(index);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        // An empty animator spanning the whole set keeps its total duration
        ValueAnimator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(totalDuration);
        list.add(0, spacer);
        animatorSet.playTogether(list);
    }

    public static final void setDimmed(View view, boolean dimmed) {
        IntrinsicsKt.checkParameterNotNull(view, "<this>");
        // Alpha 0.5 when dimmed, and full opacity otherwise.
        view.setAlpha(dimmed ? 0.5f : 1.0f);
    }

    public static final void setSoftwareRenderMode(LottieAnimationView lottieAnimationView) {
        // Below API 23 the render mode is forced to software. On newer versions the current mode
        // is left as it is.
        if (Build.VERSION.SDK_INT < 23) {
            lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        }
    }
}
