/*
 * Runs one cache or work-control command of the BitmapCore off the UI thread, chosen by the
 * Integer in params[0]. Commands 4 and 5 also take a key from params[1], turned into a string, and
 * other numbers do nothing.
 */
package com.cyrevan.naren.utils.afinalutil;

import net.tsz.afinal.core.AsyncTask;

class CommandTask extends AsyncTask<Object, Void, Void> {
	final BitmapCore loader;

	CommandTask(BitmapCore loader) {
		this.loader = loader;
	}

	protected Void runCommand(Object... params) {
		int command = (Integer) params[0];

		switch (command) {
		case 1:
			loader.clearCache();
			break;
		case 2:
			loader.pauseWork();
			break;
		case 3:
			loader.resumeWork();
			break;
		case 4:
			loader.removeFromDiskCache(String.valueOf(params[1]));
			break;
		case 5:
			loader.cancelTask(String.valueOf(params[1]));
			break;
		default:
			break;
		}

		return null;
	}

	@Override
	protected Void doInBackground(Object... params) {
		return runCommand(params);
	}
}
