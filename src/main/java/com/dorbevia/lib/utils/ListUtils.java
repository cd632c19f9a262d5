/*
 * Prepares purchase and gift lists for display by marking the items flagged as default. Commodity
 * entities get click state and position-based discount labels, and gift beans get selection state.
 * The setter methods change the entities inside the list they are given rather than copying them,
 * and a null list gives back a new empty list.
 */
package com.dorbevia.lib.utils;

import android.content.Context;

import com.dorbevia.lib.R;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.GiftListEntity;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static List<CommodityEntity> setSelectCommodityEntity (Context context, List<CommodityEntity> mCommodityEntityList) {
        CommodityEntity commodityEntity;
        // The returned empty list is a new object, so a caller that ignores the return value still
        // holds null.
        if (mCommodityEntityList == null) {
            mCommodityEntityList = new ArrayList<>();
            return mCommodityEntityList;
        }

        if (mCommodityEntityList.isEmpty()) {
            return mCommodityEntityList;
        }

        for (int i = 0; i < mCommodityEntityList.size(); i++) {
            commodityEntity = mCommodityEntityList.get(i);
            // Every item flagged default is marked clicked, not only the first. Unflagged items
            // keep whatever click state they had.
            if (commodityEntity.ispDefault()) {
                commodityEntity.setClick(true);
            }

            // The discount label depends only on position. Index 0 gets an empty label, 1 gets the
            // free string plus :50% and 2 gets the free string plus :75%, while items from index 3
            // on keep their label.
            if (i == 0) {
                commodityEntity.setDiscount("");
            } else if (i == 1) {
                commodityEntity.setDiscount(context.getResources().getString(R.string.free) + ":50%");
            } else if (i == 2) {
                commodityEntity.setDiscount(context.getResources().getString(R.string.free) + ":75%");
            }
        }

        return mCommodityEntityList;
    }

    public static CommodityEntity getSelectCommodityEntity(List<CommodityEntity> commodityEntityList) {
        CommodityEntity selectCommodityEntity = null;
        if (commodityEntityList == null || commodityEntityList.isEmpty()) {
            return null;
        }

        // Returns the first item flagged default, or null when no item is.
        for (int i = 0; i < commodityEntityList.size(); i++) {
            if (commodityEntityList.get(i).ispDefault()) {
                selectCommodityEntity = commodityEntityList.get(i);
                break;
            }
        }

        if (selectCommodityEntity != null) {
            return  selectCommodityEntity;
        }

        return null;
    }


    public static List<GiftListEntity.GiftListBean> setSelectGiftListBean(List<GiftListEntity.GiftListBean> giftListBeanList) {
        if (giftListBeanList == null) {
            giftListBeanList = new ArrayList<>();
            return giftListBeanList;
        }

        if (giftListBeanList.isEmpty()) {
            return giftListBeanList;
        }

        GiftListEntity.GiftListBean giftListBean;
        // Only the first gift flagged default is selected, because the loop stops there. The
        // selection state of the other items is not touched.
        for (int i = 0; i < giftListBeanList.size(); i++) {
            giftListBean = giftListBeanList.get(i);
            if (giftListBean.isgDefault()) {
                giftListBean.setSelection(true);
                break;
            }
        }

        return giftListBeanList;
    }
}
