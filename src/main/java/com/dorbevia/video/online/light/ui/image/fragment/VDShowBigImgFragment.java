/*
 * Shows one large image with its date and text, read from a serialized ImageEntity in the fragment
 * arguments, and handles the payment outcomes of VDShowBigImgContract.View. init reads the
 * arguments, fills the two text views and logs an image-view event. loadData then loads the image
 * URL through Fresco. On payment success, the entity's status is set to 1 and written into a
 * shared singleton list at the stored position. VIP and balance errors open dialogs that lead to
 * the VIP screen or to a diamond purchase.
 */
package com.dorbevia.video.online.light.ui.image.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.vip.activity.NewVipActivity;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.ImageEntity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.image.contract.VDShowBigImgContract;
import com.dorbevia.video.online.light.ui.image.presenter.VDShowBigImgPresenter;
import com.dorbevia.video.online.light.utils.FileDownloadUtils;

public class VDShowBigImgFragment extends BaseFragment<VDShowBigImgPresenter> implements VDShowBigImgContract.View {

    @BindView(R.id.show_big_img)
    SimpleDraweeView showBigImg;
    @BindView(R.id.show_big_img_date_tv)
    CommonTextView showBigImgDateTv;
    @BindView(R.id.show_big_img_content_tv)
    CommonTextView showBigImgContentTv;
    private ImageEntity imageEntity;
    private String url;
    private long otherUserId;
    /**
     * position indexes the entry in SimpleInterestImgList that is replaced after payment, and type
     * selects the event label in init.
     */
    private int type,position,source;

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        imageEntity = (ImageEntity) arguments.getSerializable("data");
        type = arguments.getInt("type");
        otherUserId = arguments.getLong("otherId");
        source = arguments.getInt("source");
        position = arguments.getInt("position");
        // Keeps only the text before the first space; for example, "A B" shows as "A". A value
        // with no space is shown whole, and a null createTime throws.
        showBigImgDateTv.setText(imageEntity.getCreateTime().split(" ")[0]);
        showBigImgContentTv.setText(imageEntity.getContent());
        // type 1 logs "image"; any other value, including 0 when the "type" key is missing, logs
        // "private image".
        if (type == 1){
            EventUtils.setShowImageEvent(getContext().getApplicationContext(),"image");
        }else {
            EventUtils.setShowImageEvent(getContext().getApplicationContext(),"private image");
        }
    }

    @Override
    protected void loadData() {
        // Switches the inherited load state to success right away, and the image then loads
        // through Fresco on its own.
        loadService.showSuccess();
        url = imageEntity.getImages();
        FrescoUtils.showBasicPic(getContext(),url,showBigImg);
    }


    @OnClick({R.id.show_big_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_big_img:
                break;
        }
    }

    @Override
    public void payPrivateImgSuccess() {
        loadService.showSuccess();
        // The updated entity replaces the entry at position in the shared singleton list, so later
        // reads at that index get status 1.
        imageEntity.setStatus(1);
        FileDownloadUtils.SimpleInterestImgList.getInstance().setData(position,imageEntity);
        DialogUtils.dismiss();
    }

    @Override
    public void onVipError(String message) {
        // The right button opens the VIP screen and closes the dialog, and cancel only closes it.
        DialogUtils.createDialog(getContext(), getString(R.string.vip_title), message,  getString(R.string.open_vip), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                NewVipActivity.jumpVipActivity(getContext());
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String message) {
        // Picking a commodity opens PayDialogActivity with the value 2 and the chosen entity,
        // while cancel dismisses the dialog.
        DialogUtils.createDiamondDialog(getActivity(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity entity) {
                PayDialogActivity.jumpPayDialogActivity(getActivity(), 2, entity);
                // Must come right after the activity is started, so that the slide-in animation
                // applies to that transition.
                getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_big_img;
    }
}
