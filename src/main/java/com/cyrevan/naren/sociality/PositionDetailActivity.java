/*
 * Shows one position, fetched from the server by id, and lets the user act on it. onCreate reads
 * the source, id, state and mode from the saved state or the launch extras, picks one of two
 * layouts by mode, binds the views, registers two broadcast receivers and starts the first load.
 * Server replies arrive in onMsgSearchComplete, keyed by request type. A detail reply fills the
 * views and sets up the OK and cancel buttons from the position's state. A deal reply branches on
 * the operation kept in dealParam. stateHelper is set to 5 before a detail request, 1 on success
 * and 3 on failure.
 */
package com.cyrevan.naren.sociality;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.data.UserInfo;
import com.cyrevan.naren.param.DealWithPositionParam;
import com.cyrevan.naren.param.PositionDetailParam;
import com.cyrevan.naren.profile.OtherPeopleInfoActivity;
import com.cyrevan.naren.request.RequestFlag;
import com.cyrevan.naren.request.RequestSender;
import com.cyrevan.naren.request.RequestType;
import com.cyrevan.naren.request.ResponseMessage;
import com.cyrevan.naren.response.DealWithPositionResponse;
import com.cyrevan.naren.response.PositionDetailResponse;
import com.cyrevan.naren.ui.TitleBar;
import com.cyrevan.naren.ui.dialog.DialogUtils;
import com.cyrevan.naren.utils.BaseActivity;
import com.cyrevan.naren.utils.BaseApplication;
import com.cyrevan.naren.utils.BusinessStateHelper;
import com.cyrevan.naren.utils.DataUtils;
import com.cyrevan.naren.utils.PositionUtils;
import com.cyrevan.naren.utils.StringUtil;

public class PositionDetailActivity extends BaseActivity
{
    /**
     * Package-private so the refresh receiver can overwrite it before reloading. Within this class
     * it is only restored and saved; the labels shown come from the state in the server reply.
     */
    String positionState = "0";
    
    /**
     * "0" selects the position_detail layout and the interview wording. Any other value selects
     * the virtual layout, and state "5" is then labelled as finished.
     */
    private String positionMode = "0";
    
    /**
     * Sent as position_id in both requests and passed on to InterViewActivity; it is restored from
     * the "PositionID" key.
     */
    String positionId = "";
    
    private BusinessStateHelper stateHelper;
    
    private PositionDetailActivity$RefreshReceiver refreshReceiver;
    
    private TouristReceiver touristReceiver;
    
    /**
     * Caller tag: "IntentionActivity" shows the delete button in the title bar, and
     * "SearchPostion" keeps the cancel button hidden for untried positions.
     */
    private String fromSource;
    
    private LinearLayout unitNameLayout;
    
    /**
     * Last detail reply, or null before the first one arrives. The unit-name click and operation
     * "1" both check the whole chain down to bole_user_info.user.user_id before using it.
     */
    PositionDetailResponse positionResponse;
    
    private View networkFailedView;
    
    private View loadingContainer;
    
    private Button retryButton;
    
    private TitleBar titleBar;
    
    private View positionDetailView;
    
    private TextView positionNameText;
    
    private TextView stateText;
    
    private TextView unitNameText;
    
    private TextView incomeText;
    
    private TextView unitScaleText;
    
    private TextView publishTimeText;
    
    private TextView positionCountText;
    
    private TextView workLocationText;
    
    private TextView positionDescText;
    
    private TextView positionRequireText;
    
    private TextView unitDescText;
    
//    2个按钮
    private TextView okButton;
    
    private TextView cancelButton;
    
    LinearLayout unitLocationLayout;
    
    LinearLayout unitTelLayout;
    
    private TextView unitLocationText;
    
    private TextView unitTelText;
    
    /**
     * Kept so the deal reply handler can tell which operation it answers; each dealWithPosition
     * call replaces it.
     */
    DealWithPositionParam dealParam;
    
    /**
     * Called at startup, by the retry button and by the refresh receiver. It shows the loading
     * state (5) first, then sends a request with tag 0, the only tag the reply handler acts on.
     */
    final void loadPositionDetail()
    {
        stateHelper.setViewShown(5);
        PositionDetailParam param = new PositionDetailParam();
        param.user_id = BaseApplication.getContext().getUserId_2();
        param.position_id = positionId;
        
        RequestSender.startRequest(param, 0, 
        						   RequestType.GET_POSITION_DETAIL,
        						   mHandler, 
        						   "user/user_get_position_details");
    }
    
    /**
     * Builds a fresh request whose operation ("1", "2" or "3" are the values handled on reply)
     * decides what happens after success. The request is blocking and cancelable and shows a
     * loading message meanwhile.
     */
    void dealWithPosition(String operation)
    {
        dealParam = new DealWithPositionParam();
        dealParam.user_id = BaseApplication.getContext().getUserId_2();
        dealParam.position_id = positionId;
        dealParam.operation = operation;
        RequestSender.startRequest(dealParam, RequestType.DEAL_WITH_POSITION, mHandler,
                                   "正在加载中...", "user/dealposition", RequestFlag.BLOCK,
                                   RequestFlag.CANCELABLE);
    }
    
    // Returns true (and offers login) when the current user is a tourist
    boolean checkTouristLogin()
    {
        boolean isTourist = false;
        if (DataUtils.isTourist())
        {
            // The alert is shown only for a tourist, and the listener gets this activity; a
            // registered user passes straight through with false.
            DialogUtils.showAlertDialogAddCancle(this, new TouristLoginListener(this), "",
                                                 "您尚未登录，是否立即登录？",
                                                 "立即登录", "注册", 8);
            isTourist = true;
        }
        return isTourist;
    }
    
    /**
     * Shows a two-button guide dialog built from string resources, with GuideDialogListener
     * handling the choice.
     */
    void showGuideDialog()
    {
        DialogUtils.showAlertDialog(this, new GuideDialogListener(this),
                                    getString(R.string.guide_dialog_title),
                                    getString(R.string.guide_dialog_message_apply_position),
                                    getString(R.string.guide_dialog_back), getString(R.string.guide_dialog_go_guide), 0);
    }
    
    @Override
    public void onClick(View v)
    {
        // Only the title buttons, the unit-name row and the retry button are routed here; the OK
        // and cancel buttons get their own listeners once a detail reply arrives.
        if (v.equals(titleBar.leftButton))
        {
            finish();
        }
        else if(v.equals(titleBar.rightButton))
        {
            // The right button is visible only when opened from IntentionActivity; deletion is
            // left to DeletePositionListener after the user confirms.
            DialogUtils.showAlertDialog(mActivity, 
                    					new DeletePositionListener(this), 
                    					"", 
                    					"您是否确认删除该信息，确认删除后该信息将不能恢复"
                                        , "删除", "取消", 8);
        }
        else if (v.equals(unitNameLayout))
        {
            // Opens the HR user's profile only when every link down to user_id is present, so a
            // missing part of the reply gives an alert instead of a crash.
            if (positionResponse!=null && positionResponse.position!=null && positionResponse.position.bole_user_info!=null &&
                    positionResponse.position.bole_user_info.user!=null && positionResponse.position.bole_user_info.user.user_id!=null) 
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable(UserInfo.TAG, positionResponse.position.bole_user_info.user);
                startActivity(OtherPeopleInfoActivity.class, bundle);
            }
            else
            {
                showAlertDialog("hr的信息为空");
            }
            
        }
        else if (v.equals(retryButton))
        {
            loadPositionDetail();
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // With no saved state the launch extras are used instead, so a fresh start and a
        // recreation read the same four keys written by onSaveInstanceState.
        if (savedInstanceState == null)
        	savedInstanceState = getIntent().getExtras();
        if (savedInstanceState != null)
        {
            fromSource = savedInstanceState.getString("from");
            positionId = savedInstanceState.getString("PositionID");
            positionState = savedInstanceState.getString("PositionState");
            positionMode = savedInstanceState.getString("PositionMode");
        }
        
        // The layout is fixed here for the activity's life; the same ids are looked up below
        // whichever layout was chosen.
        if (positionMode.equals("0"))
            setContentView(R.layout.position_detail);
        else
            setContentView(R.layout.position_virtual_detail);
        
        networkFailedView = findViewById(R.id.llNetworkFailed);
        loadingContainer = findViewById(R.id.rlLoadingContainer);
        retryButton = (Button) findViewById(R.id.btnRetry);
        
        titleBar = (TitleBar)findViewById(R.id.viewTitleBar);
        positionDetailView = findViewById(R.id.llPositionDetail);
        positionNameText = (TextView)findViewById(R.id.txtPositionName);
        stateText = (TextView)findViewById(R.id.txtState);
        unitNameText = (TextView)findViewById(R.id.txtUnitName);
        unitNameLayout = (LinearLayout)findViewById(R.id.txtUnitName_LL);
        incomeText = (TextView)findViewById(R.id.txtIncome);
        unitScaleText = (TextView)findViewById(R.id.txtUnitScale);
        publishTimeText = (TextView)findViewById(R.id.txtPublishTime);
        positionCountText = (TextView)findViewById(R.id.txtPositionCount);
        workLocationText = (TextView)findViewById(R.id.txtWorkLocation);
        positionDescText = (TextView)findViewById(R.id.txtPositionDesc);
        positionRequireText = (TextView)findViewById(R.id.txtPositionRequire);
        unitDescText = (TextView)findViewById(R.id.txtUnitDesc);
        okButton = (TextView)findViewById(R.id.btnOK);
        cancelButton = (TextView)findViewById(R.id.btnCancle);
        
        unitLocationLayout = (LinearLayout)findViewById(R.id.llUnitLocation);
        unitTelLayout = (LinearLayout)findViewById(R.id.llUnitTel);
        unitLocationText = (TextView)findViewById(R.id.txtUnitLocation);
        unitTelText = (TextView)findViewById(R.id.txtUnitTel);
        
        // The helper receives the content, loading and failure views, and setViewShown codes
        // elsewhere switch among them.
        stateHelper = new BusinessStateHelper(this, positionDetailView, loadingContainer, networkFailedView);
        
        if (StringUtil.isNotNull(fromSource) && "IntentionActivity".equals(fromSource))
		{
			titleBar.rightButton.setVisibility(View.VISIBLE);
		}
		else
		{
			titleBar.rightButton.setVisibility(View.GONE);
		}
        
        titleBar.leftButton.setOnClickListener(this);
        titleBar.rightButton.setOnClickListener(this);
         
        unitNameLayout.setOnClickListener(this);
        
        retryButton.setOnClickListener(this);
        
        // The refresh receiver listens on "com.cyrevan.naren.information" and the tourist receiver
        // on "com.naren.tourist". Both are registered before the first load and removed in
        // onDestroy.
        refreshReceiver = new PositionDetailActivity$RefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.cyrevan.naren.information");
        mActivity.registerReceiver(refreshReceiver, intentFilter);
        
        touristReceiver = new TouristReceiver(this, (byte) 0);
		IntentFilter touristFilter = new IntentFilter("com.naren.tourist");
		registerReceiver(touristReceiver, touristFilter);

        
        // The first load runs only after the views, state helper and receivers are ready, because
        // its reply writes to those views.
        loadPositionDetail();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		
		 // The refresh receiver is always registered in onCreate, so it is removed without a
		 // check; the tourist receiver is null-checked first.
		 mActivity.unregisterReceiver(refreshReceiver);
		 if (touristReceiver!=null) {
			 unregisterReceiver(touristReceiver);
		}
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreate, so a recreated activity reloads the same
        // position with the same layout.
        outState.putString("from", fromSource);
        outState.putString("PositionID", positionId);
        outState.putString("PositionState", positionState);
        outState.putString("PositionMode", positionMode);
    }
    
    @Override
    public void onMsgSearchComplete(ResponseMessage msg)
    {
        super.onMsgSearchComplete(msg);
        
        switch (msg.requestType)
        {
            case GET_POSITION_DETAIL:
            {
                // Only tag 0, the one loadPositionDetail sends, is handled; a detail reply with
                // any other tag changes nothing.
                switch ((Integer)msg.tag)
                {
                    case 0:
                    {
                        positionResponse = (PositionDetailResponse)msg.data;
                        // Content is shown only when err_code is 0 and a position is present;
                        // otherwise the failure view (3) is shown, which offers the retry button.
                        if (positionResponse.err_code == 0)
                        {
                            if (positionResponse.position != null)
                            {
                                stateHelper.setViewShown(1);
                                positionNameText.setText(positionResponse.position.position_name);
                                String stateShort = positionResponse.position.state;
                                // Maps state codes "1" to "8" to short labels, and any other code
                                // gives an empty label. For example, "5" reads as waiting for a
                                // response when positionMode is "0", and as finished otherwise.
                                stateText.setText(stateShort.equals("1") ? getString(R.string.position_state_short_interview) : (stateShort.equals("2") ? getString(R.string.position_state_short_nofit) : 
                                    						(stateShort.equals("3") ? getString(R.string.position_state_short_delete) : (stateShort.equals("4") ? getString(R.string.position_state_short_deny) : 
                                    						(stateShort.equals("5") ? positionMode.equals("0")?getString(R.string.position_state_short_waitresponse):getString(R.string.position_state_short_finished) : (stateShort.equals("6") ? getString(R.string.position_state_short_appointment) : 
                                								(stateShort.equals("7") ? getString(R.string.position_state_short_cancel) : 
                                								        (stateShort.equals("8") ? getString(R.string.position_state_short_finished) : ""))))))));
                                unitNameText.setText(positionResponse.position.unit_name);
                                // An income of exactly "0-0" is shown as the fixed text 面议; any
                                // other value is shown as received.
                                incomeText.setText(("0-0".equals(positionResponse.position.income))?"面议":positionResponse.position.income);
                                unitScaleText.setText(PositionUtils.getUnitScaleText(this, positionResponse.position.unit_scale));
                                publishTimeText.setText(PositionUtils.getTimeOnlyDate(positionResponse.position.publish_time));
                                positionCountText.setText(positionResponse.position.new_count);
                                workLocationText.setText(positionResponse.position.worklocation);
                                positionDescText.setText(positionResponse.position.position_description);
                                positionRequireText.setText(positionResponse.position.position_requirement_text);
                                unitDescText.setText(positionResponse.position.unit_description);
                                unitLocationText.setText(positionResponse.position.unit_location);
                                unitTelText.setText(positionResponse.position.unit_tel);
                                String state = positionResponse.position.state;//position state
                                // The buttons are reset before the branch: cancel is hidden and OK
                                // disabled. Only state "1", state "6" and unrecognised states
                                // enable OK and attach a click listener; the other states show a
                                // label only.
                                cancelButton.setVisibility(View.GONE);
                                okButton.setEnabled(false);
                                // State "1" labels OK by positionMode and hands the click to
                                // InterviewClickListener.
                                if (state.equals("1"))
                                { 
                                    if (positionMode.equals("0"))
                                        okButton.setText(getString(R.string.position_state_interview));
                                    else
                                        okButton.setText(getString(R.string.position_state_start));
                                    okButton.setEnabled(true);
                                    okButton.setOnClickListener(new InterviewClickListener(this));
                                }
                                else if (state.equals("2"))
                                    okButton.setText(getString(R.string.position_state_nofit));
                                else if (state.equals("3"))
                                    okButton.setText(getString(R.string.position_state_delete));
                                else if (state.equals("4"))
                                    okButton.setText(getString(R.string.position_state_deny));
                                else if (state.equals("5"))
                                    okButton.setText(getString(R.string.position_state_waitresponse));
                                else if (state.equals("6"))
                                {
                                    // State "6" is the other known state with a working OK button,
                                    // handled by AppointmentClickListener.
                                    okButton.setText(getString(R.string.position_state_appointment));
                                    okButton.setEnabled(true);
                                    okButton.setOnClickListener(new AppointmentClickListener(this));
                                }
                                else if (state.equals("7"))
                                    okButton.setText(getString(R.string.position_state_cancel));
                                else if (state.equals("8"))
                                    okButton.setText(getString(R.string.position_state_finished));
                                else
                                {
                                    // Any unrecognised state, such as "0", offers to try the
                                    // position. The cancel button appears too, unless the screen
                                    // was opened from SearchPostion.
                                    okButton.setEnabled(true);
                                    okButton.setText("试试该职位");
                                    if (StringUtil.isNotNull(fromSource) && "SearchPostion".equals(fromSource))
        					        {
        				        	    cancelButton.setVisibility(View.GONE);
        					        }
        					        else
        					        {
        					            cancelButton.setVisibility(View.VISIBLE);
        					        }
                                    
                                    okButton.setOnClickListener(new TryPositionClickListener(this));
                                    cancelButton.setOnClickListener(new CancelClickListener(this));
                                }
                            }
                            else
                                stateHelper.setViewShown(3);
                        }
                        else
                            stateHelper.setViewShown(3);
						break;
                    }
                }
                break;
            }
            case DEAL_WITH_POSITION:
            {
                DealWithPositionResponse dealResponse = (DealWithPositionResponse)msg.data;
                // On success the content view is shown first, then the operation stored in
                // dealParam picks the follow-up. An unhandled operation just leaves the screen
                // showing its content.
                if (dealResponse.err_code == 0)
                {
                    stateHelper.setViewShown(1);
                    if (dealParam.operation.equals("1"))
                    {
                    	// Operation "1" needs the HR user from the last detail reply. It
                    	// broadcasts "com.naren.interview.finish", opens InterViewActivity with
                    	// the position id, the user's id and the user object, then broadcasts
                    	// "com.naren.nearbypostion".
                    	if (positionResponse!=null && positionResponse.position!=null && positionResponse.position.bole_user_info!=null &&
                                positionResponse.position.bole_user_info.user!=null && positionResponse.position.bole_user_info.user.user_id!=null) 
                    	{
                    		//INTERVIEW
	                    	sendBroadcast(new Intent("com.naren.interview.finish"));
	                    	Bundle bundle = new Bundle();
	                        bundle.putBoolean("showStartInterView", true);
	                        bundle.putString("PositionID", positionId);
	                        bundle.putString("user_id", positionResponse.position.bole_user_info.user.user_id);
	                        bundle.putSerializable(UserInfo.TAG, positionResponse.position.bole_user_info.user);
	                        startActivity(InterViewActivity.class, bundle);
	                        sendBroadcast(new Intent("com.naren.nearbypostion"));
                    	}
                    	else
                        {
                            showAlertDialog("hr的信息为空");
                        }
                    }
                    else if (dealParam.operation.equals("2"))
                    {
                    	// Operations "2" and "3" both return RESULT_OK with an empty bundle; "3"
                    	// makes the call through mActivity.
                    	backForResult(RESULT_OK, new Bundle());
                    }
                    else if(dealParam.operation.equals("3"))
                    {
                        mActivity.backForResult(RESULT_OK, new Bundle());
                    }
                }
                else
                    stateHelper.setViewShown(3);
                break;
            }
        }
    }
    
    @Override
    public void onNetError(ResponseMessage message,int errorStatusCode)
    {
        switch (message.requestType)
        {
            // A failed detail request shows the failure view with its retry button instead of the
            // base handling; deal requests and all other types fall through to the base class.
            case GET_POSITION_DETAIL:
                stateHelper.setViewShown(3);
            	break;
            case DEAL_WITH_POSITION:
            	super.onNetError(message,errorStatusCode);
            	break;
            default:
            	super.onNetError(message,errorStatusCode);
            	break;
        }
    }
    
	

}
