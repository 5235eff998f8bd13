/*
 * Receives favorite toggles for positions and subscription toggles for companies, each with an id
 * and the current collected flag.
 */
package com.cyrevan.naren.adapter;

public interface FavoriteCallback {
    public void onFavorite(String position_id, String position_state);

    public void onSubscription(String unit_id, String subscription_state);
}
