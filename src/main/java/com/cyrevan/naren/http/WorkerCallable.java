/*
 * Callable base holding the params array that TaskCallable passes to doInBackground.
 */
package com.cyrevan.naren.http;

import java.util.concurrent.Callable;

abstract class WorkerCallable<Params, Result> implements Callable<Result> {

    Params[] params;
}
