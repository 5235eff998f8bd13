/*
 * Connects PositionDetailActivity's view fields and click handlers to an inflated layout, looking
 * each view up by resource id in the source that ButterKnife's Finder is given. bind must run
 * after the layout exists and before the activity reads any of these fields, and unbind later sets
 * the same fields back to null. Every lookup is required, and the quoted description string is
 * what the Finder uses to name the field or method when an id cannot be found. The target's fields
 * are package-private, which is what lets this class in the same package assign them directly.
 */
package com.cyrevan.naren.view.position;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevan.naren.R;

/**
 * T is bounded by PositionDetailActivity so that every field assigned below resolves on target;
 * the same binder serves any subclass of that activity.
 */
public class PositionDetailActivity$$ViewBinder<T extends PositionDetailActivity> implements ViewBinder<T> {
    /**
     * Binds views in layout-id order through one reusable View variable. findRequiredView returns
     * a plain View, and castView turns it into the field's declared type, for example the view
     * with id rl_main into a RelativeLayout. If any id is missing, binding stops at that lookup,
     * and the fields after it keep their previous values.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
        // llNetworkFailed is declared as a plain View, so it is assigned without castView;
        // viewTag_line, buttom_line and top_line below are handled the same way.
        view = finder.findRequiredView(source, R.id.llNetworkFailed, "field 'llNetworkFailed'");
        target.llNetworkFailed = view;
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.postionActionHistoryView, "field 'postionActionHistoryView'");
        target.postionActionHistoryView = finder.castView(view, R.id.postionActionHistoryView, "field 'postionActionHistoryView'");
        view = finder.findRequiredView(source, R.id.postionActionHistoryLL, "field 'postionActionHistoryLL'");
        target.postionActionHistoryLL = finder.castView(view, R.id.postionActionHistoryLL, "field 'postionActionHistoryLL'");
        view = finder.findRequiredView(source, R.id.llPositionDetail, "field 'llPositionDetail'");
        target.llPositionDetail = finder.castView(view, R.id.llPositionDetail, "field 'llPositionDetail'");
        view = finder.findRequiredView(source, R.id.postion_logo, "field 'postion_logo'");
        target.postion_logo = finder.castView(view, R.id.postion_logo, "field 'postion_logo'");
        view = finder.findRequiredView(source, R.id.postion_name, "field 'postion_name'");
        target.postion_name = finder.castView(view, R.id.postion_name, "field 'postion_name'");
        // unit_name is both a field and a click target; its description names doBottom as the
        // handler, and the listener is built from this binder and the target activity.
        view = finder.findRequiredView(source, R.id.unit_name, "field 'unit_name' and method 'doBottom'");
        target.unit_name = finder.castView(view, R.id.unit_name, "field 'unit_name'");
        view.setOnClickListener(new BottomClickListener(this, target));
        view = finder.findRequiredView(source, R.id.postion_pay, "field 'postion_pay'");
        target.postion_pay = finder.castView(view, R.id.postion_pay, "field 'postion_pay'");
        view = finder.findRequiredView(source, R.id.postion_exxperience, "field 'postion_exxperience'");
        target.postion_exxperience = finder.castView(view, R.id.postion_exxperience, "field 'postion_exxperience'");
        view = finder.findRequiredView(source, R.id.postion_local, "field 'postion_local'");
        target.postion_local = finder.castView(view, R.id.postion_local, "field 'postion_local'");
        view = finder.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.viewTag = finder.castView(view, R.id.viewTag, "field 'viewTag'");
        view = finder.findRequiredView(source, R.id.viewTag_line, "field 'viewTag_line'");
        target.viewTag_line = view;
        view = finder.findRequiredView(source, R.id.viewTag_LL, "field 'viewTag_LL'");
        target.viewTag_LL = finder.castView(view, R.id.viewTag_LL, "field 'viewTag_LL'");
        view = finder.findRequiredView(source, R.id.postion_loacl_destination, "field 'postion_loacl_destination'");
        target.postion_loacl_destination = finder.castView(view, R.id.postion_loacl_destination, "field 'postion_loacl_destination'");
        view = finder.findRequiredView(source, R.id.postion_recruiting_numbers, "field 'postion_recruiting_numbers'");
        target.postion_recruiting_numbers = finder.castView(view, R.id.postion_recruiting_numbers, "field 'postion_recruiting_numbers'");
        view = finder.findRequiredView(source, R.id.position_desc, "field 'position_desc'");
        target.position_desc = finder.castView(view, R.id.position_desc, "field 'position_desc'");
        view = finder.findRequiredView(source, R.id.position_company_desc, "field 'position_company_desc'");
        target.position_company_desc = finder.castView(view, R.id.position_company_desc, "field 'position_company_desc'");
        view = finder.findRequiredView(source, R.id.position_company_local, "field 'position_company_local'");
        target.position_company_local = finder.castView(view, R.id.position_company_local, "field 'position_company_local'");
        view = finder.findRequiredView(source, R.id.rl_company, "field 'rl_company'");
        target.rl_company = finder.castView(view, R.id.rl_company, "field 'rl_company'");
        view = finder.findRequiredView(source, R.id.buttom_line, "field 'buttom_line'");
        target.buttom_line = view;
        view = finder.findRequiredView(source, R.id.top_line, "field 'top_line'");
        target.top_line = view;
        view = finder.findRequiredView(source, R.id.img_company_logo, "field 'img_company_logo'");
        target.img_company_logo = finder.castView(view, R.id.img_company_logo, "field 'img_company_logo'");
        view = finder.findRequiredView(source, R.id.txt_company_name, "field 'txt_company_name'");
        target.txt_company_name = finder.castView(view, R.id.txt_company_name, "field 'txt_company_name'");
        view = finder.findRequiredView(source, R.id.txt_company_scale, "field 'txt_company_scale'");
        target.txt_company_scale = finder.castView(view, R.id.txt_company_scale, "field 'txt_company_scale'");
        // txt_subscription is likewise bound as a field and given a click listener; its
        // description names doSubscription.
        view = finder.findRequiredView(source, R.id.txt_subscription, "field 'txt_subscription' and method 'doSubscription'");
        target.txt_subscription = finder.castView(view, R.id.txt_subscription, "field 'txt_subscription'");
        view.setOnClickListener(new SubscriptionClickListener(this, target));
        // The ids and field names differ here: btnCancle fills btnLeft and btnOK fills btnRight,
        // while the description strings use the field names.
        view = finder.findRequiredView(source, R.id.btnCancle, "field 'btnLeft'");
        target.btnLeft = finder.castView(view, R.id.btnCancle, "field 'btnLeft'");
        view = finder.findRequiredView(source, R.id.btnOK, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btnOK, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.bottom_button, "field 'bottom_button'");
        target.bottom_button = finder.castView(view, R.id.bottom_button, "field 'bottom_button'");
        // btnRetry has no field on the activity and only receives a click listener, named for
        // doTry; for that reason unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnRetry, "method 'doTry'");
        view.setOnClickListener(new TryClickListener(this, target));
    }

    /**
     * Sets to null each of the 31 fields that bind assigned, in the same order. After this, any
     * activity code that touches them sees null. The click listeners attached in bind stay on
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.rl_main = null;
        target.llNetworkFailed = null;
        target.progressWheel = null;
        target.toolbar = null;
        target.postionActionHistoryView = null;
        target.postionActionHistoryLL = null;
        target.llPositionDetail = null;
        target.postion_logo = null;
        target.postion_name = null;
        target.unit_name = null;
        target.postion_pay = null;
        target.postion_exxperience = null;
        target.postion_local = null;
        target.viewTag = null;
        target.viewTag_line = null;
        target.viewTag_LL = null;
        target.postion_loacl_destination = null;
        target.postion_recruiting_numbers = null;
        target.position_desc = null;
        target.position_company_desc = null;
        target.position_company_local = null;
        target.rl_company = null;
        target.buttom_line = null;
        target.top_line = null;
        target.img_company_logo = null;
        target.txt_company_name = null;
        target.txt_company_scale = null;
        target.txt_subscription = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.bottom_button = null;
    }
}
