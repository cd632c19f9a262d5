/*
 * Lets the banner widget load its pages with Fresco. Each page view is a new SimpleDraweeView, and
 * each path is shown through FrescoUtils.showFilletPic with the value 5.0F.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.utils.FrescoUtils;
import com.youth.banner.loader.ImageLoaderInterface;

public class FrescoImageLoader implements ImageLoaderInterface<SimpleDraweeView> {

    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        // A path that is not a String, such as an Integer resource id, throws ClassCastException
        // here.
        FrescoUtils.showFilletPic(context, (String) path, imageView, 5.0F);
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
