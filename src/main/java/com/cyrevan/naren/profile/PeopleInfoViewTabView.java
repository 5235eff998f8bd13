/*
 * Holds the action bar of another user's profile. It inflates the tab layout, caches four action
 * layouts and exposes each one through a getter. The will-attention and cancel-attention layouts
 * form a pair, and the two Cacleattention methods switch between them so that exactly one of the
 * pair is visible.
 */
package com.cyrevan.naren.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;

public class PeopleInfoViewTabView extends LinearLayout{
    private View rootView;
    private LinearLayout willAttentionLayout;
    private LinearLayout cancelAttentionLayout;
    private LinearLayout albumLayout;
    private LinearLayout chatLayout;
    private Context context;
    public PeopleInfoViewTabView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    public PeopleInfoViewTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
	public PeopleInfoViewTabView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        this.context = context;
        initViews();
    }
    
    private void initViews(){
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The tab layout is inflated with a null parent, so the root gets explicit full-width,
        // wrap-height params before it is added.
        rootView = View.inflate(context, R.layout.other_people_info_view_tabview,null);
        rootView.setLayoutParams(layoutParams);
        //添加到view中
        this.addView(rootView);
        
        cancelAttentionLayout = (LinearLayout)rootView.findViewById(R.id.cacle_attention);
        willAttentionLayout = (LinearLayout)rootView.findViewById(R.id.will_attention);
        albumLayout = (LinearLayout) rootView.findViewById(R.id.album);
        chatLayout = (LinearLayout) rootView.findViewById(R.id.chat);
    }
    
    //LIneLayout的 隐藏
    public void CacleattentionViewHide(){
        // This shows willAttentionLayout and hides cancelAttentionLayout, and
        // CacleattentionViewShow does the reverse. Calling either method leaves exactly one of the
        // two visible.
        willAttentionLayout.setVisibility(VISIBLE);
        cancelAttentionLayout.setVisibility(GONE);
    }
    
    public void CacleattentionViewShow(){
        cancelAttentionLayout.setVisibility(VISIBLE);
        willAttentionLayout.setVisibility(GONE);
    }
    //返回相册的按钮
    public LinearLayout getAlbum(){
        return albumLayout;
    }
    //返回取消关注的按钮
    public LinearLayout getCacleattention(){
        return cancelAttentionLayout;
    }
    //返回聊天按钮
    public LinearLayout getChat(){
        return chatLayout;
    }
    //返回添加关注按钮
    public LinearLayout getWillattention(){
        return willAttentionLayout;
    }
    
}
