/*
 * Builds Glide image requests for ImageViews from URLs, resource ids, files or an in-memory
 * bitmap, in three looks: rounded corners, circle crop and blur. The public ImageLoad and
 * imageCircleLoad overloads hand off to the request builders at the end of the class: the
 * five-argument imageLoad for rounded corners, imageCircleLoad with four arguments for circles,
 * and the four-argument imageLoad for blur. The overloads then optionally add the loading and
 * error images and call into, which starts the load. Every builder caches on disk and applies an
 * explicit size only when both dimensions are positive. A single shared instance comes from
 * getInstance, and the class keeps no per-request state.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

import cn.com.dravolio.chinesecinema.R;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GlideUtil {

    /**
     * Volatile so a thread that reads a non-null reference also sees a fully constructed object,
     * which the double-checked locking in getInstance depends on.
     */
    private static volatile GlideUtil instance;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static GlideUtil getInstance() {
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new GlideUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Passed to thumbnail(), so the thumbnail pass is requested at 1.0 times the size of the full
     * request.
     */
    private static final float sizeMultiplier = 1.0f;

    private RequestListener<String, GlideDrawable> mRequestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    // 加载 bitmap（PNG 压缩后按字节加载）
    public void ImageLoad(Context context, Bitmap blurBitmap, ImageView gaussianImageView, int id, int size) {

        // Encodes the bitmap as PNG into a byte array so Glide can load it as a byte model; PNG is
        // lossless, so the quality argument of 100 has no effect.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        blurBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // The id argument becomes the override width and size becomes the override height. The
        // loading image shows until the decode finishes, and the error image shows on failure.
        Glide.with(context)
                .load(bytes)
                .override(id, size)
                .placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading_error)
                .into(gaussianImageView);
    }


    //同步到下载bitmap
    public Bitmap ImageBitmap(Context context, String url, int width, int height) {
        // Stays null when the load fails or the wait is interrupted, so callers must handle a null
        // result.
        Bitmap mBit = null;
        try {
            // get() blocks the calling thread until Glide has decoded the bitmap at width by
            // height, so this should be called off the main thread.
            mBit = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(width, height)
                    .get();
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so this restores
            // it and code higher up can still see the interrupt.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
        }
        return mBit;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private GlideUtil() {
    }

    // 圆角图片加载
    public void ImageLoad(Context context, String url, int width, ImageView imageView) {
        // Passing 0 for both override dimensions leaves sizing to the target view, while width
        // goes to the rounded-corner step.
        DrawableTypeRequest<String> request = imageLoad(context, url, width, 0, 0);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        // into starts the load, so placeholder and error have to be set before this call to take
        // effect.
        request.into(imageView);
    }

    /**
     * Same rounded request, but with no loading or error image set.
     */
    public void ImageLoadNoDef(Context context, String url, int width, ImageView imageView) {
        DrawableTypeRequest<String> request = imageLoad(context, url, width, 0, 0);
        request.into(imageView);
    }

    // 圆角图片加载
    public void ImageLoad(Context context, int url, int width, ImageView imageView, int w, int y) {
        // w and y become an explicit decode size only when both are positive.
        DrawableTypeRequest<Integer> request = imageLoad(context, url, width, w, y);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void ImageLoadNoDef(Context context, int url, int width, ImageView imageView, int w, int y) {
        DrawableTypeRequest<Integer> request = imageLoad(context, url, width, w, y);
        request.into(imageView);

    }

    // 圆角图片加载
    public void ImageLoad(Context context, File url, int width, ImageView imageView) {
        DrawableTypeRequest<File> request = imageLoad(context, url, width, 0, 0);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void ImageLoadNoDef(Context context, File url, int width, ImageView imageView) {
        DrawableTypeRequest<File> request = imageLoad(context, url, width, 0, 0);
        request.into(imageView);
    }


    // 圆角图片加载
    public void ImageLoad(Context context, File url, int width, ImageView imageView, int w, int y) {
        DrawableTypeRequest<File> request = imageLoad(context, url, width, w, y);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void ImageLoadNoDef(Context context, File url, int width, ImageView imageView, int w, int y) {
        DrawableTypeRequest<File> request = imageLoad(context, url, width, w, y);
        request.into(imageView);

    }

    // 圆角图片加载
    public void ImageLoad(Context context, int url, int width, ImageView imageView) {
        // Resource-id version of the rounded load at the view's own size.
        DrawableTypeRequest<Integer> request = imageLoad(context, url, width, 0, 0);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void ImageLoadNoDef(Context context, int url, int width, ImageView imageView) {
        DrawableTypeRequest<Integer> request = imageLoad(context, url, width, 0, 0);
        request.into(imageView);
    }

    // 圆角图片加载
    public void ImageLoad(Context context, String url, int width, ImageView imageView, int w, int y) {
        DrawableTypeRequest<String> request = imageLoad(context, url, width, w, y);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void ImageLoadNoDef(Context context, String url, int width, ImageView imageView, int w, int y) {
        DrawableTypeRequest<String> request = imageLoad(context, url, width, w, y);
        request.into(imageView);
    }


    // 高斯模糊图片加载
    public void ImageLoad(Context context, String url, ImageView imageView) {
        // Uses the blur builder with no size limit, and unlike the rounded and circle loaders it
        // sets no placeholder or error image.
        imageLoad(context, url, 0, 0).into(imageView);
    }


    // 高斯模糊图片加载
    public void ImageLoad(Context context, String url, ImageView imageView, int w, int y) {
        // w and y limit the decoded size only when both are positive.
        imageLoad(context, url, w, y).into(imageView);
    }

    // 圆形图片加载
    public void imageCircleLoad(Context context, String url, ImageView imageView) {
        // Circle crop at the view's own size, with the loading and error images set before into
        // starts the request.
        DrawableTypeRequest<String> request = imageCircleLoad(context, url, 0, 0);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    /**
     * Circle crop with no loading or error image set.
     */
    public void imageCircleLoadNoDef(Context context, String url, ImageView imageView) {
        DrawableTypeRequest<String> request = imageCircleLoad(context, url, 0, 0);
        request.into(imageView);
    }

    // 圆形图片加载
    public void imageCircleLoad(Context context, String url, ImageView imageView, int w, int y) {
        DrawableTypeRequest<String> request = imageCircleLoad(context, url, w, y);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void imageCircleLoadNoDef(Context context, String url, ImageView imageView, int w, int y) {
        DrawableTypeRequest<String> request = imageCircleLoad(context, url, w, y);
        request.into(imageView);
    }

    // 圆形图片加载
    public void imageCircleLoad(Context context, int url, ImageView imageView) {
        DrawableTypeRequest<Integer> request = imageCircleLoad(context, url, 0, 0);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void imageCircleLoadNoDef(Context context, int url, ImageView imageView) {
        DrawableTypeRequest<Integer> request = imageCircleLoad(context, url, 0, 0);
        request.into(imageView);
    }

    // 圆形图片加载
    public void imageCircleLoad(Context context, int url, ImageView imageView, int w, int y) {
        DrawableTypeRequest<Integer> request = imageCircleLoad(context, url, w, y);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void imageCircleLoadNoDef(Context context, int url, ImageView imageView, int w, int y) {
        DrawableTypeRequest<Integer> request = imageCircleLoad(context, url, w, y);
        request.into(imageView);
    }



    /**
     * File version of the circle load, sized by the view.
     */
    public void imageCircleLoad(Context context, File url, ImageView imageView) {
        DrawableTypeRequest<File> request = imageCircleLoad(context, url, 0, 0);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void imageCircleLoadNoDef(Context context, File url, ImageView imageView) {
        DrawableTypeRequest<File> request = imageCircleLoad(context, url, 0, 0);
        request.into(imageView);
    }

    // 圆形图片加载
    public void imageCircleLoad(Context context, File url, ImageView imageView, int w, int y) {
        DrawableTypeRequest<File> request = imageCircleLoad(context, url, w, y);
        request.placeholder(R.mipmap.img_loading);
        request.error(R.mipmap.img_loading_error);
        request.into(imageView);
    }

    public void imageCircleLoadNoDef(Context context, File url, ImageView imageView, int w, int y) {
        DrawableTypeRequest<File> request = imageCircleLoad(context, url, w, y);
        request.into(imageView);
    }


    // 圆角图片加载
    public DrawableTypeRequest<String> imageLoad(Context context, String url, int width, int w, int y) {

        // Glide resolves the string model as a URI or file path.
        DrawableTypeRequest<String> request = Glide.with(context).load(url);

        // Adds a thumbnail pass requested at the full request size.
        request.thumbnail(sizeMultiplier);

        // Both dimensions must be positive. For example, (200, 0) applies no override, and Glide
        // sizes the image to the target instead.
        if (w > 0 && y > 0) {
            request.override(w, y);
        }

        // Any non-zero width, negative values included, applies FitCenter and then
        // GlideRoundTransform with that value, in that order. A width of 0 shows the image without
        // that step.
        if (width != 0) {
            request.transform(new FitCenter(context), new GlideRoundTransform(context, width));
        }


        // ALL keeps both the original data and the transformed result on disk, so a repeat load
        // with the same transform can skip both the fetch and the transform.
        request.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Returned unstarted so callers can add placeholders before calling into.
        return request;

    }

    // 圆角图片加载
    public DrawableTypeRequest<Integer> imageLoad(Context context, int url, int width, int w, int y) {

        // Loads from an Android resource id such as an R.mipmap entry; the steps match the string
        // builder.
        DrawableTypeRequest<Integer> request = Glide.with(context).load(url);

        request.thumbnail(sizeMultiplier);

        if (w > 0 && y > 0) {
            request.override(w, y);
        }

        if (width != 0) {
            request.transform(new FitCenter(context), new GlideRoundTransform(context, width));
        }


        request.diskCacheStrategy(DiskCacheStrategy.ALL);

        return request;
    }


    // 圆角图片加载
    public DrawableTypeRequest<File> imageLoad(Context context, File url, int width, int w, int y) {

        // File model; same thumbnail, size, rounding and cache steps as the string builder.
        DrawableTypeRequest<File> request = Glide.with(context).load(url);

        request.thumbnail(sizeMultiplier);

        if (w > 0 && y > 0) {
            request.override(w, y);
        }

        if (width != 0) {
            request.transform(new FitCenter(context), new GlideRoundTransform(context, width));
        }

        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        return request;
    }

    //圆型图片加载
    public DrawableTypeRequest<String> imageCircleLoad(Context context, String url, int w, int h) {

        DrawableTypeRequest<String> request = Glide.with(context).load(url);

        request.thumbnail(sizeMultiplier);


        // Same both-positive rule as the rounded builders; otherwise the target decides the size.
        if (w > 0 && h > 0) {
            request.override(w, h);
        }

        // FitCenter first scales the image into the target box, then CropCircleTransformation cuts
        // a circle from that result.
        request.bitmapTransform(new FitCenter(context), new CropCircleTransformation(context));


        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        return request;
    }

    //圆型图片加载
    public DrawableTypeRequest<Integer> imageCircleLoad(Context context, int url, int w, int h) {

        DrawableTypeRequest<Integer> request = Glide.with(context).load(url);

        request.thumbnail(sizeMultiplier);


        if (w > 0 && h > 0) {
            request.override(w, h);
        }

        request.bitmapTransform(new FitCenter(context), new CropCircleTransformation(context));

        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        return request;
    }


    //圆型图片加载
    public DrawableTypeRequest<File> imageCircleLoad(Context context, File url, int w, int h) {

        DrawableTypeRequest<File> request = Glide.with(context).load(url);

        request.thumbnail(sizeMultiplier);


        if (w > 0 && h > 0) {
            request.override(w, h);
        }

        request.bitmapTransform(new FitCenter(context), new CropCircleTransformation(context));

        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        return request;
    }


    // 高斯模糊图片加载
    public DrawableTypeRequest<String> imageLoad(Context context, String url, final int w, final int h) {
        // Blur builder used by the three-argument and five-argument ImageLoad overloads, with no
        // rounding or thumbnail pass.
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Fades the loaded image in over the view's previous content.
        request.crossFade();
        if (w > 0 && h > 0) {
            request.override(w, h);
        }
        // The wasabeef BlurTransformation takes radius 23 and sampling 4, so the bitmap is scaled
        // down fourfold before the radius-23 blur is applied.
        request.bitmapTransform(new BlurTransformation(context, 23, 4));

        return request;
    }
}
