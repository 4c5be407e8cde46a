/*
 * Static helpers that load pictures, video frames and bitmaps into ImageViews through Glide and
 * manage Glide's caches. Most public loaders pick placeholder and error drawables from the static
 * resource fields, build a RequestOptions through one of the private factory methods, and then run
 * Glide.with(context).load(source).apply(options).into(view). A few loaders use their own target
 * instead, so they can size or scale the view from the decoded bitmap, hide a ProgressBar, or skip
 * loading when the context's activity is gone.
 */
package com.solnevex.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solnevex.library.R;

import java.io.File;
import java.security.MessageDigest;

public class GlideUtils {

    /**
     * These resource ids are public and non-final, so a caller can reassign one to change the
     * default drawable for every later call that reads it. Each overload reads the field when it
     * is called, not when the class loads.
     */
    public static int iconImg = R.mipmap.default_icon;
    public static int roundImg = R.drawable.round_gray;
    public static int grayImg = R.drawable.default_gray;
    public static int grayroundImg = R.drawable.default_groud_gray;
    public static int smallGrayImg = R.drawable.small_default_gray;
    public static int defaultImg = R.mipmap.no_pic;


    /**
     * frameTimeMicros is the position in the video, in microseconds, passed to
     * RequestOptions.frameOf. The grey rounded drawable is both the placeholder and the error
     * image.
     */
    public static void loadVideoScreenshot(Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.placeholder(grayroundImg);
        requestOptions.error(grayroundImg);
        // OPTION_CLOSEST asks MediaMetadataRetriever for the frame nearest the requested time, not
        // the nearest sync frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION,
                MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged. What it adds is its own disk cache key.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Glide.with(context).load(uri).apply(requestOptions).into(imageView);

    }


    public static void loadLocImageView(Context context, File file, ImageView mImageView) {
        Glide.with(context).load(file).into(mImageView);
    }

    public static void loadImageViewIcon(Context context, String path, ImageView mImageView) {
        loadImageViewLoading(context, path, mImageView, iconImg, iconImg);
    }

    public static void loadImageViewGray(Context context, String path, ImageView mImageView) {
        loadImageViewLoading(context, path, mImageView, grayroundImg, grayroundImg);
    }

    /**
     * The Object overload accepts any source Glide's load accepts, such as a Uri, File or resource
     * id. A String argument resolves to the String overload above, since that one is more
     * specific.
     */
    public static void loadImageViewGray(Context context, Object obj, ImageView mImageView) {
        loadImageViewLoading(context, obj, mImageView, grayroundImg, grayroundImg);
    }

    /**
     * No placeholder ids are passed here. getDontAnimateOptions supplies its own placeholder and
     * error drawables, and the bar is hidden once loading ends.
     */
    public static void loadImageViewGray(Context context, Object obj, ImageView mImageView, ProgressBar progressBar) {
        loadImageViewLoading(context, obj, mImageView, progressBar);
    }

    /**
     * Uses only placeholder and error drawables, with no shape transformation, despite the name.
     */
    public static void loadImageViewLineGrayFitCenter(Context context, Object path, ImageView mImageView) {
        loadImageRoundIconLineFitCenter(context, path, mImageView, smallGrayImg, defaultImg);
    }

    public static void loadImageViewGrayFitCenter(Context context, Object path, ImageView mImageView) {
        loadImageRoundIconFitCenter(context, path, mImageView, smallGrayImg, defaultImg);
    }

    public static void loadImageRoundIcon(Context context, Object path, ImageView mImageView) {
        loadImageRoundIcon(context, path, mImageView, iconImg, iconImg);
    }

    public static void loadImageRoundGray(Context context, Object path, ImageView mImageView) {
        loadImageRoundIcon(context, path, mImageView, grayroundImg, grayroundImg);
    }

    /**
     * Integer overload for drawable resource ids. The call below resolves to the five-argument
     * Integer version.
     */
    public static void loadImageRoundIcon(Context context, Integer resourceId, ImageView mImageView) {
        loadImageRoundIcon(context, resourceId, mImageView, iconImg, iconImg);
    }

    /**
     * override fixes the decode size to width by height pixels, whatever size the ImageView has.
     */
    public static void loadImageViewSize(Context context, Object path, int width, int height, ImageView mImageView) {
        RequestOptions options = getOverrideOptions(width, height);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    /**
     * Center-crops and applies GlideRoundTransform. Identical to the Object overload except for
     * the static type of the source.
     */
    public static void loadImageRoundIcon(Context context, Integer resourceId, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getCenterCropTransformOptions(context, loadingImage, errorImage);
        Glide.with(context).load(resourceId).apply(options).into(mImageView);
    }

    public static void loadImageRoundIcon(Context context, Object path, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getCenterCropTransformOptions(context, loadingImage, errorImage);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    private static void loadImageRoundIconLineFitCenter(Context context, Object path, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getDefaultOptions(loadingImage, errorImage);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    /**
     * Applies GlideRoundTransform without the center crop used by loadImageRoundIcon.
     */
    private static void loadImageRoundIconFitCenter(Context context, Object path, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getRoundTransformOptions(context, loadingImage, errorImage);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    public static void loadImageCircle(Context context, Object path, ImageView mImageView) {
        loadImageCircle(context, path, mImageView, roundImg, roundImg);
    }

    /**
     * GlideCircleTransform is built with the context for each request, along with the given
     * placeholder and error drawables.
     */
    public static void loadImageCircle(Context context, Object path, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getCircleTransformOptions(context, loadingImage, errorImage);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    /**
     * 获取bitmap
     */
    public static Bitmap getBitmapByPath(Context context, String path) {
        // The result is center-cropped to the 500 by 500 target requested below.
        RequestOptions options = getCenterCropOptions();
        Bitmap bitmap = null;
        try {
            // get() blocks until decoding ends, so this call belongs on a background thread; Glide
            // rejects it on the main thread. Any failure, including that rejection, is caught and
            // null is returned.
            bitmap = Glide.with(context)
                    .asBitmap() //必须
                    .load(path)
                    .apply(options)
                    .into(500, 500)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 根据图片与屏幕的宽高比设置imageview缩放方式
     */
    public static void loadImageViewAuto(final Context context, String path, final ImageView mImageView) {
        // SIZE_ORIGINAL decodes at the image's full size, so the aspect ratio below is that of the
        // source image.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int imageWidth = bitmap.getWidth();
                        int imageHeight = bitmap.getHeight();
                        // Example: a 1000x2000 image gives 0.5 and a 1080x1920 screen gives
                        // 0.5625. Since 0.5 < 0.5625, the image is taller relative to its width
                        // than the screen and is cropped to fill. A 1920x1080 image (1.78) is
                        // fitted whole instead.
                        double bit = imageWidth / (double) imageHeight;
                        double denBit = DensityUtils.getScreenWidth(context) / (double) DensityUtils.getScreenHeight(context);
                        if (bit < denBit) {
                            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        // The bitmap is set directly, so no Glide transition or placeholder is
                        // used.
                        mImageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * 自适应设置imageview宽高
     */
    public static void loadImageViewAuto(final Context context, String path, final ImageView mImageView, final int offest) {
        // offest is the horizontal space, in pixels, taken away from the screen width to get the
        // view's width.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        // The height keeps the image's aspect ratio at the reduced width. Example:
                        // screen 1080, offset 40 gives width 1040; a 800x600 image gives
                        // 1040*600/800 = 780. Multiplying before dividing keeps integer precision.
                        int height = (DensityUtils.getScreenWidth(context) - offest) * imageHeight / imageWidth;
                        // The existing LayoutParams object is changed in place, so the view must
                        // already have layout params.
                        ViewGroup.LayoutParams para = mImageView.getLayoutParams();
                        para.height = height;
                        para.width = DensityUtils.getScreenWidth(context) - offest;
                        mImageView.setImageBitmap(resource);
                    }
                });
    }

    public static void loadImageViewLoading(Context context, Object path, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getDefaultOptions(loadingImage, errorImage);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    public static void loadImageViewLoading(Context context, String path, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getDefaultOptions(loadingImage, errorImage);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    @SuppressLint("CheckResult")
    public static void loadImageViewLoading(Context context, Object obj, ImageView mImageView, final ProgressBar progressBar) {
        Glide.with(context).
                load(obj).
                addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the result or the error drawable
                        // on the target. Returning true would leave the view unchanged.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).
                apply(getDontAnimateOptions()).into(mImageView);
    }

    /**
     * Only override is applied here; the loading and error ids are not put into the options.
     */
    public static void loadImageViewLoadingSize(Context context, String path, int width, int height, ImageView mImageView, int loadingImage, int errorImage) {
        RequestOptions options = getOverrideOptions(width, height);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    public static void loadImageViewCache(Context context, String path, ImageView mImageView) {
        // true means the memory cache is skipped, so every call decodes again from disk or the
        // source.
        RequestOptions options = getMemoryCacheOptions(true);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    public static void loadImageViewPriority(Context context, String path, ImageView mImageView) {
        RequestOptions options = getPriorityOptions(Priority.NORMAL);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    public static void loadImageViewDiskCache(Context context, String path, ImageView mImageView) {
        RequestOptions options = getDiskCacheStrategyOptions(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    public static void loadImageViewThumbnail(Context context, String path, ImageView mImageView) {
        // A copy at 0.1 of the target size is shown first, until the full image is ready.
        Glide.with(context).load(path).thumbnail(0.1f).into(mImageView);
    }

    public static void loadImageViewDynamicGif(Context context, Object path, ImageView mImageView) {
        // RESOURCE stores only the decoded, transformed result on disk, not the original source
        // data.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context).load(path).apply(options).into(mImageView);
    }

    /**
     * 清除磁盘缓存
     */
    public static void GuideClearDiskCache(Context context) {
        // Glide requires clearDiskCache to run off the main thread. clearMemory below must run on
        // the main thread.
        Glide.get(context).clearDiskCache();
    }

    public static void GuideClearMemory(Context context) {
        Glide.get(context).clearMemory();
    }


    /**
     * The private factories each return a new RequestOptions, so options never carry over from one
     * call to the next.
     */
    private static RequestOptions getDefaultOptions(int loadingImage, int errorImage) {
        RequestOptions options = new RequestOptions()
                .placeholder(loadingImage)
                .error(errorImage);
        return options;
    }

    private static RequestOptions getCircleTransformOptions(Context context, int loadingImage, int errorImage) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransform(context))
                .placeholder(loadingImage)
                .error(errorImage);
        return options;
    }

    private static RequestOptions getRoundTransformOptions(Context context, int loadingImage, int errorImage) {
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context))
                .placeholder(loadingImage)
                .error(errorImage);
        return options;
    }

    private static RequestOptions getCenterCropOptions() {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        return options;
    }


    /**
     * centerCrop is set first and GlideRoundTransform is added after it on the same options.
     */
    private static RequestOptions getCenterCropTransformOptions(Context context, int loadingImage, int errorImage) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context))
                .placeholder(loadingImage)
                .error(errorImage);
        return options;
    }

    private static RequestOptions getOverrideOptions(int width, int height) {
        RequestOptions options = new RequestOptions()
                .override(width, height);
        return options;
    }

    private static RequestOptions getMemoryCacheOptions(boolean skip) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(skip);
        return options;
    }

    private static RequestOptions getPriorityOptions(Priority priority) {
        RequestOptions options = new RequestOptions()
                .priority(priority);
        return options;
    }

    private static RequestOptions getDiskCacheStrategyOptions(DiskCacheStrategy diskCacheStrategy) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(diskCacheStrategy);
        return options;
    }

    /**
     * dontAnimate turns off the crossfade, so the image replaces the placeholder at once. The
     * error drawable is defaultImg, not the grey one used as placeholder.
     */
    private static RequestOptions getDontAnimateOptions() {
        RequestOptions options = new RequestOptions()
                .placeholder(grayroundImg)
                .error(defaultImg)
                .dontAnimate();
        return options;
    }


    /**
     * 加载二维码
     */
    public static void loadQRImageView(Context context, String path, ImageView imageView) {
        // The helper returns true for an unusable context, so the load runs only when the context
        // is non-null and not a destroyed or finishing Activity.
        if (!isValidContextForGlide(context)) {
            // Both caches are bypassed, so each call fetches the QR image again from its source.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    // Returns true when the context is null or belongs to a destroyed/finishing activity
    private static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return true;
        }
        // Non-Activity contexts, such as the application context, are always treated as usable.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }


}
