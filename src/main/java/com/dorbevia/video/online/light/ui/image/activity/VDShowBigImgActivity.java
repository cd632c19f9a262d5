/*
 * Shows a swipeable full-screen pager of images passed in through the intent, together with the
 * other user's id, profile fields and a source code. init builds one fragment per image, opens the
 * requested page, and updates the page counter and caption whenever scrolling comes to rest. The
 * say-hi state is read from a shared singleton. A say-hi click goes through the presenter, which
 * calls back onSayHiSuccess to switch buttons and store the new state. The chat button opens a
 * chat with a contact built from the intent's extras.
 */
package com.dorbevia.video.online.light.ui.image.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.adapter.BasePagerAdapter;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.ImageEntity;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.ui.image.contract.VDShowBigImageContract;
import com.dorbevia.video.online.light.ui.image.fragment.VDShowBigImgFragment;
import com.dorbevia.video.online.light.ui.image.presenter.VDShowBigImagePresenter;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.utils.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

public class VDShowBigImgActivity extends BaseActivity<VDShowBigImagePresenter> implements VDShowBigImageContract.View {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.show_big_img_page_tv)
    CommonTextView showBigImgPageTv;
    @BindView(R.id.show_big_img_all_page_tv)
    CommonTextView showBigImgAllPageTv;
    @BindView(R.id.big_img_content_tv)
    CommonTextView bigImgContentTv;
    @BindView(R.id.other_space_say_hi_img)
    ImageView otherSpaceSayHiImg;
    @BindView(R.id.show_big_img_say_hi_btn)
    LinearLayout showBigImgSayHiBtn;
    @BindView(R.id.show_big_img_go_chat_btn)
    ImageView showBigImgGoChatBtn;

    /**
     * 0 means say-hi is active, 1 means say-hi is greyed and clicks on it are ignored, and 2 means
     * the chat button replaces say-hi. It stays 0 when source is 1.
     */
    private int sayHiStatus;
    private long otherUserId;

    /**
     * Packs every argument under the extra keys that init reads. dataBeans must be non-empty and
     * position must be a valid index, because init calls dataBeans.get(position) and iterates the
     * list.
     */
    public static void jumpShowBigImgActivity(Context context, ArrayList<ImageEntity> dataBeans, long otherId, int position, int type
            , int source, String nickName, String icon, int sex) {

        Intent intent = new Intent(context, VDShowBigImgActivity.class);
        intent.putExtra("data", dataBeans);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("icon", icon);
        intent.putExtra("sex", sex);
        intent.putExtra("otherId", otherId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.vt_activity_show_big_img;
    }

    /**
     * Nothing is loaded here; all setup happens in init from the intent extras.
     */
    @Override
    protected void loadData() {


    }

    @Override
    protected void init(Bundle savedInstanceState) {


        List<Fragment> fragments = new ArrayList<>();
        // Source 1 only hides the say-hi button, leaving the chat button at its layout default and
        // sayHiStatus at 0.
        int source = getIntent().getIntExtra("source", 0);

        if (source == 1) {
            showBigImgSayHiBtn.setVisibility(View.GONE);
        } else {
            // Any status other than 0, 1 or 2 matches no case, so both buttons keep their layout
            // defaults.
            sayHiStatus = FileDownloadUtils.SimpleInterestImgList.getInstance().getSayHi();

            // Statuses 0 and 1 show say-hi, with the background of that status; status 2 shows
            // the chat button instead, as onSayHiSuccess does.
            switch (sayHiStatus) {
                case 0:
                    showBigImgGoChatBtn.setVisibility(View.GONE);
                    showBigImgSayHiBtn.setVisibility(View.VISIBLE);
                    showBigImgSayHiBtn.setBackground(getResources().getDrawable(R.drawable.register_btn_shape));
                    break;
                case 1:
                    showBigImgGoChatBtn.setVisibility(View.GONE);
                    showBigImgSayHiBtn.setVisibility(View.VISIBLE);
                    showBigImgSayHiBtn.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_23));

                    break;
                case 2:
                    showBigImgGoChatBtn.setVisibility(View.VISIBLE);
                    showBigImgSayHiBtn.setVisibility(View.GONE);
                    break;
            }
        }

        // The adapter gets the fragment list while it is still empty. The loop below fills it
        // before setAdapter attaches the adapter to the pager.
        BasePagerAdapter adapter = new BasePagerAdapter(fragments, getSupportFragmentManager());
        int type = getIntent().getIntExtra("type", 0);

        // Unchecked cast of the Serializable extra. If the extra is missing, the loop below fails
        // on a null list.
        final ArrayList<ImageEntity> dataBeans = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("data");
        otherUserId = getIntent().getLongExtra("otherId", 0);
        int position = getIntent().getIntExtra("position", 0);

        // Every fragment gets the same type, source, otherId and starting position, not its own
        // index.
        for (ImageEntity dataBean : dataBeans) {
            VDShowBigImgFragment fragment = new VDShowBigImgFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dataBean);
            bundle.putInt("type", type);
            bundle.putInt("source", source);
            bundle.putLong("otherId", otherUserId);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(adapter);
        // The start page is selected before the listener is created, so the listener's position
        // field starts from this page.
        viewPager.setCurrentItem(position);
        showBigImgAllPageTv.setText(dataBeans.size() + "");
        // The counter is one-based: opening at position 2 of 5 images shows 3 over 5.
        showBigImgPageTv.setText(getIntent().getIntExtra("position", 0) + 1 + "");

        bigImgContentTv.setText(dataBeans.get(position).getContent());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last page reported by onPageSelected. It starts at the page opened.
            private int position = viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                this.position = position;

            }

            // Labels change only once a swipe settles, using the page last passed to
            // onPageSelected. A swipe from page 0 to 1 records 1 there, and at idle the counter
            // shows 2 and the caption of image 1.
            @Override
            public void onPageScrollStateChanged(int state) {

                //静止
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ImageEntity imageEntity = dataBeans.get(position);
                    showBigImgPageTv.setText((position + 1) + "");
                    bigImgContentTv.setText(imageEntity.getContent());
                }
            }
        });
    }


    @OnClick({R.id.return_btn, R.id.show_big_img_say_hi_btn, R.id.show_big_img_go_chat_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.show_big_img_say_hi_btn:

                // Status 1 means say-hi was already sent by a non-VIP user, so further clicks do
                // nothing.
                if (sayHiStatus == 1) {
                    return;
                }
                // Reads otherId from the intent again; this is the same value init stored in
                // otherUserId.
                presenter.sayHi(getIntent().getLongExtra("otherId", 0));
                break;
            case R.id.show_big_img_go_chat_btn:

                String icon = getIntent().getStringExtra("icon");

                L.i(VDShowBigImgActivity.class, "icon  =  " + icon);
                // The contact combines otherUserId with the intent's nickname, icon and sex, plus
                // an empty last argument.
                MessageChatActivity.jumpMessageChatActivity(this, ContactFactory.createContact(otherUserId, getIntent().getStringExtra("nick_name"), icon, getIntent().getIntExtra("sex", 0), ""));
                break;
        }
    }

    /**
     * A VIP user moves to status 2 and gets the chat button. Anyone else stays on a greyed say-hi
     * at status 1. Either status is written to the singleton, so the next time this screen opens,
     * init restores it.
     */
    @Override
    public void onSayHiSuccess() {

        if (SpUtils.getVipStatus()) {
            showBigImgGoChatBtn.setVisibility(View.VISIBLE);
            showBigImgSayHiBtn.setVisibility(View.GONE);
            sayHiStatus = 2;
            FileDownloadUtils.SimpleInterestImgList.getInstance().setSayHi(2);
        } else {
            showBigImgGoChatBtn.setVisibility(View.GONE);
            showBigImgSayHiBtn.setVisibility(View.VISIBLE);
            showBigImgSayHiBtn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_radius_23));
            sayHiStatus = 1;
            FileDownloadUtils.SimpleInterestImgList.getInstance().setSayHi(1);
        }
    }
}
