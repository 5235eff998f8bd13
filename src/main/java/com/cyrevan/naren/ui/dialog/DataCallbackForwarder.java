/*
 * Passes the name, birth and sex from the gender dialog on to a NameAgeSexCallback, and does
 * nothing when that callback is null.
 */
package com.cyrevan.naren.ui.dialog;

final class DataCallbackForwarder implements CallbackDataListener {
    private final NameAgeSexCallback nameAgeSexCallback;

    DataCallbackForwarder(NameAgeSexCallback nameAgeSexCallback) {
        this.nameAgeSexCallback = nameAgeSexCallback;
    }

    @Override
    public void onCallbackData(String name, String birth, String sex) {
        if(nameAgeSexCallback != null){
            nameAgeSexCallback.onCallbackData(name,birth,sex);
        }
    }
}
