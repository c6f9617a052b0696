/*
 * Loads images into ImageViews through Glide, with one static helper per kind of picture. Each
 * display method builds RequestOptions naming the drawable to show while loading (placeholder),
 * for a null source (fallback) and after a failed load (error). Some also add a CircleCrop or
 * RoundedCorners transform. The request is then handed to Glide, which finishes it asynchronously.
 * Many helpers share getGlideOptions, which uses one drawable for all three states; the class
 * keeps no state, and get alone loads synchronously and returns a Bitmap.
 */
package com.example.marketvertify.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.marketvertify.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoaderUtils {

    /**
     * 指定占位图和错误图的图片加载
     */
    public static void display(Context context, ImageView imageView, String imageUrl, int placeholderId, int errorId) {
        // Every helper that takes an ImageView rejects a null one here with
        // IllegalArgumentException before any Glide request is built; context is not checked.
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        // The placeholder id shows while loading. errorId serves as both fallback (null url) and error
        // (failed load), so those two cases look the same.
        RequestOptions requestOptions = RequestOptions.placeholderOf(placeholderId).fallback(errorId).error(errorId);

        Glide.with(context).load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Builds a fresh RequestOptions in which one drawable id serves as placeholder, as fallback
     * for a null model and as error image. For example,
     * getGlideOptions(R.drawable.default_rectangle) shows that rectangle while loading, for a null
     * url and after a failure.
     */
    public static RequestOptions getGlideOptions(int id) {
        RequestOptions options = new RequestOptions()
                .placeholder(id)
                .fallback(id)
                .error(id);
        return options;
    }

    /**
     * 小图片加载
     */
    public static void display(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        //加载统一默认图
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.default_squre_small))
                .into(imageView);
    }

    /**
     * 显示自适应图片
     */

    public static void displayNoCrop(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // No RequestOptions are applied, so this load sets no placeholder, fallback or error
        // drawable.
        Glide.with(context).load(imageUrl).into(imageView);
    }

    /**
     * 文件直接加载
     */
    public static void display(Context context, ImageView imageView, File file) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        //加载统一默认图
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.ic_image_loading)
                .fallback(R.drawable.ic_empty_picture)
                .error(R.drawable.ic_empty_picture);

        Glide.with(context).load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 显示无裁剪大图
     */
    public static void displaySquareBig(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // No fallback is set, so for a null url Glide shows the error drawable, which here is the
        // same big square image.
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.default_squre_big)
                .error(R.drawable.default_squre_big);
        Glide.with(context).load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 长方形图片加载
     */
    public static void displayRectangle(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The rectangle and long-rectangle helpers differ only in the drawable passed to
        // getGlideOptions; none adds a transform, so scaling follows the ImageView's scaleType.
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.default_rectangle))
                .into(imageView);
    }

    /**
     * 长方形图片加载
     */
    public static void displayRectangle8_5(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.default_rectangle_8_5))
                .into(imageView);
    }

    /**
     * 长方形图片加载
     */
    public static void displayRectangle5_6(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.default_rectangle_5_6))
                .into(imageView);
    }

    /**
     * 长条状图片加载
     */
    public static void displayLongRectangle(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.presell_item_bg))
                .into(imageView);
    }

    /**加载小图
     */
    public static void displaySmall(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        //正方形图片
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.default_squre_small))
                .thumbnail(0.5f)
                .into(imageView);

    }

    /**
     * 加载大图
     */
    public static void displayBigPhoto(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The loading icon stays in place for a null url and after a failed load too, since
        // getGlideOptions uses it for all three states.
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.ic_image_loading))
                .into(imageView);
    }


    /**
     * 圆形裁剪图片加载
     */
    public static void displayRound(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.default_round)
                .error(R.drawable.default_round);
        // The second apply merges the CircleCrop into the options from the first, so both take
        // effect; only the loaded bitmap is cropped, not the placeholder or error drawable.
        Glide.with(context).load(imageUrl)
                .apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

    }

    /**
     * 长条图片加载，rgb 参数未使用
     */
    public static void displayLongRectRadius(Context context, ImageView imageView, String url, int rgb) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // No transform is applied here, so the loaded image keeps its own shape even though the
        // round default drawable is shown for all three states.
        Glide.with(context).load(url)
                .apply(getGlideOptions(R.drawable.default_round))
                .into(imageView);
    }

    /***
     * 消息中心系统消息图片
     */
    public static void displaySystemMessageImg(Context context, ImageView imageview, String imageUrl, int radius) {
        if (imageview == null) {
            throw new IllegalArgumentException("argument error");
        }
        // RoundedCorners takes radius in pixels and throws IllegalArgumentException when it is
        // zero or negative, so callers must pass a positive value.
        Glide.with(context).load(imageUrl)
                .apply(getGlideOptions(R.drawable.system_message_bg))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageview);
    }

    /**
     * 头像加载
     */
    public static void displayHeadImg(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.default_head_img)
                .error(R.drawable.default_head_img);
        // Same pattern as displayRound, but with the default head image as placeholder and error
        // drawable.
        Glide.with(context).load(imageUrl)
                .apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 市场头像加载
     */
    public static void displayMarketImg(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.market_no_head)
                .error(R.mipmap.market_no_head);
        // The placeholder and error image here come from a mipmap resource rather than a drawable.
        Glide.with(context).load(imageUrl)
                .apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 商品圆形图片加载
     */
    public static void displayGoodsRoundImg(Context context, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.default_round)
                .error(R.drawable.default_round);
        // Same options and CircleCrop transform as displayRound.
        Glide.with(context).load(imageUrl)
                .apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * Blocks the calling thread until the full-resolution bitmap is decoded. Glide's future throws
     * if get is called on the main thread, and load failures arrive as ExecutionException.
     */
    public static Bitmap get(Context context, String url) throws ExecutionException, InterruptedException {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
    }

}
