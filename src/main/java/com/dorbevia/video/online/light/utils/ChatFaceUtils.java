/*
 * Turns a chat message that is exactly one face token, such as "[hi]", into a Spanned that shows
 * the matching drawable. A static table pairs each token with a drawable id. str2Face looks the
 * token up and builds an HTML img tag whose src is that numeric resource id. Html.fromHtml then
 * passes the src to ImgGetter, which parses it back into an id and loads the drawable. isHaveFace
 * uses the same exact-match lookup, so callers can test a message before calling getSpanned.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.dorbevia.lib.entity.FaceEntity;
import com.dorbevia.lib.utils.SizeUtils;
import com.dorbevia.video.online.light.R;

import java.util.ArrayList;
import java.util.List;

public class ChatFaceUtils {

    private static final String HI = "[hi]";
    private static final String TONGUE = "[tongue]";
    private static final String KISS = "[kiss]";
    private static final String LOVE = "[love]";
    private static final String LOVELY = "[lovely]";
    private static final String DIZZY = "[dizzy]";
    private static final String SLEEPY = "[sleepy]";
    private static final String CRYING = "[crying]";
    private static final String YI_TOOTH = "[yi_tooth]";
    private static final String EMBARRASSED = "[embarrassed]";
    private static final String KHAN = "[khan]";
    private static final String SORRY = "[sorry]";
    private static final String KNOWLEDGE = "[knowledge]";
    private static final String LIKE = "[like]";
    private static final String HAPPY = "[happy]";
    private static final String WOW = "[wow]";
    private static final String SOME_GIFT = "[some_gift]";
    private static final String AWESOME = "[awesome]";
    private static final String UFROM = "[ufrom]";
    private static final String HANDSOM = "[handsom]";
    /**
     * Filled once by the static block in display order. getFacesList returns this same list, so
     * any change a caller makes affects every later lookup.
     */
    private static List<FaceEntity> faceList = new ArrayList<>();

    private ChatFaceUtils() {

    }

    static {
        faceList.add(new FaceEntity(R.drawable.hi, HI));
        faceList.add(new FaceEntity(R.drawable.tongue, TONGUE));
        faceList.add(new FaceEntity(R.drawable.kiss, KISS));
        faceList.add(new FaceEntity(R.drawable.love, LOVE));
        faceList.add(new FaceEntity(R.drawable.lovely, LOVELY));
        faceList.add(new FaceEntity(R.drawable.dizzy, DIZZY));
        faceList.add(new FaceEntity(R.drawable.sleepy, SLEEPY));
        faceList.add(new FaceEntity(R.drawable.crying, CRYING));
        faceList.add(new FaceEntity(R.drawable.yi_tooth, YI_TOOTH));
        faceList.add(new FaceEntity(R.drawable.embarrassed, EMBARRASSED));
        faceList.add(new FaceEntity(R.drawable.khan, KHAN));
        faceList.add(new FaceEntity(R.drawable.sorry, SORRY));
        faceList.add(new FaceEntity(R.drawable.knowledge, KNOWLEDGE));
        faceList.add(new FaceEntity(R.drawable.like, LIKE));
        faceList.add(new FaceEntity(R.drawable.happy, HAPPY));
        faceList.add(new FaceEntity(R.drawable.wow, WOW));
        faceList.add(new FaceEntity(R.drawable.some_gift, SOME_GIFT));
        faceList.add(new FaceEntity(R.drawable.awesome, AWESOME));
        faceList.add(new FaceEntity(R.drawable.ufrom, UFROM));
        faceList.add(new FaceEntity(R.drawable.handsom, HANDSOM));
    }


    /**
     * Matches the whole string with equals, so "[hi] there" finds no entry. For "[hi]" the result
     * is an img tag whose src is the decimal value of R.drawable.hi.
     */
    private static String str2Face(String str) {
        FaceEntity faceEntity = null;
        for (FaceEntity entity : faceList) {
            if (entity.getCharacter().equals(str)) {
                faceEntity = entity;
                break;
            }
        }
        return "<img  src='" + faceEntity.getFaceId() + "'>";
    }

    /**
     * Html.fromHtml calls this for each img tag, and the src string it receives is the resource id
     * that str2Face wrote.
     */
    static class ImgGetter implements Html.ImageGetter {
        Context context;

        ImgGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String faceId) {
            int id = Integer.parseInt(faceId);
            Drawable d = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                d = context.getResources().getDrawable(id, null);
            }

            // Every face is drawn in a fixed 100 by 100 dp box, converted to pixels by SizeUtils,
            // whatever the drawable's own size.
            d.setBounds(0, 0, SizeUtils.dp2px(100), SizeUtils.dp2px(100));
            return d;
        }
    }

    public static List<FaceEntity> getFacesList() {
        return faceList;
    }

    public static Spanned getSpanned(Context context, String str) {
        // Passing null as the tag handler means only the tags that Html itself understands are
        // processed.
        return Html.fromHtml(str2Face(str), new ImgGetter(context), null);
    }

    /**
     * True when the whole text is one face token, the only form str2Face can render.
     */
    public static boolean isHaveFace(String content) {
        // Runs the same exact-match scan as str2Face over the whole face table.
        for (FaceEntity entity : faceList) {
            if (entity.getCharacter().equals(content)) {
                return true;
            }
        }
        return false;
    }
}
