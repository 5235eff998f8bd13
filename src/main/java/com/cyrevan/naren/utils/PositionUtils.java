/*
 * Turns position data, as numeric ids and requirement JSON, into display text. There are two kinds
 * of lookup. Resource string arrays are indexed by the id, usually 1-based and sometimes 0-based.
 * Cached lists are read from DataUtils preferences under keys such as "skill_list" or "city_list"
 * and searched through their nested son lists. Most methods return "" for an empty id or a miss.
 * Both skill-text methods parse the JSON with getPositionRequireInfo, and getProSkillText also
 * formats each skill through the level and condition lookups.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.R;
import com.cyrevan.naren.data.CityInfo;
import com.cyrevan.naren.data.PositionRequireInfo;
import com.cyrevan.naren.data.PositionRequireInfo.ProSkill;
import com.cyrevan.naren.data.PositionTypeInfo;
import com.cyrevan.naren.data.SkillInfo;
import com.cyrevan.naren.data.TradeInfo;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.SkillListResponse;
import com.cyrevan.naren.response.TradeListResponse;

import java.util.ArrayList;
import java.util.Calendar;

public class PositionUtils {

	/**
	 * Compares each basicskills skill_num with the second-level son skills of the cached skill
	 * list and joins the matching skill_name values with commas. The names come out in the cached
	 * list's order, not the requirement's. Returns "" when the JSON fails to parse, when either
	 * list is empty, or when nothing matches.
	 */
	public static String getBasicSkillText(Context context, String requireJson) {
		PositionRequireInfo requireInfo = getPositionRequireInfo(requireJson);
		
		SkillListResponse response = DataUtils.getInstance().getPreferences(
				"skill_list", SkillListResponse.class, null);
		if (requireInfo != null && requireInfo.basicskills != null
				&& requireInfo.basicskills.size() > 0 && response != null
				&& response.skills != null && response.skills.size() > 0) {
			
			// count drops by one for each match so the outer loops can stop early once every
			// required skill has been found. If a skill_num appears twice in the requirement, the
			// name is appended twice and count drops by two.
			int count = requireInfo.basicskills.size();
			StringBuilder builder = new StringBuilder();
			
			ArrayList<SkillInfo> skills = response.skills;
			for (int i=0; i<skills.size(); i++) {
				if (count <= 0)
					break;
				ArrayList<SkillInfo> sonSkills = skills.get(i).son;
				for (int j=0; j<sonSkills.size(); j++) {
					if (count <= 0)
						break;
					
					for (int k=0; k<requireInfo.basicskills.size(); k++) {
						if (requireInfo.basicskills.get(k).skill_num.equals(sonSkills.get(j).skill_num)) {
							builder.append(sonSkills.get(j).skill_name).append(",");
							count--;
						}
					}
				}
			}
			// drop the trailing separator
			if (builder.toString().length() > 0) {
				builder = builder.deleteCharAt(builder.toString().length() - 1);
				return builder.toString();
			}
		}
		return "";
	}
	
	/**
	 * Checks each top-level city before its son list. A son match returns the parent name joined
	 * directly to the son name with no separator, so parent "X" and son "Y" give "XY".
	 */
	public static String getCityText(String cityId) {
		if (TextUtils.isEmpty(cityId))
			return "";
		
		CityListResponse response = DataUtils.getInstance().getPreferences(
				"city_list", CityListResponse.class, null);
		if (response == null || response.citys.size() <= 0)
			return "";
		
		ArrayList<CityInfo> cities = response.citys;
		for (int i=0; i<cities.size(); i++) {
			if (cityId.equals(cities.get(i).id)) {
				return cities.get(i).name;
			}
			ArrayList<CityInfo> sonCities = cities.get(i).son;
			for (int j=0; j<sonCities.size(); j++) {
				if (cityId.equals(sonCities.get(j).id)) {
					String cityText = sonCities.get(j).name;
					cityText = cities.get(i).name + cityText;
					return cityText;
				}
			}
		}
		return "";
	}
	
	/**
	 * Returns the current date moved forward by id + 1 months and formatted by DateTimeUtils, so
	 * id "0" gives one month ahead. The three-argument getClosingTimeText reverses this offset
	 * back into an index.
	 */
	public static String getClosingTimeDateText(Context context, String closingTimeId) {
		if (TextUtils.isEmpty(closingTimeId))
			return "";
		int id = Integer.valueOf(closingTimeId);
		
		String closingDateText = "";
		Calendar calendar = DateTimeUtils.getCurrentDateTime();
		calendar = DateTimeUtils.addMonths(calendar, id + 1);
		closingDateText = DateTimeUtils.formatCalendarToString(calendar);
		return closingDateText;
	}
	
	/**
	 * The index here is 0-based, so "0" reads the first entry of available_period. The id must be
	 * numeric and within the array, because nothing here catches a bad value.
	 */
	public static String getClosingTimeText(Context context, String closingTimeId) {
		Log.i("tag", "id = " + closingTimeId);
		if (TextUtils.isEmpty(closingTimeId))
			return "";
		
		String[] closingTimeTexts = context.getResources().getStringArray(R.array.available_period);
		int closingTimeId2 = Integer.valueOf(closingTimeId);
		
		return closingTimeTexts[closingTimeId2];
	}
	
	/**
	 * currentCalendar is parsed from closingTime and closingCalendar from currentTime, so
	 * rangeMonth is closingTime's month minus currentTime's month minus 1. For example, a current
	 * time in November (MONTH 10) and a closing time in February of the next year (MONTH 1) give 1
	 * + 12 - 10 - 1 = 2. Days are ignored, and a gap of more than one year still adds only 12.
	 * Parse failures and results outside 0..11 return "".
	 */
	public static String getClosingTimeText(Context context, String currentTime, String closingTime) {
		String closingTimeText = "";
		try {
			Calendar currentCalendar = DateTimeUtils.getCalendarByPattern(closingTime, "yyyy-MM-dd");
			Calendar closingCalendar = DateTimeUtils.getCalendarByPattern(currentTime, "yyyy-MM-dd");
			int currentMonth = currentCalendar.get(Calendar.MONTH);
			int closingMonth = closingCalendar.get(Calendar.MONTH);
			// month difference, allowing for a single year boundary
			if (currentCalendar.get(Calendar.YEAR) > closingCalendar.get(Calendar.YEAR)) {
				currentMonth += 12;
			}
			int rangeMonth = currentMonth - closingMonth - 1;
			if (rangeMonth >= 0 && rangeMonth < 12) {
				closingTimeText = PositionUtils.getClosingTimeText(context, String.valueOf(rangeMonth));
			}
		} catch (Exception e) {}
		return closingTimeText;
	}

	/**
	 * The id is 1-based: "1" reads the first education entry and "0" or less returns "". The catch
	 * turns a non-numeric id or an id past the end into "".
	 */
	public static String getEducationText(Context context, String educationId) {
		if (TextUtils.isEmpty(educationId))
			return "";
		String educationText = "";
		try {
			String[] educationTexts = context.getResources().getStringArray(R.array.education);
			if ((Integer.valueOf(educationId) - 1) < 0)
				return "";
			educationText = educationTexts[Integer.valueOf(educationId) - 1];
		} catch (Exception e) {}
		return educationText;
	}

	/**
	 * Uses the same 1-based, catch-guarded lookup as getEducationText, but over the language
	 * array.
	 */
	public static String getLanguageText(Context context, String languageId) {
		if (TextUtils.isEmpty(languageId))
			return "";
		String languageText = "";
		try {
			String[] languageTexts = context.getResources().getStringArray(R.array.language);
			if ((Integer.valueOf(languageId) - 1) < 0)
				return "";
			languageText = languageTexts[Integer.valueOf(languageId) - 1];
		} catch (Exception e) {}
		return languageText;
	}

	/**
	 * Returns null instead of throwing when fastjson cannot parse the text, which is why both
	 * skill-text callers check for null first.
	 */
	public static PositionRequireInfo getPositionRequireInfo(String requireJson) {
		PositionRequireInfo result = null;
		try {
			result = JSON.parseObject(requireJson, PositionRequireInfo.class);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Only third-level (grandson) entries are compared with position_num. An id belonging to a
	 * first- or second-level type finds nothing and returns "".
	 */
	public static String getPositionText(String positionId) {
		if (TextUtils.isEmpty(positionId))
			return "";
		
		PositionTypeListResponse response = DataUtils.getInstance().getPreferences(
				"positiontype_list", PositionTypeListResponse.class, null);
		if (response == null || response.positions.size() <= 0)
			return "";
		
		ArrayList<PositionTypeInfo> positions = response.positions;
		for (int i=0; i<positions.size(); i++) {
			ArrayList<PositionTypeInfo> sonPositions = positions.get(i).son;
			for (int j=0; j<sonPositions.size(); j++) {
				ArrayList<PositionTypeInfo> grandsonPositions = sonPositions.get(j).son;
				for (int k=0; k<grandsonPositions.size(); k++) {
					if (positionId.equals(grandsonPositions.get(k).position_num)) {
						return grandsonPositions.get(k).position_name;
					}
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Writes one line per professional skill: name, level text, time and condition text, separated
	 * by tabs. Lines are joined with '\n' only between entries. From the fourth skill on, one
	 * final "..." line replaces the rest, so five skills give three lines plus "...".
	 */
	public static String getProSkillText(Context context, String requireJson) {
		PositionRequireInfo requireInfo = getPositionRequireInfo(requireJson);
		
		if (requireInfo != null) {		
			StringBuilder builder = new StringBuilder();
			
			for (int i=0; i<requireInfo.proskills.size(); i++) {
				// show at most three skills
				if (i >= 3) {
					builder.append('\n');
					builder.append("...");
					break;
				}
				
				ProSkill proSkill = requireInfo.proskills.get(i);
				if (i != 0)
					builder.append('\n');
				builder.append(proSkill.proskill_name);
				builder.append('\t');
				builder.append(getSkillLevelText(context, proSkill.level));
				builder.append('\t');
				builder.append(proSkill.time);
				builder.append('\t');
				builder.append(getSkillConditionText(context, proSkill.condition));
			}
			
			return builder.toString();
		}
		return "";
	}

	/**
	 * The index is 0-based, like available_period. The id must be numeric and within the sex
	 * array.
	 */
	public static String getSexText(Context context, String genderId) {
		if (TextUtils.isEmpty(genderId))
			return "";
		String sexText = "";
		String[] sexTexts = context.getResources().getStringArray(R.array.sex);
		sexText = sexTexts[Integer.valueOf(genderId)];
		return sexText;
	}

	/**
	 * The id is 1-based and "0" returns "". There is no catch, so the id must be numeric and no
	 * larger than the array length.
	 */
	public static String getSkillConditionText(Context context, String conditionId) {
		if (TextUtils.isEmpty(conditionId))
			return "";
		String conditionText = "";
		String[] conditionTexts = context.getResources().getStringArray(R.array.skill_condition);
		if ((Integer.valueOf(conditionId) - 1) < 0)
			return "";
		conditionText = conditionTexts[Integer.valueOf(conditionId) - 1];
		return conditionText;
	}

	/**
	 * The id is 1-based with no zero check, so "1" reads the first entry and the id must be
	 * between 1 and the array length.
	 */
	public static String getSkillLevelText(Context context, String levelId) {
		if (TextUtils.isEmpty(levelId))
			return "";
		String levelText = "";
		String[] levelTexts = context.getResources().getStringArray(R.array.skill_level);
		levelText = levelTexts[Integer.valueOf(levelId) - 1];
		return levelText;
	}

	/**
	 * Parsing comes first, so a non-numeric id returns "" before resources are read. The array
	 * index is then taken again from the string, 1-based.
	 */
	public static String getStrengthText(Context context, String strengthId) {
		if (TextUtils.isEmpty(strengthId))
			return "";
		int strengthId2 = 0;
		try {
			strengthId2 = Integer.valueOf(strengthId);
		} catch (Exception e) {
			return "";
		}
		String[] strengthTexts = context.getResources().getStringArray(R.array.working_time);
		
		if ((strengthId2 - 1) < 0)
			return "";
		String strengthText = "";
		strengthText = strengthTexts[Integer.valueOf(strengthId) - 1];
		return strengthText;
	}
	
	/**
	 * Keeps the text before the first space, so "day time" gives "day". Text with no space, or
	 * starting with one, returns "" rather than the whole input.
	 */
	public static String getTimeOnlyDate(String dateTime) {
		if (TextUtils.isEmpty(dateTime))
			return "";
		
		String date = "";
		int blankIndex = dateTime.indexOf(" ");
		if (blankIndex > 0)
			date = dateTime.substring(0, blankIndex);
		
		return date;
	}
	
	/**
	 * Only second-level son trades are compared with trade_num. A top-level trade id finds nothing
	 * and returns "".
	 */
	public static String getTradeText(String tradeId) {
		if (TextUtils.isEmpty(tradeId))
			return "";
		
		TradeListResponse response = DataUtils.getInstance().getPreferences(
				"trade_list", TradeListResponse.class, null);
		
		if (response == null || response.trades.size() <= 0)
			return "";
		
		ArrayList<TradeInfo> trades = response.trades;
		for (int i=0; i<trades.size(); i++) {
			ArrayList<TradeInfo> sonTrades = trades.get(i).son;
			for (int j=0; j<sonTrades.size(); j++) {
				if (tradeId.equals(sonTrades.get(j).trade_num)) {
					return sonTrades.get(j).trade_name;
				}
			}
		}
		return "";
	}
	
	/**
	 * Ids are 1-based: id 0 returns "", and id n reads element n - 1.
	 */
	public static String getUnitScaleText(Context context, String unitScaleId) {
		if (TextUtils.isEmpty(unitScaleId))
			return "";
		String unitScaleText = "";
		try {
			String[] unitScaleTexts = context.getResources().getStringArray(R.array.unit_scale);
			if ((Integer.valueOf(unitScaleId) - 1) < 0)
				return "";
			unitScaleText = unitScaleTexts[Integer.valueOf(unitScaleId) - 1];
		} catch (Exception e) {}
		return unitScaleText;
	}
	
	/**
	 * Follows the same parse-first, 1-based scheme as getStrengthText, reading the work_property
	 * array.
	 */
	public static String getWorkPropertyText(Context context, String propertyId) {
		if (TextUtils.isEmpty(propertyId))
			return "";
		int propertyId2 = 0;
		try {
			propertyId2 = Integer.valueOf(propertyId);
		} catch (Exception e) {
			return "";
		}
		
		String[] operateTypes = context.getResources().getStringArray(R.array.work_property);
		
		if ((propertyId2 - 1) < 0)
			return "";
		
		String propertyText = "";
		propertyText = operateTypes[Integer.valueOf(propertyId) - 1];
		return propertyText;
	}
	
	/**
	 * The index is 0-based and checked at both ends: a negative id or one at or past the array
	 * length returns "", and "0" reads the first entry. The array is loaded even when the id turns
	 * out to be empty.
	 */
	public static String getWorkTimeText(Context context, String workTimeId) {
		String[] workTimes = context.getResources().getStringArray(R.array.workperiod);
		
		if (TextUtils.isEmpty(workTimeId))
			return "";
		int workTimeId2 = 0;
		try {
			workTimeId2 = Integer.valueOf(workTimeId);
			if (workTimeId2 < 0)
				return "";
			workTimeId2 = Integer.valueOf(workTimeId);
			if (workTimeId2 >= workTimes.length)
				return "";
		} catch (Exception e) {
			return "";
		}
		
		return workTimes[Integer.valueOf(workTimeId)];
	}
}
