/*
 * Runs a one-to-one chat screen for the Contact passed in the launching Intent under "data", and
 * finishes at once if none is given. initShowUI reads that contact first, and the recycler, QA and
 * listener setup after it all read the contact or the views it adjusts. User actions go to the
 * MessagePresenter, which reports back through the MessageContract.View callbacks, while EventBus
 * events on the main thread bring new messages or ask for a re-query. The flags isShowKeyBoard,
 * isShowVoice and isShowFace track which input area is open; hideVoiceAndFace, the back key and
 * touches on the list all use them to close those areas together.
 */
package com.dorbevia.video.online.light.ui.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.mall.gift.activity.GiftListActivity;
import com.torletor.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.UpdateMessageEvent;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.FaceEntity;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.GsonUtil;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.message.adapter.FaceAdapter;
import com.dorbevia.video.online.light.ui.message.adapter.MessageAdapter;
import com.dorbevia.video.online.light.ui.message.adapter.MessageAdapterItemClickListener;
import com.dorbevia.video.online.light.ui.message.adapter.QAAdapter;
import com.dorbevia.video.online.light.ui.message.contract.MessageContract;
import com.dorbevia.video.online.light.ui.message.entity.ExtraLink;
import com.dorbevia.video.online.light.ui.message.entity.QAEntity;
import com.dorbevia.video.online.light.ui.message.entity.QueryMessageEvent;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;
import com.dorbevia.video.online.light.ui.message.presenter.MessagePresenter;
import com.dorbevia.video.online.light.utils.ChatFaceUtils;
import com.dorbevia.video.online.light.utils.KeyboardUtil;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;
import com.dorbevia.video.online.light.view.sendvoiceview.SendVoiceView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>文件描述：消息页面<p>
 */
public class MessageActivity
	extends BaseActivity<MessagePresenter>
	implements MessageContract.View {
	
	@BindView(R.id.return_btn) ImageView returnBtn;
	@BindView(R.id.title_tv) CommonTextView titleTv;
	@BindView(R.id.title_layout) LinearLayout titleLayout;
	@BindView(R.id.message_recycler) RecyclerView messageRecycler;
	/**
	 * Backed by the messages list; results from queryMessage events are passed to it, and
	 * scrollRecyclerToBottom reads its item count.
	 */
	private MessageAdapter messageAdapter;
	private LinearLayoutManager messageRecyclerLayoutManager;
	@BindView(R.id.input_layout) ConstraintLayout inputLayout;
	
	@BindView(R.id.qa_issue_tv) CommonTextView qaIssueTv;
	@BindView(R.id.qa_answer_recycler) RecyclerView qaAnswerRecycler;
	private QAAdapter qaAnswerAdapter;
	/**
	 * Answer options parsed from the contact's extra; a tapped row's position indexes into this
	 * list.
	 */
	private List<String> qaAnswers;
	@BindView(R.id.qa_answer_layout) LinearLayout qaAnswerLayout;
	
	@BindView(R.id.message_et) EditText messageEt;
	@BindView(R.id.send_message_btn) ImageView sendMessageBtn;
	
	@BindView(R.id.send_voice_btn) FrameLayout sendVoiceBtn;
	@BindView(R.id.send_voice_img) ImageView sendVoiceImg;
	@BindView(R.id.send_face_btn) FrameLayout sendFaceBtn;
	@BindView(R.id.send_face_img) ImageView sendFaceImg;
	@BindView(R.id.send_img_btn) FrameLayout sendImgBtn;
	@BindView(R.id.send_img_img) ImageView sendImgImg;
	@BindView(R.id.send_voice_call_btn) FrameLayout sendVoiceCallBtn;
	@BindView(R.id.send_voice_call_img) ImageView sendVoiceCallImg;
	@BindView(R.id.send_video_call_btn)
	FrameLayout sendVideoCallBtn;
	@BindView(R.id.send_video_call_img)
	ImageView sendVideoCallImg;
	@BindView(R.id.send_gift_btn)
	FrameLayout sendGiftBtn;
	@BindView(R.id.send_gift_img)
	ImageView sendGiftImg;
	/**
	 * Returns true and so consumes every touch, which means the click handler of any button given
	 * this listener never fires.
	 */
	private View.OnTouchListener onTouchListener = (view, motionEvent) -> true;
	
	@BindView(R.id.send_voice_layout) ConstraintLayout sendVoiceLayout;
	@BindView(R.id.face_recycler) RecyclerView faceRecycler;
	
	/**
	 * Updated only by the soft keyboard listener; hideVoiceAndFace reads it to decide whether
	 * there is a keyboard to close.
	 */
	private boolean isShowKeyBoard = false;
	
	/**
	 * Set when the voice panel is opened and cleared by hideVoiceAndFace; together with isShowFace
	 * it decides whether back closes a panel or leaves the screen.
	 */
	private boolean isShowVoice = false;
	private boolean isShowFace = false;
	
	@BindView(R.id.controller_layout) LinearLayout controllerLayout;
	@BindView(R.id.follow_btn)
	LinearLayout followBtn;
	@BindView(R.id.voice_view)
	SendVoiceView voiceView;
	/**
	 * Created empty in initMessageRecycler if not already set, then handed to the adapter.
	 */
	private List<Message> messages;
	private Contact contact;
	/**
	 * Parsed from the contact's extra JSON in initQARecycler and read again when an answer is
	 * tapped.
	 */
	private QAEntity qaEntity;
	/** The pending scrolls to the bottom, dropped when the screen is destroyed. */
	private final CompositeDisposable scrollDisposables = new CompositeDisposable();
	
	/**
	 * The extra key "data" must match the key initShowUI reads with getSerializableExtra.
	 */
	public static void jumpMessageActivity(Context context, Contact contact) {
		Intent intent = new Intent(context, MessageActivity.class);
		intent.putExtra("data", contact);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}
	
	/**
	 * initShowUI must come first because it loads contact, which the later steps and listeners
	 * use; if contact is missing, finish() is requested and initQARecycler returns early.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
		setUseEventBus();
		
		initShowUI();
		
		initMessageRecycler();
		
		initFaceRecycler();
		
		initQARecycler();
		
		initListener();
		
	}
	
	private void initListener() {
		
		// When the keyboard opens, the voice and face panels are closed with hideKeyboard false,
		// since the keyboard is the thing now on screen; the list is then scrolled so the latest
		// message stays visible above it.
		KeyboardUtil.addOnSoftKeyBoardVisibleListener(this, (isShow, keyboardHeight) -> {
			this.isShowKeyBoard = isShow;
			if(isShow){
				//如果是键盘显示的事件，不管当前功能页面是否显示，都必须隐藏掉
				hideVoiceAndFace(false);
				scrollRecyclerToBottom();
			}
			
		});
		
		messageEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// This sees the text before the edit, so afterTextChanged repeats the check on the
				// new text and sets the final icon: typing the first character gives length 0 here
				// and length 1 afterwards, ending on send_message_icon.
				if(messageEt.getText().length() == 0){
					sendMessageBtn.setImageResource(R.drawable.un_send_message_icon);
				}else{
					sendMessageBtn.setImageResource(R.drawable.send_message_icon);
				}
			}
			
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
			
				if(messageEt.getText().length() == 0){
					sendMessageBtn.setImageResource(R.drawable.un_send_message_icon);
				}else{
					sendMessageBtn.setImageResource(R.drawable.send_message_icon);
				}
			}
		});
		
		// Returning false lets the RecyclerView still handle the same touch, so scrolling and item
		// clicks keep working while panels close.
		messageRecycler.setOnTouchListener((view, motionEvent) -> {
			if(isShowFace || isShowKeyBoard || isShowVoice){
				//触摸RecyclerView,收起当前所有动作
				hideVoiceAndFace(true);
			}
			return false;
		});
		
		voiceView.setAudioFinishRecorderListener(new SendVoiceView.AudioFinishRecorderListener() {
			//上一次的录音状态
			private boolean lastStatus;
			
			// A successful recording is sent at once; the length is cut to whole seconds by the
			// int cast, so 3.9 s is sent as 3.
			@Override
			public void onFinish(float second, String filePath) {
				L.i(MessageActivity.class,"second is : "+second+", filePath is : "+filePath);
				//onFinish回调代表录音成功，则发送该语音
				presenter.sendVoiceMessage(contact.getOtherId(),filePath,(int)second);
			}
			
			@Override
			public void onCompleteUI(boolean status) {
				if(status == lastStatus){
					//状态未变化时不重复修改UI
					return;
				}
				
				L.i(MessageActivity.class,"status is : "+status);
				
				if(status){
					//修改录音区
					sendVoiceLayout.setBackground(getResources().getDrawable(R.drawable.ff_to_6c_shape));
				}else{
					//修改录音区
					sendVoiceLayout.setBackground(getResources().getDrawable(R.drawable.ff2f_shape));
				}
				
				//修改动画
				voiceView.changeVoiceView(status);
				//修改状态
				lastStatus = status;
			}
		});
		
	}
	
	private void initQARecycler() {
		
		if(contact == null){
			return;
		}
		
		// The answer panel replaces the input bar only for a QA conversation whose chat status is
		// 2; onAnswerQASuccess sets the status to 1, so after answering, the normal input bar is
		// shown on the next open.
		if(contact.getMsgType() == MessageType.QA.getCode() && contact.getChatStatus() == 2){
			
			//需要进行qa回答
			L.i(MessageActivity.class,"回答过qa");
			
			inputLayout.setVisibility(View.GONE);
			qaAnswerLayout.setVisibility(View.VISIBLE);
			
			qaAnswerRecycler.setLayoutManager(new LinearLayoutManager(this));
			try{
				// Any exception while parsing or reading the question leaves qaAnswerAdapter null
				// unless it was already assigned, so the click wiring below is skipped and the
				// normal input bar is restored.
				qaEntity = GsonUtil.GsonToBean(contact.getExtra(),QAEntity.class);
				qaIssueTv.setText(qaEntity.getQ());
				qaAnswers = qaEntity.getA();
				qaAnswerAdapter = new QAAdapter(qaAnswers);
				qaAnswerRecycler.setAdapter(qaAnswerAdapter);
			}catch (Exception e){
				L.e(MessageActivity.class,e.getMessage());
				//当服务器返回数据有误的时候，显示普通输入框
				inputLayout.setVisibility(View.VISIBLE);
				qaAnswerLayout.setVisibility(View.GONE);
			}
			
		}
		
		// Only set when the QA panel was built; for other conversations the adapter stays null.
		if(qaAnswerAdapter != null){
			qaAnswerAdapter.setOnItemClickListener((adapter, view, position) -> {
				// The input bar comes back before the request is sent, so the user can type again
				// whatever the server replies.
				inputLayout.setVisibility(View.VISIBLE);
				qaAnswerLayout.setVisibility(View.GONE);
				
				if(qaAnswers == null || qaEntity == null)return;
				
				// Both the tapped index and the answer text at that index are sent, along with the
				// type from the parsed entity.
				presenter.answerQA(contact.getOtherId(),position,qaEntity.getType(),qaAnswers.get(position));
				
			});
		}
		
	}
	
	private void initFaceRecycler() {
		
		// Faces are laid out in a grid of four columns.
		faceRecycler.setLayoutManager(new GridLayoutManager(this,4));
		
		List<FaceEntity> faceEntities = ChatFaceUtils.getFacesList();
		
		FaceAdapter faceAdapter = new FaceAdapter(faceEntities);
		faceRecycler.setAdapter(faceAdapter);
		
		faceAdapter.setOnItemClickListener((adapter, view, position) -> {
			
			// A tapped face is sent straight away as its character string through the same path as
			// text; it is not inserted into the edit box.
			String character = faceEntities.get(position).getCharacter();
			
			presenter.sendTextOrFaceMessage(contact.getOtherId(),character);
			
		});
		
	}
	
	private void initMessageRecycler() {
		
		// Keeps an existing list if one is already set, so the adapter is given that same list.
		messages = messages == null ? new ArrayList<>() : messages;
		messageRecyclerLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		messageRecycler.setLayoutManager(messageRecyclerLayoutManager);
		messageAdapter = new MessageAdapter(messages);
		messageRecycler.setAdapter(messageAdapter);
		
		messageAdapter.setItemClickListener(new MessageAdapterItemClickListener() {
			@Override
			public void onItemClickPictureItem(View itemView, String imgOriginUrl) {
			}
			
			@Override
			public void onItemClickPrivatePictureItem(View itemView, String imgPrivateUrl,boolean isFree,Message message) {
		
			
			}
			
			@Override
			public void onItemClickLink(long userId, ExtraLink extraLink) {
				// Only links whose value is "otherSpace" are handled, by logging an interaction
				// and opening that user's page; other link values do nothing.
				if(extraLink.link.equals("otherSpace")){
					LogPresenter.getInstance().log(MessageActivity.this,"interaction");
					OtherHomePageActivity.jumpOtherHomePageActivity(MessageActivity.this,extraLink.userId);
				}
			}
			
			@Override
			public void onItemClickVoiceItem(VoiceProgressBar itemView, String url) {
				
				// Storage and microphone permission is requested on each playback tap; playback
				// starts only in onGranted, and a denial does nothing.
				requestPermisssion(new IPermissionListener() {
					@Override
					public void onGranted() {
						itemView.startVoice(url);
					}
	
					@Override
					public void onDenied(List<String> permissions) {
		
					}
				},Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO);
			
			}
			
			@Override
			public void onItemClickHeadIcon(long userId) {
				OtherHomePageActivity.jumpOtherHomePageActivity(MessageActivity.this,userId);
			}
			
			@Override
			public void onItemClickVoiceVideoCall(long otherId, int callType, String nick, String icon) {
				presenter.callVideoOrVoice(otherId,callType,nick,icon);
			}
		
		});
		
	}
	
	/**
	 * 初始化页面显示
	 */
	private void initShowUI() {
		returnBtn.setVisibility(View.VISIBLE);
		
		Intent intent = getIntent();
		contact = (Contact) intent.getSerializableExtra("data");
		
		if(contact == null){
			showErrorMsg(getResources().getString(R.string.illegal_operation));
			finish();
			return;
		}
		
		L.i(MessageActivity.class,contact.toString());
		
		titleTv.setText(contact.getNick());
		
		// Message types above 10000 and notify-line messages get no input bar, so the conversation
		// is read-only.
		if((contact.getMsgType() > 10000|| contact.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode())){
			inputLayout.setVisibility(View.GONE);
		}
		
		// For the customer service account the voice, face, voice call, video call and gift
		// buttons are blocked and shown grey; text and image sending stay enabled.
		if(contact.getOtherId() == FinalUtils.CUSTOM_SERVICE_USER_ID){
			//设置触摸事件，用于阻断按钮点击
			sendVoiceBtn.setOnTouchListener(onTouchListener);
			sendFaceBtn.setOnTouchListener(onTouchListener);
			sendVoiceCallBtn.setOnTouchListener(onTouchListener);
			sendVideoCallBtn.setOnTouchListener(onTouchListener);
			sendGiftBtn.setOnTouchListener(onTouchListener);
			//变灰显示
			sendVoiceImg.setImageResource(R.drawable.un_voice_icon);
			sendFaceImg.setImageResource(R.drawable.un_face_icon);
			sendVoiceCallImg.setImageResource(R.drawable.un_voice_call_icon);
			sendVideoCallImg.setImageResource(R.drawable.un_video_call_icon);
			sendGiftImg.setImageResource(R.drawable.un_gift_icon);
		}
		
	}
	
	@Override
	protected void loadData() {
		// Without a contact nothing is queried, and the open is still logged with 0 as the other
		// id.
		if(contact == null){
			//没有携带这个聊天对象参数
			presenter.logOpenChat(0L);
			return;
		}
		
		//查询数据
		presenter.queryMessage(contact.getOtherId(), contact.getMyId());
		
		//记录消息页面行为
		presenter.logOpenChat(contact.getOtherId());
		
		//获取是否关注
		presenter.getFollowStatus(contact.getOtherId());
		
	}
	
	@OnClick({R.id.return_btn, R.id.send_message_btn, R.id.send_voice_btn, R.id.send_face_btn, R.id.send_img_btn,
		R.id.send_voice_call_btn, R.id.send_video_call_btn, R.id.send_gift_btn, R.id.follow_btn})
	public void onViewClicked(View view) {
		// Every branch except return and the panel clicks uses contact directly, since a screen
		// without one has already been finished.
		switch(view.getId()){
			case R.id.follow_btn:
				presenter.follow(contact.getOtherId());
				break;
			case R.id.return_btn:
				finish();
				break;
			case R.id.send_face_btn:
				clickSendFaceMessage();
				break;
			case R.id.send_gift_btn:
				clickGiftMessage();
				break;
			case R.id.send_img_btn:
				clickImageMessage();
				break;
			case R.id.send_message_btn:
				clickSendTextMessage();
				break;
			case R.id.send_video_call_btn:
				presenter.callVideoOrVoice(contact.getOtherId(),FinalUtils.CALL_VIDEO,contact.getNick(),contact.getIcon());
				break;
			case R.id.send_voice_btn:
				clickSendVoiceMessage();
				break;
			case R.id.send_voice_call_btn:
				presenter.callVideoOrVoice(contact.getOtherId(),FinalUtils.CALL_VOICE,contact.getNick(),contact.getIcon());
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing pending timers here stops a delayed scroll from running against this screen
		// after it is destroyed.
		scrollDisposables.clear();
		
		// Clearing the unread count at exit also covers messages that arrived while the chat was
		// open.
		clearUnreadNum();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request and result codes must be the picker's own, so other results are
		// ignored.
		if(resultCode == PickerActivity.RESULT_CODE && requestCode == PickerActivity.REQUEST_CODE){
			
			ResultImgEntity entity = data.getParcelableExtra("select_result");
			if(entity == null || entity.getSelects() == null || entity.getSelects().isEmpty()){
				L.i(MessageActivity.class,"resultImgEntity is null object");
				return;
			}
			//只处理一张图片
			L.i(MessageActivity.class,entity.toString());
			
			ArrayList<Media> selects = entity.getSelects();
			L.e(MessageActivity.class,"select  =  "+String.valueOf(selects));
			// Only the first selected item is sent even if several were picked; the private flag
			// comes from the same result.
			String imgPath = selects.get(0).path;
			
			presenter.sendImageMessage(contact.getOtherId(),imgPath,entity.isPrivateImg());
			
		}
		
	}
	
	/**
	 * 收到消息更新通知，如果通知属于当前聊天双方，那么刷新对应的消息列表
	 *
	 * @param event 成功通知
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateMessage(UpdateMessageEvent event) {
		if(contact == null){
			//没有携带这个聊天对象参数
			return;
		}
		// The event matches when it is between this user and this contact in either direction;
		// events for other conversations are ignored.
		if((event.to == contact.getMyId() && event.from == contact.getOtherId())
			|| (event.from == contact.getMyId() && event.to == contact.getOtherId())){
			presenter.queryMessage(event.from,event.to);
		}
		
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void queryMessage(QueryMessageEvent event) {
		
		L.i(MessageActivity.class,"-------");
		
		// Empty results are dropped, so no scroll happens when nothing new was found.
		if(messageAdapter != null && !event.messages.isEmpty()){
			messageAdapter.addData(event.messages);
			scrollRecyclerToBottom();
			L.i(MessageActivity.class,">>>>>>>>>");
		}
		
	}
	
	@Override
	public void clickSendTextMessage() {
		
		//发送文字消息
		presenter.sendTextOrFaceMessage(contact.getOtherId(),messageEt.getText().toString());
		// Clearing the box fires the TextWatcher, which switches the send icon back to its
		// inactive image.
		messageEt.setText("");
	}
	
	@Override
	public void clickSendVoiceMessage() {
		
		requestPermisssion(new IPermissionListener() {
			@Override
			public void onGranted() {
				//界面切换
				hideVoiceAndFace(true);
				// The flag is set after hideVoiceAndFace, because that call would clear it; the
				// panel only opens once recording permission is granted.
				isShowVoice = true;
				sendVoiceLayout.setVisibility(View.VISIBLE);
				scrollRecyclerToBottom();
			}
			
			@Override
			public void onDenied(List<String> permissions) {
			
			}
		},Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO);
		
	}
	
	@Override
	public void clickSendFaceMessage() {
		//界面切换
		hideVoiceAndFace(true);
		// Same order as the voice panel: close everything, then set the flag and show the face
		// grid.
		isShowFace = true;
		faceRecycler.setVisibility(View.VISIBLE);
		scrollRecyclerToBottom();
	}
	
	@Override
	public void clickImageMessage() {
		
		//界面切换
		hideVoiceAndFace(true);

		// The picked image comes back through onActivityResult.
		PickerActivity.jumpPickerActivity(MessageActivity.this, false);
		
	}
	
	@Override
	public void clickGiftMessage() {
		//界面切换
		hideVoiceAndFace(true);

		// Panels are closed even when there is no contact; only the gift screen is skipped.
		if(contact == null){
			return;
		}

		GiftListActivity.jumpGiftListActivity(MessageActivity.this,contact.getOtherId(),contact.getIcon(),contact.getNick());
		
	}
	
	@Override
	public void onSendMessageSuccess(SendMessageEntity entity) {
		//重新查询数据库刷新数据
		presenter.queryMessage(contact.getOtherId(),contact.getMyId());
		
	}
	
	@Override
	public void onAnswerQASuccess() {
		// Status 1 no longer matches the status 2 that initQARecycler requires, and the updated
		// contact is stored so later opens skip the QA panel.
		contact.setChatStatus(1);
		ContactManager.updateContact(contact);
	}
	
	@Override
	public void onCallVideoSuccess(CallVoiceVideoEntity entity) {
		
	}
	
	@Override
	public void onCallVoiceSuccess(CallVoiceVideoEntity entity) {
		
	}
	
	@Override
	public void onVipError(String msg) {
		// The message text is not shown; a product list dialog opens, and choosing an item logs
		// the choice and opens the pay dialog for it with an upward slide-in.
		DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
			@Override
			public void onClickListListener(int position, CommodityEntity item) {
				
				//支付对话框统计
				LogPresenter.getInstance().log(MessageActivity.this, "chooseProduct", item.getId(), "vip", item.getMarketPrice()+"");
				
				PayDialogActivity.jumpPayDialogActivity(MessageActivity.this, 1, item);
				overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
			}
			
			@Override
			public void onCancelClick() {
				DialogUtils.dismiss();
			}
		});
	}
	
	@Override
	public void onBalanceError(String msg) {
		
		// The recharge button opens the diamond screen and closes the dialog; the other button
		// only closes it.
		DialogUtils.createDialog(MessageActivity.this,getString(R.string.balance_title),msg,
			getString(R.string.recharge),getString(R.string.think_about),new DialogUtils.OnClickListener(){
				@Override
				public void onRightClick() {
					ImitationDiamondActivity.jumpImitationDiamondActivity(MessageActivity.this);
					DialogUtils.dismiss();
				}
				
				@Override
				public void onCancelClick() {
					DialogUtils.dismiss();
				}
			});
	}
	
	@Override
	public void onFollowSuccess() {
		
		followBtn.setVisibility(View.GONE);
		
	}
	
	@Override
	public void onFollowStatusSuccess(boolean isShow) {
		
		// The follow button is shown only when the presenter says so; otherwise it is hidden if
		// not already gone.
		if(isShow){
			followBtn.setVisibility(View.VISIBLE);
		}else{
			if(followBtn.getVisibility() != View.GONE){
				followBtn.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	public void scrollRecyclerToBottom() {
		// The scroll waits 150 ms, so it runs after the current update has been applied rather
		// than in the same pass, on the main thread.
		Observable.timer(150L,TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
			@Override
			public void onSubscribe(Disposable d) {
				scrollDisposables.add(d);
			}
			
			@Override
			public void onNext(Long aLong) {
				
				L.i("TAG",".......");
				// Scrolls to the last index with a zero offset; with 20 items the target is
				// position 19.
				messageRecyclerLayoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1,0);
			}
			
			@Override
			public void onError(Throwable e) {
			
			}
			
			@Override
			public void onComplete() {
			
			}
		});
		
	}
	
	@Override
	public void clearUnreadNum() {
		// Runs from onDestroy; the unread count for this pair is set to 0, and the contact is
		// inserted if the contact list has no entry for it, so the chat appears there.
		if(contact != null){
			//清空未读数
			ContactManager.updateUnreadNum(contact.getOtherId(),contact.getMyId(),0);
			
			if(!ContactManager.isHaveContact(contact.getOtherId(), contact.getMyId())) {
				// 如果当前用户id不在列表页面当中，那么要插入一条数据
				ContactManager.insert(contact);
			}
		}
		
	}
	
	@Override
	public void hideVoiceAndFace(boolean hideKeyboard) {
		
		// Each flag is cleared only for a panel that was actually visible, so calling this with
		// nothing open changes no state.
		if(sendVoiceLayout.getVisibility() == View.VISIBLE){
			sendVoiceLayout.setVisibility(View.GONE);
			isShowVoice = false;
		}
		
		if(faceRecycler.getVisibility() == View.VISIBLE){
			faceRecycler.setVisibility(View.GONE);
			isShowFace = false;
		}
		
		L.i(MessageActivity.class,"keyboard status is : "+isShowKeyBoard);
		
		// The keyboard is closed only when it is known to be open and the caller asks; the
		// keyboard listener passes false because the keyboard is the cause of the call.
		if(isShowKeyBoard && hideKeyboard){
			//根据标识决定是否收起键盘
			KeyboardUtil.hideKeyboard(MessageActivity.this);
		}
		
		L.i(MessageActivity.class,"sendVoiceLayout status is : "+(sendVoiceLayout.getVisibility()==View.VISIBLE?"显示":"隐藏"));
		L.i(MessageActivity.class,"faceRecycler status is : "+(faceRecycler.getVisibility()==View.VISIBLE?"显示":"隐藏"));
		L.i(MessageActivity.class,"qaAnswerLayout status is : "+(qaAnswerLayout.getVisibility()!=View.VISIBLE?"隐藏":"显示"));
		
	}
	
	@Override
	public void onBackPressed() {
		// An open keyboard alone does not stop back from leaving, since only the voice and face
		// flags are checked here.
		if(isShowVoice || isShowFace){
			//代表录音或者表情在显示，那么点击返回按钮，触发的结果应该是收起当前触发区域
			hideVoiceAndFace(true);
			return;
		}
		
		super.onBackPressed();
	}
	
}
