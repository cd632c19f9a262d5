/*
 * Sets up Fresco SimpleDraweeView instances for display. Most loaders first call setDefault to set
 * placeholder, failure and overlay images, then may install RoundingParams for rounded corners, a
 * circle or a border, and finally hand the view a URI so Fresco fetches and draws the image. All
 * settings go onto the view's own hierarchy, so a reused view keeps whatever an earlier call set
 * until a later call replaces it. showUrlBlur instead builds an ImageRequest with a blur
 * postprocessor and installs a new controller. getImgUrl is a separate string helper that builds
 * suffixed image URLs.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorbevia.lib.R;

/**
 * fresco 图片加载框架工具类
 */

public class FrescoUtils {

    /**
     * 加载资源图片
     * @param resId 资源id
     */
    public static void loadResPic(Context context, SimpleDraweeView draweeView, int resId) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resId);
        draweeView.setImageURI(uri);
    }

//    加载基础
    public static void showBasicPic(Context context, Uri uri, SimpleDraweeView draweeView) {
        // Placeholder and failure image are both default_img and the overlay is cleared. Rounding
        // params are not reset, so a view rounded earlier by showFilletPic or showCirclePic stays
        // rounded.
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        draweeView.setImageURI(uri);
    }

//    加载基础
    public static void showBasicPic(Context context, String url, SimpleDraweeView draweeView) {
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        draweeView.setImageURI(uri);
    }

//    加载基础遮罩实例
    public static void showBasicPic(Context context, String url, SimpleDraweeView draweeView, boolean setMask) {
        // A true setMask makes setDefault place the bg_mask_30 drawable over the image as an
        // overlay.
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, setMask, R.mipmap.default_img, R.mipmap.default_img);
        draweeView.setImageURI(uri);
    }

//    加载基础
    public static void showBasicPic(Context context, String url, SimpleDraweeView draweeView, int placeImage, int failureImage) {
        // The caller supplies both the placeholder and the failure drawable ids, and no overlay is
        // set.
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, false, placeImage, failureImage);
        draweeView.setImageURI(uri);
    }

//    加载圆角头像
    public static void showFilletPic(Context context, String url, SimpleDraweeView draweeView, float corner) {
        // A null url skips all setup and passes null straight to setImageURI. Placeholder, overlay
        // and rounding left by earlier calls therefore stay as they were.
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        // corner is in dp and is converted to pixels by SizeUtils.dp2px, and the result becomes
        // the radius of all four corners. setRoundAsCircle(false) keeps corner rounding instead of
        // a circle.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(SizeUtils.dp2px(corner));
        roundingParams.setRoundAsCircle(false);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

//    加载圆角头像
    public static void showFilletPic(Context context, int resource, SimpleDraweeView draweeView, float corner) {
        // This overload makes no setDefault call, so the placeholder, failure image and overlay
        // stay as the view already had them.
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resource);
        draweeView.setImageURI(uri);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(SizeUtils.dp2px(corner));
        roundingParams.setRoundAsCircle(false);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //    加载圆角头像
    public static void showFilletPic(Context context, String url, SimpleDraweeView draweeView, float corner, boolean setBorder) {
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        // setBorder also acts as the mask flag. When true, setDefault adds the bg_mask_30 overlay,
        // and a 1dp border in the black_title color is drawn.
        setDefault(context, draweeView, setBorder, R.mipmap.default_img, R.mipmap.default_img);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(SizeUtils.dp2px(corner));
        roundingParams.setRoundAsCircle(false);
        if (setBorder) {
            roundingParams.setBorder(context.getResources().getColor(R.color.black_title), SizeUtils.dp2px(1f));
        }
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //    加载圆角头像
    public static void showFilletPic(Context context, String url, SimpleDraweeView draweeView, float corner, float borderWidth, int borderColor) {
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        // The border is added only for a positive borderWidth, so 0 or a negative value means no
        // border. borderWidth is in dp and goes through SizeUtils.dp2px. borderColor is passed to
        // setBorder as a color int, not a resource id.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(SizeUtils.dp2px(corner));
        if (borderWidth > 0) {
            roundingParams.setBorder(borderColor, SizeUtils.dp2px(borderWidth));
        }
        roundingParams.setRoundAsCircle(false);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //    加载圆角头像
    public static void showFilletPic(Context context, Uri uri, SimpleDraweeView draweeView, float corner, float borderWidth, int borderColor) {
        // This Uri overload has no null check, so the uri goes to the view as given.
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(SizeUtils.dp2px(corner));
        if (borderWidth > 0) {
            roundingParams.setBorder(borderColor, SizeUtils.dp2px(borderWidth));
        }
        roundingParams.setRoundAsCircle(false);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //加载圆形头像
    public static void showCirclePic(Context context, String url, SimpleDraweeView draweeView) {
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        // The radius of 0 plays no part here, because setRoundAsCircle(true) makes Fresco clip the
        // image to a circle fitted to the view.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //加载圆形头像
    public static void showCirclePic(Context context, Uri uri, SimpleDraweeView draweeView) {
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //加载圆形头像
    public static void showCirclePic(Context context, String url, SimpleDraweeView draweeView, boolean setMask) {
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        // setMask adds the bg_mask_30 overlay on top of the circular image.
        setDefault(context, draweeView, setMask, R.mipmap.default_img, R.mipmap.default_img);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

//    加载圆形头像
    public static void showCirclePic(Context context, String url, SimpleDraweeView draweeView, int defaultImg) {
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        // defaultImg replaces only the placeholder, and the failure image stays default_img.
        setDefault(context, draweeView, false, defaultImg, R.mipmap.default_img);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //加载圆形头像
    public static void showCirclePic(Context context, String url, SimpleDraweeView draweeView, float borderWidth, int borderColor) {
        if (url == null) {
            draweeView.setImageURI(url);
            return;
        }
        Uri uri = Uri.parse(url);
        setDefault(context, draweeView, false, R.mipmap.default_img, R.mipmap.default_img);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(0);
        // The border is drawn only for a positive borderWidth. It follows the circle outline
        // because roundAsCircle is set on the same params.
        if (borderWidth > 0) {
            roundingParams.setBorder(borderColor, SizeUtils.dp2px(borderWidth));
        }
        roundingParams.setRoundAsCircle(true);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(uri);
    }

    //加载图片的模糊效果
    public static void showUrlBlur(Context context, String imgUri, SimpleDraweeView imageView, int radius, int iter) {
        // radius and iter go to IterativeBoxBlurPostProcessor, which blurs the decoded bitmap by
        // applying a box blur of that radius iter times. Larger values of either give a stronger
        // blur.
        Uri uri = Uri.parse(imgUri);
        setDefault(context, imageView, false, R.mipmap.default_img, R.mipmap.default_img);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new IterativeBoxBlurPostProcessor(radius, iter)) //模糊处理
                .build();

        // The blur lives in the ImageRequest, so the image must be installed through a controller
        // built here; setImageURI alone would not apply the postprocessor. setOldController lets
        // Fresco reuse the view's current controller.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .build();
        imageView.setController(controller);
    }

    /**
     * 设置默认水印图片
     *
     * @param simpleDraweeView 默认图片控件
     * @param setMask 是否设置遮罩
     * @param defaultImg 默认图片
     * @param failureImg 加载失败图片
     */
    public static void setDefault(Context context, SimpleDraweeView simpleDraweeView, boolean setMask, int defaultImg, int failureImg) {
        // defaultImg and failureImg are drawable resource ids. The same hierarchy object is
        // changed in place, so these images remain for later loads on this view.
        simpleDraweeView.getHierarchy().setPlaceholderImage(defaultImg);
        simpleDraweeView.getHierarchy().setFailureImage(failureImg);
        // The overlay is set or cleared here, so a reused view drops a mask from an earlier call
        // when setMask is false.
        if (setMask) {
            simpleDraweeView.getHierarchy().setOverlayImage(context.getResources().getDrawable(R.drawable.bg_mask_30));
        } else {
            simpleDraweeView.getHierarchy().setOverlayImage(null);
        }
    }

    /**
     * 在地址后拼接结尾与扩展名
     * @param imgUrl 图片原地址
     * @param suffix 结尾
     * @return 新的图片地址
     */
    public static String getImgUrl(String imgUrl, String suffix) {
        // URLs containing female.png or male.png are returned unchanged, so no suffix is added to
        // those images.
        if (imgUrl.contains("female.png") || imgUrl.contains("male.png")) {
            return imgUrl;
        }

        // Appends suffix and then the text after the last dot. For example, "a/b.jpg" with suffix
        // "_s." gives "a/b.jpg_s.jpg". A URL without a dot appends the whole URL again. A null
        // imgUrl throws before this line.
        String[] strings = imgUrl.split("\\.");
        imgUrl = imgUrl + suffix + strings[strings.length - 1];
        L.i(FrescoUtils.class, "image url is : " + imgUrl);
        return imgUrl;
    }
}
