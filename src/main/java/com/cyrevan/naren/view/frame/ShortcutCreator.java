package com.cyrevan.naren.view.frame;

import android.app.Activity;
import android.content.Intent;

import com.cyrevan.naren.view.home.WelcomeActivity;

/**
 * Puts a desktop shortcut to the app on the launcher. Both main screens (MainTabViewPagerActivity
 * and MainTabFragmentActivity) post it once, 10 s after start, when no shortcut was installed yet.
 * The shortcut opens WelcomeActivity with the app's label and icon.
 */
class ShortcutCreator implements Runnable {

    final Activity activity;

    ShortcutCreator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setClass(activity, WelcomeActivity.class);

        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        // No second shortcut when one with the same name exists.
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
        activity.sendBroadcast(shortcutIntent);
    }
}
