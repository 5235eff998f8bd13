/*
 * Dialog holding two PickerView columns, a title, a confirm button and an optional unlimited
 * button. setContainerView inflates the given layout into contentView and initViews looks the
 * widgets up from it, so both must have run before the title, data and listener setters are used.
 * Each column is filled by its own setter, which shows the column, attaches its data and listener,
 * then selects by index and/or by name.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.ui.OnPickerSelectListener;
import com.cyrevan.naren.ui.PickerView;
import com.cyrevan.naren.ui.datetimepicker.AnimationHelper;
import com.cyrevan.naren.utils.StringUtils;

import java.util.List;

public class TwoColumnPickerDialog extends BaseDialog {

	private View contentView;

	private PickerView pickerOne;

	private PickerView pickerTwo;

	private TextView sureView;

	private TextView titleView;

	private TextView unlimitedView;

	private Context context;

	private int layoutId;

	@Override
	protected void initViews() {
		// Uses contentView, which is only assigned in setContainerView.
		pickerOne = (PickerView) contentView.findViewById(R.id.picker_one);
		pickerTwo = (PickerView) contentView.findViewById(R.id.picker_two);
		sureView = (TextView) contentView.findViewById(R.id.tv_sure);
		titleView = (TextView) contentView.findViewById(R.id.tv_picker_title);
		unlimitedView = (TextView) contentView.findViewById(R.id.tv_unlimited);

		// The title pulses with the 0.9 and 1.05 values passed to AnimationHelper, starting after
		// a 500 ms delay.
		android.animation.ObjectAnimator pulseAnimator = AnimationHelper.getPulseAnimator(titleView, 0.9f, 1.05f);
		pulseAnimator.setStartDelay(500);
		pulseAnimator.start();
	}

	public PickerView getPicker_one() {
		return pickerOne;
	}

	public PickerView getPicker_two() {
		return pickerTwo;
	}

	public TwoColumnPickerDialog(Context context, int layoutId) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public void setContainerView() {
		// Inflated with a null parent, so the view is attached only through setContentView.
		contentView = View.inflate( context, layoutId, null);
		setContentView(contentView);
	}

	/**
	 * 设置数据
	 *
	 * @param pickerOneData
	 * @param onSelectListener
	 * @param pickerOneIndex,
	 *            item从0开始
	 * @param pickerOneString,
	 *            优先根据item，其次根据具体名字设置当前对象
	 */

	public void setPickerOneData(

	final List<CommonItemData> pickerOneData, OnPickerSelectListener onSelectListener, int pickerOneIndex,
			String pickerOneString) {

		// A null list or listener leaves column one as it is, without making it visible.
		if (pickerOneData == null || onSelectListener == null)
			return;

		pickerOne.setVisibility(View.VISIBLE);
		pickerOne.setData(pickerOneData);
		pickerOne.setOnSelectListener(onSelectListener);
		// After this setup an index other than -1 is selected first and a non-empty name second,
		// so when both are given the name's selection is applied last.
		pickerOne.initAttribute(0, null);// 初始化一段属性

		// item优先
		if (pickerOneIndex != -1)
			pickerOne.setSelected(pickerOneIndex);

		// 其次才是指定内容
		if (StringUtils.isNotNull(pickerOneString))
			pickerOne.setSelected(pickerOneString);

	}

	/**
	 * 设置标题
	 *
	 * @param title
	 */

	public void setPickerTitle(String title) {
		titleView.setText(title);

	}

	public void setPickerTwoData(final List<CommonItemData> pickerTwoData, OnPickerSelectListener onSelectListener,
			int pickerTwoIndex, String pickerTwoString) {

		// Mirrors setPickerOneData for column two; PickerDialogManager relies on this null check
		// when a plain picker has no second list.
		if (pickerTwoData == null || onSelectListener == null)
			return;

		pickerTwo.setVisibility(View.VISIBLE);
		pickerTwo.setData(pickerTwoData);
		pickerTwo.setOnSelectListener(onSelectListener);
		// Same order as column one: index first, then name, so a name passed with index -1 alone
		// decides the selection.
		pickerTwo.initAttribute(0, null);// 初始化一段属性

		// item优先
		if (pickerTwoIndex != -1)
			pickerTwo.setSelected(pickerTwoIndex);

		// 其次才是指定内容
		if (StringUtils.isNotNull(pickerTwoString))
			pickerTwo.setSelected(pickerTwoString);

	}

	public void setSureOnClickListener(View.OnClickListener sureOnClickListener) {
		sureView.setOnClickListener(sureOnClickListener);
	}

	public void setUnLimitedListener(View.OnClickListener listener) {
		// The unlimited button is only made visible here, once a listener is supplied.
		unlimitedView.setVisibility(View.VISIBLE);
		unlimitedView.setOnClickListener(listener);
	}

}
