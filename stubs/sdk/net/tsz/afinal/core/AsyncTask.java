// Stand-in for the afinal library's net.tsz.afinal.core.AsyncTask (afinal is not on Maven Central).
package net.tsz.afinal.core;

/**
 * Background task with results delivered on the main thread. The afinal image loader copy in
 * utils/afinalutil (BitmapLoadTask, CommandTask) extends it; the platform AsyncTask does the work.
 */
public abstract class AsyncTask<Params, Progress, Result>
        extends android.os.AsyncTask<Params, Progress, Result> {
}
