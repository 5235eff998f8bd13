/*
 * Opens a bottom-anchored two-column picker dialog in four variants: two independent lists, or a
 * linked pair of columns built from city, trade or position-type trees. The chosen ids, names and
 * indexes live in the first* and second* fields, which the show methods seed with defaults and the
 * select listeners overwrite as selections change. Linkage listeners call back into addCityItems,
 * addTradeItems or addPositionItems to refill column two when column one changes. On confirm, the
 * matching sure listener closes the dialog and hands these fields to a PickerResultListener.
 */
package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.CityInfo;
import com.cyrevan.naren.model.CommonItemData;
import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.model.TradeInfo;
import com.cyrevan.naren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PickerDialogManager {

	private Context context;

	public PickerDialogManager(Context context) {
		this.context = context;

	}

	/**
	 * Shared selection state, read by the sure listeners and written by the show methods, the
	 * add*Items methods and the select listeners.
	 */
	String firstId = ""; // 第一列id
	String firstName = ""; // 第一列内容

	/**
	 * Indexes start at -1 and only select listeners set them, so on a fresh manager confirming
	 * without changing a column reports -1 for it.
	 */
	int firstIndex = -1; // 第一列位置索引

	String secondId = ""; // 第二列id
	String secondName = ""; // 第二列内容
	int secondIndex = -1; // 第二列位置索引

	/**
	 * Independent two-list picker: each column keeps its own data and selection, and column one
	 * never refills column two.
	 */
	public void showPickerDialog(final PickerResultListener myonSelectLinstener, final UnlimitedCallback callback, List<CommonItemData> firstData, String firstDefaultData, String firstId,
			List<CommonItemData> secondData, String secondDefaultData, String secondId, String title) {

		// A firstId that fails isNotNull falls back to the first item's id, so firstData then
		// needs at least one entry; e.g. items (id 1, A) and (id 2, B) with no id or default give
		// firstId 1 and firstName A.
		firstId = StringUtils.isNotNull(firstId) ? firstId : firstData.get(0).id;
		// When secondData is null the given second id and default are kept as they are, and
		// setPickerTwoData below returns early, so column two gets no data or listener.
		secondId = StringUtils.isNotNull(secondId) || secondData == null ? secondId : secondData.get(0).id;

		firstName = StringUtils.isNotNull(firstDefaultData) ? firstDefaultData : firstData.get(0).name;
		secondDefaultData = StringUtils.isNotNull(secondDefaultData) || secondData == null ? secondDefaultData : secondData.get(0).name;

		// The firstId and secondId parameters shadow the fields, so the resolved values are copied
		// onto the fields here.
		this.firstId = firstId;
		this.secondId = secondId;
		this.firstName = firstName;
		this.secondName = secondDefaultData;
		final TwoColumnPickerDialog dialog = new TwoColumnPickerDialog(context, R.layout.custom_aler_view_picker_view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.setAnimationStyle(R.style.mystyle);
		dialog.show();
		dialog.setPickerTitle(title);

		// Index -1 tells the dialog to select by name only.
		dialog.setPickerOneData(firstData, new PrimarySelectListener(this), -1, firstName);
		dialog.setPickerTwoData(secondData, new PickerTwoSelectListener(this), -1, secondDefaultData);

		// The sure listener reads the fields at click time, so it reports whatever the select
		// listeners last wrote.
		dialog.setSureOnClickListener(new PickerSureClickListener(this, dialog, myonSelectLinstener));
		// Only with a callback is the unlimited button made visible and wired.
		if (callback != null)
			dialog.setUnLimitedListener(new PickerUnlimitedClickListener(this, dialog, callback));

	}

	/**
	 * City linkage: column one lists the top-level CityInfo entries and column two the son list of
	 * the selected entry.
	 */
	public void showPickerlinkageDialog(final PickerResultListener myonSelectLinstener, final UnlimitedCallback callback, final List<CityInfo> firstCityCollection, String firstDefaultData,
			String firstId, String secondDefaultData, String secondId, String title) {

		List<CommonItemData> firstCityData = new ArrayList<CommonItemData>();

		int firstPosition = 0;
		for (int i = 0; i < firstCityCollection.size(); i++) {
			firstCityData.add(new CommonItemData(firstCityCollection.get(i).id, firstCityCollection.get(i).name, i));
		}

		// firstPosition decides whose children fill column two: the first entry whose name equals
		// firstDefaultData, else 0; e.g. names A and B with default B give position 1, while an
		// unmatched default stays at 0 but is still passed on as the name.
		if (com.cyrevan.naren.utils.StringUtils.isNotNull(firstDefaultData)) {
			for (int i = 0; i < firstCityCollection.size(); i++) {
				if (firstCityCollection.get(i).name.equals(firstDefaultData)) {
					firstPosition = i;
					break;
				}
			}
		} else {
			// With no default the first entry's name is used, which requires a non-empty
			// collection.
			firstDefaultData = firstCityCollection.get(0).name;
		}

		// firstId is taken as given, independent of the name lookup above; only a missing id falls
		// back to entry 0's id.
		this.firstId = StringUtils.isNotNull(firstId) ? firstId : firstCityCollection.get(0).id;
		this.firstName = firstDefaultData;

		final TwoColumnPickerDialog dialog = new TwoColumnPickerDialog(context, R.layout.custom_aler_view_picker_view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.setAnimationStyle(R.style.mystyle);
		dialog.show();
		dialog.setPickerTitle(title);

		dialog.setPickerOneData(firstCityData, new CityLinkageListener(this, firstCityCollection, dialog), -1, firstDefaultData);
		// Fills column two for firstPosition, passing the caller's second id and default so they
		// take precedence over the first child.
		addCityItems(firstPosition, firstCityCollection, dialog, secondId, secondDefaultData);

		dialog.setSureOnClickListener(new CitySureClickListener(this, dialog, myonSelectLinstener));
		if (callback != null)
			dialog.setUnLimitedListener(new CityUnlimitedClickListener(this, dialog, callback));

	}

	/**
	 * Builds column two from the son list at position and stores the resolved second id and name
	 * on the fields; a missing secondId or default falls back to the first child, e.g. children
	 * (11, X) and (12, Y) with both missing give secondId 11 and secondName X. A selected entry
	 * with an empty son list then throws, since son.get(0) is read.
	 */
	final void addCityItems(int position, List<CityInfo> firstCityCollection, TwoColumnPickerDialog pickerDialog, String secondId, String secondDefaultData) {
		List<CommonItemData> secondCityData = new ArrayList<>();
		List<CityInfo> son = firstCityCollection.get(position).son;
		for (int j = 0; j < son.size(); j++) {
			secondCityData.add(new CommonItemData(son.get(j).id, son.get(j).name, j));
		}
		secondId = StringUtils.isNotNull(secondId) ? secondId : son.get(0).id;
		secondDefaultData = StringUtils.isNotNull(secondDefaultData) ? secondDefaultData : son.get(0).name;

		this.secondId = secondId;
		this.secondName = secondDefaultData;

		// Each refill passes a new CitySelectListener along with the new data.
		pickerDialog.setPickerTwoData(secondCityData, new CitySelectListener(this), -1, secondDefaultData);
	}

	/**
	 * Same flow as the city linkage, over TradeInfo, with trade_num as the id and trade_name as
	 * the name.
	 */
	public void showPickerlinkageTradeDialog(final PickerResultListener myonSelectLinstener, final UnlimitedCallback callback, final List<TradeInfo> firstTradeCollection,
			String firstDefaultData, String firstId, String secondDefaultData, String secondId, String title) {

		List<CommonItemData> firstTradeData = new ArrayList<CommonItemData>();

		int firstPosition = 0;
		for (int i = 0; i < firstTradeCollection.size(); i++) {
			firstTradeData.add(new CommonItemData(firstTradeCollection.get(i).trade_num, firstTradeCollection.get(i).trade_name, i));
		}

		// Starting position found by name match, falling back to 0 as in the city variant.
		if (com.cyrevan.naren.utils.StringUtils.isNotNull(firstDefaultData)) {
			for (int i = 0; i < firstTradeCollection.size(); i++) {
				if (firstTradeCollection.get(i).trade_name.equals(firstDefaultData)) {
					firstPosition = i;
					break;
				}
			}
		} else {
			firstDefaultData = firstTradeCollection.get(0).trade_name;
		}

		this.firstId = StringUtils.isNotNull(firstId) ? firstId : firstTradeCollection.get(0).trade_num;
		this.firstName = firstDefaultData;

		final TwoColumnPickerDialog dialog = new TwoColumnPickerDialog(context, R.layout.custom_aler_view_picker_view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.setAnimationStyle(R.style.mystyle);
		dialog.show();
		dialog.setPickerTitle(title);

		dialog.setPickerOneData(firstTradeData, new TradeLinkageListener(this, firstTradeCollection, dialog), -1, firstDefaultData);
		addTradeItems(firstPosition, firstTradeCollection, dialog, secondId, secondDefaultData);

		dialog.setSureOnClickListener(new TradeSureClickListener(this, dialog, myonSelectLinstener));
		if (callback != null)
			dialog.setUnLimitedListener(new TradeUnlimitedClickListener(this, dialog, callback));

	}

	/**
	 * Trade counterpart of addCityItems: rebuilds column two from the son list at position, with a
	 * missing second id or name falling back to the first child's trade_num and trade_name.
	 */
	final void addTradeItems(int position, List<TradeInfo> firstTradeCollection, TwoColumnPickerDialog pickerDialog, String secondId, String secondDefaultData) {
		List<CommonItemData> secondTradeata = new ArrayList<>();
		List<TradeInfo> son = firstTradeCollection.get(position).son;
		for (int j = 0; j < son.size(); j++) {
			secondTradeata.add(new CommonItemData(son.get(j).trade_num, son.get(j).trade_name, j));
		}
		secondId = StringUtils.isNotNull(secondId) ? secondId : son.get(0).trade_num;
		secondDefaultData = StringUtils.isNotNull(secondDefaultData) ? secondDefaultData : son.get(0).trade_name;
		this.secondId = secondId;
		this.secondName = secondDefaultData;

		pickerDialog.setPickerTwoData(secondTradeata, new TradeSelectListener(this), -1, secondDefaultData);
	}

	/**
	 * Position-type linkage with the same flow, using position_num as the id and position_name as
	 * the name.
	 */
	public void showPickerlinkagePostionTypeDialog(final PickerResultListener myonSelectLinstener, final UnlimitedCallback callback, final List<PositionTypeInfo> firstPositionTypeCollection,
			String firstDefaultData, String firstId, String secondDefaultData, String secondId, String title) {

		List<CommonItemData> firstPositionTypeData = new ArrayList<CommonItemData>();

		int firstPosition = 0;
		for (int i = 0; i < firstPositionTypeCollection.size(); i++) {
			firstPositionTypeData.add(new CommonItemData(firstPositionTypeCollection.get(i).position_num, firstPositionTypeCollection.get(i).position_name, i));
		}

		if (com.cyrevan.naren.utils.StringUtils.isNotNull(firstDefaultData)) {
			for (int i = 0; i < firstPositionTypeCollection.size(); i++) {
				if (firstPositionTypeCollection.get(i).position_name.equals(firstDefaultData)) {
					firstPosition = i;
					break;
				}
			}
		} else {
			firstDefaultData = firstPositionTypeCollection.get(0).position_name;
		}

		this.firstId = StringUtils.isNotNull(firstId) ? firstId : firstPositionTypeCollection.get(0).position_num;
		this.firstName = firstDefaultData;

		final TwoColumnPickerDialog dialog = new TwoColumnPickerDialog(context, R.layout.custom_aler_view_picker_view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.setAnimationStyle(R.style.mystyle);
		dialog.show();
		dialog.setPickerTitle(title);

		dialog.setPickerOneData(firstPositionTypeData, new PositionLinkageListener(this, firstPositionTypeCollection, dialog), -1, firstDefaultData);
		// Column two starts from the matched type's son list, keeping the caller's second id and
		// default when present.
		addPositionItems(firstPosition, firstPositionTypeCollection, dialog, secondId, secondDefaultData);

		dialog.setSureOnClickListener(new PositionSureClickListener(this, dialog, myonSelectLinstener));
		if (callback != null)
			dialog.setUnLimitedListener(new PositionUnlimitedClickListener(this, dialog, callback));

	}

	/**
	 * Position-type counterpart of addCityItems, also reached from PositionLinkageListener with
	 * empty strings so that column two resets to the first child.
	 */
	final void addPositionItems(int position, List<PositionTypeInfo> firstPositionTypeCollection, TwoColumnPickerDialog pickerDialog, String secondId, String secondDefaultData) {
		List<CommonItemData> secondPositionTypeata = new ArrayList<>();
		List<PositionTypeInfo> son = firstPositionTypeCollection.get(position).son;
		for (int j = 0; j < son.size(); j++) {
			secondPositionTypeata.add(new CommonItemData(son.get(j).position_num, son.get(j).position_name, j));
		}
		secondId = StringUtils.isNotNull(secondId) ? secondId : son.get(0).position_num;
		secondDefaultData = StringUtils.isNotNull(secondDefaultData) ? secondDefaultData : son.get(0).position_name;
		this.secondId = secondId;
		this.secondName = secondDefaultData;

		pickerDialog.setPickerTwoData(secondPositionTypeata, new PositionSelectListener(this), -1, secondDefaultData);
	}

}
