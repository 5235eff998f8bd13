/*
 * Forwards favorite and subscribe taps from the result list's adapter to the fragment's request
 * methods, turning the current state into an operation.
 */
package com.cyrevan.naren.view.search;

import com.cyrevan.naren.adapter.PositionActionCallback;

class FavoriteActionCallback implements PositionActionCallback {
	final SearchResultFragment fragment;
	FavoriteActionCallback(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onFavorite(String positionId, String state) {
		// 区别是职位收藏还是职位取消收藏
		if (state.equals("1")) {
			fragment.posctionCollect("del", positionId);
		} else {
			fragment.posctionCollect("add", positionId);
		}

	}

	@Override
	public void onTryInterView() {

	}

	@Override
	public void onSubscription(String unitID, String state) {
		// 区别是公司关注还是公司取消关注
		if (state.equals("1")) {
			fragment.unitCollect("del", unitID);
		} else {
			fragment.unitCollect("add", unitID);
		}
	}

}
