/*
 * Reacts to the "com.cyrevan.naren.information" broadcast that MyInformation registers for, using
 * the "inent" extra to open the first-run guide or reload the list.
 */
package com.cyrevan.naren.sociality.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrevan.naren.app.FirstGuideActivity;

public class MyInformation$ShowPerfectInformationDialogReceiver extends BroadcastReceiver {
    final MyInformation information;

    public MyInformation$ShowPerfectInformationDialogReceiver(MyInformation information) {
        super();
        this.information = information;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if((intent.getStringExtra("inent") != null) && (intent.getStringExtra("inent").equals("firstguide"))) {
            this.information.mActivity.startActivity(FirstGuideActivity.class, null);
        }
        else {
            // Every other intent reloads the list; only "INENTEND" also sets perfectInfoDone,
            // which the next first-page response reads and clears.
            this.information.refresh();
            if((intent.getStringExtra("inent") != null) && (intent.getStringExtra("inent").equals("INENTEND"))) {
                this.information.perfectInfoDone = true;
            }
        }
    }
}
