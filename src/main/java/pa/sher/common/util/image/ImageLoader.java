package pa.sher.common.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import app.logging.ErrorLogger;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.AssetUrl;

/**
 * Image loading abstraction built on the glide library. It wraps the
 * creation of the request and its transformations.
 * <p>
 *
 * It supports:
 * <ul>
 * <li>URLs, mapped asset URIs and drawable resources</li>
 * <li>Asset mapping</li>
 * <li>Center cropping</li>
 * <li>Fit center</li>
 * <li>Circle crop</li>
 * <li>"Round corner" crop, with all source crop modes above</li>
 * </ul>
 * <p>
 *
 * This class loads into ImageView, View background and Bitmap destinations.
 * The callbacks, ready, complete and error, are supported in all cases
 * while hide on failure is only applied to view loads.
 */
public class ImageLoader {

    /**
     * Every load checks this with isContextValid first; when it is null, nothing loads.
     */
    private Context context;

    /**
     * Mapped asset or url uri. If it is empty then the loader
     * tries the resource id.
     */
    private String url;

    /**
     * The drawable resource id, tried when no url is set.
     */
    private int resourceId;

    /**
     * Resource shown as place holder when downloading images.
     */
    private int placeholderRes;

    /**
     * The error image resource.
     */
    private int errorRes;

    /**
     * The number of times to show gif playing loop. This
     * value is ignored for other types images.
     */
    private int loopCount = 0;


    /**
     * If both flags are set, center crop wins and fit center is ignored.
     */
    private boolean centerCrop = false;
    private boolean fitCenter = false;

    /**
     * Whether transition options are applied to the request.
     */
    private boolean noTransition = false;

    /**
     * The transformations that are to be applied to the image.
     */
    private List<Transformation> transformations = new LinkedList<>();
    /**
     * Only view loads honour this; bitmap and callback destinations ignore it.
     */
    private boolean hideOnFailure = false;

    /**
     * The size is applied only after override() has been called, so the zero defaults are never
     * sent.
     */
    private boolean hasOverrideSize = false;
    private int overrideWidth = 0;
    private int overrideHeight = 0;

    /**
     * Callbacks run on completion, on ready and on error.
     */
    private List<Listener> completeCallbacks = new LinkedList<Listener>();
    private List<Listener> readyCallbacks = new LinkedList<Listener>();
    private List<Listener> errorCallbacks = new LinkedList<Listener>();

    /**
     * Instances come only from with(Context), which also sets the context.
     */
    private ImageLoader() {}

    /**
     * Apply loop count to drawable whether it is of gif type.
     * @param drawable
     */
    private void applyLoopCount(Drawable drawable) {
        // Zero or a negative count leaves the gif's own loop setting untouched.
        if (loopCount <= 0) return;
        if (!(drawable instanceof GifDrawable)) return;
        ((GifDrawable) drawable).setLoopCount(loopCount);
    }

    /**
     * Iterate through callbacks with their run method.
     */
    private void notifyErrorCallbacks() {

        // Error callbacks run in the order they were added.
        for (Listener callback : errorCallbacks) {
            callback.run();
        }
    }

    @Deprecated
    public static ImageLoader with(Context context) {
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.context = context;
        return imageLoader;
    }

    /**
     * Checks if the given [path] to the asset file
     * is found in the packaged asset resource. It ignores
     * I/O exceptions.
     */
    private boolean assetExists(String path) {
        // Opening the file is the only existence check. The stream is closed in the finally block
        // whether or not the open succeeded.
        AssetManager am = context.getResources().getAssets();
        InputStream s = null;
        try {
            s = am.open(path);
            return s != null;
        } catch (IOException e) {
            //no file found do nothing
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds the request builder to create from both ImageView and Bitmap,
     * depending the given [isBitmap].
     * <p>
     *
     * Use this method to create a new instance of glide request each
     * time the same ImageLoader is to be used.
     *
     * @param isBitmap result is treated as bitmap
     */
    private RequestBuilder buildRequest(boolean isBitmap) {
        RequestBuilder r;
        if (isBitmap) {
            r = Glide.with(context).asBitmap();
        } else {
            r = Glide.with(context).asDrawable();
        }

        //try images by url first, then the resource id
        if (url != null) {
            r = r.load(url);
        } else if (resourceId != 0) {
            r = r.load(resourceId);
        }

        if (hasOverrideSize) {
            r = (RequestBuilder) r.override(overrideWidth, overrideHeight);
        }

        // The crop is inserted at index 0, so it runs before any blur, circle, ratio or rounded
        // transform added through the builder methods.
        List<Transformation> applied = new LinkedList<>(transformations);
        if (centerCrop) {
            r = (RequestBuilder) r.downsample(DownsampleStrategy.CENTER_OUTSIDE);
            applied.add(0, new CenterCrop());
        } else if (fitCenter) {
            r = (RequestBuilder) r.downsample(DownsampleStrategy.FIT_CENTER);
            applied.add(0, new FitCenter());
        }
        // All transforms are combined into one MultiTransformation and applied in list order.
        if (!applied.isEmpty()) {
            r = (RequestBuilder) r.transform(new MultiTransformation(applied));
        }
        // Zero marks an unset placeholder or error resource, and then none is requested.
        if (placeholderRes != 0) {
            r = (RequestBuilder) r.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            r = (RequestBuilder) r.error(errorRes);
        }

        // The transition options class depends on the resource type, so the bitmap and drawable
        // requests each use their own.
        if (noTransition) {
            if (isBitmap) {
                r = r.transition(new BitmapTransitionOptions().dontTransition());
            } else {
                r = r.transition(new DrawableTransitionOptions().dontTransition());
            }
        }

        // On success, ready callbacks run before complete callbacks. On failure, error callbacks
        // run before complete callbacks. Returning false leaves Glide free to deliver the result
        // to the target as usual.
        if (isBitmap) {
            r = r.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource,
                                    Object model,
                                    Target<Bitmap> target,
                                    DataSource dataSource,
                                    boolean isFirstResource)
                {
                    for (Listener readyCallback : readyCallbacks) {
                        readyCallback.run();
                    }
                    for (Listener callback : completeCallbacks) {
                        callback.run();
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e,
                                   Object model,
                                   Target<Bitmap> target,
                                   boolean isFirstResource)
                {
                    notifyErrorCallbacks();
                    for (Listener callback : completeCallbacks) {
                        callback.run();
                    }
                    return false;
                }
        });
        } else {
            r = r.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource,
                                    Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource,
                                    boolean isFirstResource)
                {
                    for (Listener readyCallback : readyCallbacks) {
                        readyCallback.run();
                    }
                    for (Listener callback : completeCallbacks) {
                        callback.run();
                    }
                    // Applied after the callbacks and only for drawable requests; a bitmap request
                    // never yields a GifDrawable.
                    applyLoopCount(resource);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e,
                                   Object model,
                                   Target<Drawable> target,
                                   boolean isFirstResource)
                {
                    notifyErrorCallbacks();
                    for (Listener callback : completeCallbacks) {
                        callback.run();
                    }
                    return false;
                }
            });
        }
        return r;
    }

    /**
     * Maps the crop mode to the corner type of the rounded corners
     * transformation. This does not support {@code NONE}.
     */
    private RoundedCornersTransformation.CornerType toCropType(CropMode cropMode) {
        // NONE and unknown modes map to null, which is why the callers return early on NONE.
        switch (cropMode) {
            case ALL:
                return RoundedCornersTransformation.CornerType.ALL;
            case LEFT:
                return RoundedCornersTransformation.CornerType.LEFT;
            case TOP:
                return RoundedCornersTransformation.CornerType.TOP;
            case BOTTOM:
                return RoundedCornersTransformation.CornerType.BOTTOM;
            case TOP_LEFT:
                return RoundedCornersTransformation.CornerType.TOP_LEFT;
            case NONE:
            default:
                return null;
        }
    }

    /**
     * Returns the uri of the asset file when it is packaged,
     * otherwise the alternative url of the mapped asset.
     */
    private String resolveUri(AssetUrl asset) {
        // A packaged asset is preferred over the alternative url. The check runs once, when url()
        // is called, not on each load.
        return (assetExists(asset.getAssetPath()))
                ? ("file:///android_asset/" + asset.getAssetPath())
                : asset.getAlternativeUrl();
    }

    /**
     * Checks if activity is in a state in which loading images
     * graphical resources is possible.
     */
    private boolean isContextValid() {
        // A destroyed or finishing Activity is rejected, while any context that is not an Activity
        // passes.
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return false;
            } else if (activity.isFinishing()) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Place holder image resource.
     */
    public ImageLoader placeholder(int res) {
        this.placeholderRes = res;
        return this;
    }

    /**
     * Starts the request without a view target.
     */
    public void preload() {
        // The result goes to no view; only the listeners set up in buildRequest see it.
        if (!isContextValid()) return;
        buildRequest(false).submit();
    }

    /**
     * Adds a transformation that blurs the image.
     */
    public ImageLoader blur() {
        transformations.add(new BlurTransformation());
        return this;
    }

    /**
     * Whenever image is loaded, circle cropping is applied.
     */
    public ImageLoader circleCrop() {
        transformations.add(new CircleCrop());
        return this;
    }

    /**
     * See {@link #circleCrop()}
     * @param bool only whether it is true
     */
    public ImageLoader circleCropIf(boolean bool) {
        if (bool) {
            transformations.add(new CircleCrop());
        }
        return this;
    }

    /**
     * Adds a transformation that depends on the given ratio of width
     * to height.
     *
     * @param ratio the ratio of width to height; ignored unless positive
     */
    public ImageLoader ratioCrop(float ratio) {
        if(ratio > 0) {
            transformations.add(new RatioCropTransformation(ratio));
        }
        return this;
    }

    /**
     * Apply "rounded corners" transformations to all images.
     *
     * @param cropMode the corners to round
     */
    public ImageLoader roundedCorners(CropMode cropMode) {
        if (cropMode == null) return this;
        if (cropMode == CropMode.NONE) return this;
        // The default radius needs the context, so an invalid context skips rounding entirely. The
        // radius is the status bar height in pixels.
        if (!isContextValid()) return this;

        //apply default radius for rounded corners.
        int radius = DimensionUtils.getStatusBarHeight(context);

        transformations.add(new RoundedCornersTransformation(radius, 0, toCropType(cropMode)));
        return this;
    }

    /**
     * Apply "rounded corners" transformation to images in this
     * loader.
     *
     * @param cropMode supports all types
     * @param radius radius in pixels used for rounding corners
     */
    public ImageLoader roundedCornersPx(CropMode cropMode, int radius) {
        // Unlike roundedCorners, this needs no context because the caller supplies the radius.
        if (cropMode == null) return this;
        if (cropMode == CropMode.NONE) return this;

        transformations.add(new RoundedCornersTransformation(radius, 0, toCropType(cropMode)));
        return this;
    }

    /**
     * Add completion callback. These callbacks run both when the
     * image is ready and when loading fails.
     */
    public ImageLoader addCompleteCallback(Listener listener) {
        completeCallbacks.add(listener);
        return this;
    }

    /**
     * Attach callbacks that run on error only, i.e. when the image
     * fails to load or when there is nothing to load.
     */
    public ImageLoader addErrorCallback(Listener listener) {
        errorCallbacks.add(listener);
        return this;
    }

    /**
     * Attach callbacks to ready callbacks, i.e. when image
     * is available.
     */
    public ImageLoader addReadyCallback(Listener listener) {
        readyCallbacks.add(listener);
        return this;
    }

    /**
     * Enables hiding the target view when loading fails and showing
     * it when the image is ready.
     * This method has no effect on destinations that are Bitmap.
     */
    public ImageLoader hideOnFailureEnabled() {
        hideOnFailure = true;
        return this;
    }

    /**
     * Applies center crop operation on loaded images.
     */
    public ImageLoader centerCropEnabled() {
        centerCrop = true;
        return this;
    }

    /**
     * Error image resource.
     * @param res resource of error resource
     */
    public ImageLoader error(int res) {
        errorRes = res;
        return this;
    }

    public ImageLoader fitCenterEnabled() {
        fitCenter = true;
        return this;
    }

    /**
     * Loads the image into the given ImageView.
     *
     * @param imageView
     */
    public void into(ImageView imageView) {
        // ImageViews are loaded through a bitmap request. With neither a url nor a resource, the
        // error image is set directly, the view is hidden if enabled, and error callbacks run.
        // Complete callbacks do not run on that path.
        if (!isContextValid()) return;
        if (imageView == null) return;
        final ImageView finalImage = imageView;

        if (TextUtils.isEmpty(url)) {
            if (resourceId == 0) {
                if (errorRes != 0) {
                    imageView.setImageResource(errorRes);
                }
                //hide image as there is nothing to load
                if (hideOnFailure) {
                    imageView.setVisibility(View.GONE);
                }
                notifyErrorCallbacks();
                return;
            }
        }

        //show request
        RequestBuilder r = buildRequest(true);
        // Visibility is switched both ways, so a view that an earlier failure hid is shown again
        // after a later success.
        if (hideOnFailure) {
            r = r.addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e,
                                   Object model,
                                   Target<Bitmap> target,
                                   boolean isFirstResource)
                {
                    finalImage.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource,
                                    Object model,
                                    Target<Bitmap> target,
                                    DataSource dataSource,
                                    boolean isFirstResource)
                {
                    finalImage.setVisibility(View.VISIBLE);
                    return false;
                }
            });
        }
        r.into(imageView);
    }

    /**
     * Loads data into given callback.
     */
    public void intoCallback(ImageCallback callback) {
        // Unlike into(), there is no shortcut for a missing url or resource; the outcome arrives
        // only through the callback.
        if (!isContextValid()) return;
        RequestBuilder r = buildRequest(true);
        r.addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e,
                               Object model,
                               Target<Bitmap> target,
                               boolean isFirstResource)
            {
                callback.onFailure();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource,
                                Object model,
                                Target<Bitmap> target,
                                DataSource dataSource,
                                boolean isFirstResource)
            {
                callback.onSuccess(resource);
                return false;
            }
        }).submit();
    }

    /**
     * Loads the image as background of the provided views.
     * In contrast to {@link #into(ImageView)} the image can
     * only be set as view's background.
     *
     * If hideOnFailure is enabled the provided view is hidden when
     * loading fails, otherwise the image is set as its background.
     *
     * @param views
     */
    public void intoViews(View... views) {

        // Each view gets its own request, and the context is rechecked for every view.
        for (View view : views) {
            if (view == null) continue;
            if (!isContextValid()) continue;

            if (TextUtils.isEmpty(url)) {
                if (resourceId == 0) {
                    if (hideOnFailure) {
                        view.setVisibility(View.GONE);
                    }
                    notifyErrorCallbacks();
                    continue;
                }
            }

            RequestBuilder r = buildRequest(false);
            if (hideOnFailure) {
                r = r.addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                        view.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e,
                                       Object model,
                                       Target<Drawable> target,
                                       boolean isFirstResource) {
                        view.setVisibility(View.GONE);
                        return false;
                    }
                });
            }

            // The image is set as the view background rather than an image drawable. When Glide
            // clears the resource, the background is reset to the placeholder.
            r.into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    view.setBackground(placeholder);
                }

                @Override
                public void onResourceReady(Drawable resource,
                                Transition<? super Drawable> transition)
                {
                    if (hideOnFailure) {
                        view.setVisibility(View.VISIBLE);
                    }
                    view.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (hideOnFailure) {
                        view.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Forces the computation of the bitmap.
     *
     * If possible use one of the callbacks in {@link #addReadyCallback(Listener)},
     * {@link #addErrorCallback(Listener)} or {@link #addCompleteCallback(Listener)}.
     *
     * @return the loaded bitmap or null on failure
     */
    public Bitmap loadBitmap() {
        // Blocks the calling thread until the request finishes, and Glide refuses this wait on the
        // main thread. The empty source is checked before the context, so error callbacks run in
        // both cases.
        if (TextUtils.isEmpty(url) && resourceId == 0) {
            notifyErrorCallbacks();
            return null;
        }
        if (!isContextValid()) {
            notifyErrorCallbacks();
            return null;
        }

        try {
            Future<Bitmap> f = buildRequest(true).submit();
            return f.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            ErrorLogger.error(e, "Thread interrupted while waiting for bitmap");
        } catch (ExecutionException e) {
            ErrorLogger.log(e);
            return null;
        }
        // An interrupted wait also returns null.
        return null;

    }

    /**
     * Sets the drawable resource to load. This clears the url.
     *
     * @param res the id the resource that is to be loaded
     */
    public ImageLoader resource(int res) {
        // Clearing the url matters because buildRequest tries the url before the resource id.
        this.resourceId = res;
        this.url = null;
        return this;
    }

    /**
     * Load with uri it could be either a mapped asset uri or another.
     */
    public ImageLoader url(String url) {
        // Clears the resource id. A mapped asset url is resolved here, once, into either the
        // packaged asset uri or the alternative url. A null or empty result leaves nothing to
        // load.
        this.resourceId = 0;
        AssetUrl assetUrl = AssetUrl.parse(url);
        if (assetUrl != null) {
            this.url = resolveUri(assetUrl);
        } else {
            this.url = url;
        }
        return this;
    }

    /**
     * Sets the size at which the image is loaded.
     *
     * @param width the desired width for the image to be loaded
     * @param height the desired height of the image to be loaded
     */
    @SuppressWarnings("UnusedReturnValue")
    public ImageLoader override(int width, int height) {
        // Width and height are passed through as given, without validation.
        hasOverrideSize = true;
        overrideHeight = height;
        overrideWidth = width;
        return this;
    }

}
