/*
 * Opens a single-level picker of education levels for the education edit item. The picker's result
 * goes to EducationLevelSelectListener, which writes the chosen label back into the edit item's
 * background view.
 */
package com.cyrevan.naren.view.profile.widget;

import android.view.View;

import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.ui.dialog.PickerDialogManager;

import java.util.ArrayList;
import java.util.List;

class EducationLevelClickListener implements View.OnClickListener {
	final MyProfileInfoViewExperienceEducationEditItemView view;
	EducationLevelClickListener(MyProfileInfoViewExperienceEducationEditItemView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		// The list is rebuilt on every tap, so there is no cached picker data. Items keep their
		// insertion order, with ids rising by 10 from "10" to "90" as the level rises. For
		// example, "本科" is the fifth item, with id "50".
		List<CommonItemData> pickerList = new ArrayList<CommonItemData>();
		CommonItemData dataJunior = new CommonItemData("10", "中小学");
		CommonItemData dataSenior = new CommonItemData("20", "高中");
		CommonItemData dataMiddle = new CommonItemData("30", "中专/中技");
		CommonItemData dataCollege = new CommonItemData("40", "大专");
		CommonItemData dataBachelor = new CommonItemData("50", "本科");
		CommonItemData dataMaster = new CommonItemData("60", "硕士");
		CommonItemData dataMba = new CommonItemData("70", "MBA/EMBA");
		CommonItemData dataDoctor = new CommonItemData("80", "博士");
		CommonItemData dataPostDoctor = new CommonItemData("90", "博士后");
		pickerList.add(dataJunior);
		pickerList.add(dataSenior);
		pickerList.add(dataMiddle);
		pickerList.add(dataCollege);
		pickerList.add(dataBachelor);
		pickerList.add(dataMaster);
		pickerList.add(dataMba);
		pickerList.add(dataDoctor);
		pickerList.add(dataPostDoctor);
		PickerDialogManager pickerDialogManager = new PickerDialogManager(view.context);
		// Only the listener, the list and the title "学历" carry data here. The null and empty
		// arguments are passed unchanged to PickerDialogManager.
		pickerDialogManager.showPickerDialog(new EducationLevelSelectListener(this), null, pickerList, "", "", null, "", "", "学历");
	}
}
