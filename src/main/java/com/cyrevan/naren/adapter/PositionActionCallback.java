/*
 * Receives favorite, subscription and try-interview actions from PositionListAdapter rows;
 * onTryInterView carries no item data.
 */
package com.cyrevan.naren.adapter;

public interface PositionActionCallback {
    public void onFavorite(String position_id, String position_state);

    public void onSubscription(String unit_id, String subscription_state);

    public void onTryInterView();
}
