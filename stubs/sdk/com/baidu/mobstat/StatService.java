// Stand-in for the Baidu statistics SDK's com.baidu.mobstat.StatService (not on Maven Central).
package com.baidu.mobstat;

import android.content.Context;

/**
 * Page-visit statistics. view/viewcontroller/BaseActivity reports each pause and resume; with no
 * statistics service here, the calls are accepted and nothing is sent.
 */
public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
