/*
 * Generic callback delivering a typed result together with an int position.
 */
package com.cyrevan.naren.callback;

/***
 * 类的作用：搜索类型
 */
public interface SearchTypeCallback<T>{

    public void SearchTypePotionCallBack(T result, int position);
}
