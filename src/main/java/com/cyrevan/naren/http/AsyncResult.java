/*
 * Pairs an AsyncRequestTask with the values ResultHandler hands back to it.
 */
package com.cyrevan.naren.http;

class AsyncResult<Data> {

    final AsyncRequestTask task;
    final Data[] data;

    AsyncResult(AsyncRequestTask request, Data... results) {
        task = request;
        data = results;
    }
}
