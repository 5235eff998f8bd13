/*
 * Handles a click by hiding the chat input panel bound to edtInput and then finishing the chat
 * screen.
 */
package com.cyrevan.naren.view.sociality;

import android.view.View;

class ChatBackClickListener implements View.OnClickListener {

    final ChatActivity activity ;

    ChatBackClickListener(ChatActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        activity.setInputPanelShow(false, activity.edtInput);
        activity.finish();
    }
}
