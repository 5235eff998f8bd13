/*
 * Turns stored codes from profile and job data into display text. Numeric codes index string
 * arrays from resources, mostly counting from 1, while city, position, trade and skill ids are
 * matched against lists cached in AppPreferences under keys such as "city_list". Those lists must
 * already be saved there before these lookups can return anything but "". Skill fields arrive as
 * JSON, are parsed into PositionRequireInfo by getPositionRequireInfo, and have their names,
 * levels and conditions joined into one string.
 */
package com.cyrevan.naren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.R;
import com.cyrevan.naren.model.CityInfo;
import com.cyrevan.naren.model.PositionRequireInfo;
import com.cyrevan.naren.model.PositionRequireInfo.ProSkill;
import com.cyrevan.naren.model.PositionTypeInfo;
import com.cyrevan.naren.model.SkillInfo;
import com.cyrevan.naren.model.TradeInfo;
import com.cyrevan.naren.response.CityListResponse;
import com.cyrevan.naren.response.PositionTypeListResponse;
import com.cyrevan.naren.response.SkillListResponse;
import com.cyrevan.naren.response.TradeListResponse;

import java.util.ArrayList;
import java.util.Calendar;

public class DisplayTextUtils {

	/**
	 * Uses the code itself as a 0-based index into R.array.sex with no range check, so "0" maps to
	 * the first entry.
	 */
	public static String getSexText(Context context, String sex) {
		if (TextUtils.isEmpty(sex)) {
			return "";
		}
		String sexList[] = context.getResources().getStringArray(R.array.sex);
		return sexList[Integer.valueOf(sex)];
	}

	/**
	 * Codes count from 1, so "1" gives the first education entry. Zero and negative codes are
	 * caught by the guard, and non-numeric or too-large codes by the catch; all of them yield "".
	 */
	public static String getEducationText(Context context, String education) {
		if (TextUtils.isEmpty(education)) {
			return "";
		}
		try {
		String educationList[] = context.getResources().getStringArray(
				R.array.education);
		if((Integer.valueOf(education)) - 1 < 0){
			return "";
		}else{
			return educationList[(Integer.valueOf(education)) - 1];
		}
			
		} catch (Exception e) {
			
		}
		return "";
		
	}

	/**
	 * The try checks only the parse and the lower bound, returning "" for non-numeric codes or
	 * codes below 1. The 1-based array read then runs outside it.
	 */
	public static String getStrengthText(Context context, String strength) {
		if (TextUtils.isEmpty(strength)) {
			return "";
		}
		try {
			if((Integer.valueOf(strength)) - 1 < 0){
				return "";
			}
		} catch (Exception e) {
			return "";
		}
		String strengthList[] = context.getResources().getStringArray(
				R.array.working_time);
		return strengthList[Integer.valueOf(strength) - 1];
		
		
	}

	/**
	 * Uses the same 1-based scheme as getEducationText, so "3" reads unitScaleList[2].
	 */
	public static String getUnitScaleText(Context context, String unitScale) {
		if (TextUtils.isEmpty(unitScale)) {
			return "";
		}
		try {
			String unitScaleList[] = context.getResources().getStringArray(
					R.array.unit_scale);
			if((Integer.valueOf(unitScale)) - 1 < 0){
				return "";
			}else{
				return unitScaleList[Integer.valueOf(unitScale) - 1];
			}
		} catch (Exception e) {
		}
		return "";		
		
	}

	/**
	 * Follows getStrengthText: the code is validated inside the try, then used for a 1-based read
	 * of R.array.work_property.
	 */
	public static String getWorkPropertyText(Context context,
			String workProperty) {
		if (TextUtils.isEmpty(workProperty)) {
			return "";
		}
		try {
			if((Integer.valueOf(workProperty)) - 1 < 0){
				return "";
			}
		} catch (Exception e) {
			return "";
		}
		String workPropertyList[] = context.getResources().getStringArray(
				R.array.work_property);
		return workPropertyList[Integer.valueOf(workProperty) - 1];
	}

	/**
	 * Unlike the other lookups, this one is 0-based and checked against both ends of
	 * R.array.workperiod. For example, "0" gives the first entry and a code equal to the array
	 * length gives "".
	 */
	public static String getWorkTimeText(Context context, String workTime) {
		
		String workTimeList[] = context.getResources().getStringArray(
				R.array.workperiod);
		
		if (TextUtils.isEmpty(workTime)) {
			return "";
		}
		
		try {
			
			if(Integer.valueOf(workTime) < 0){
				
				return "";
				
			}else if(Integer.valueOf(workTime) >= workTimeList.length){
				
				
				return "";
			}
			
			return workTimeList[Integer.valueOf(workTime)];
			
		} catch (Exception e) {
			
		}
		return "";
		
		
	}
	
	/**
	 * Keeps the text before the first space, so a value shaped like "yyyy-MM-dd HH:mm" gives its
	 * "yyyy-MM-dd" part. It returns "" when there is no space or the text starts with one.
	 */
	public static String getTimeOnlyDate(String time){
		
		if(TextUtils.isEmpty(time)){
			return "";
		}
		
		int index = time.indexOf(" ");
		
		if(index>0){
			return time.substring(0, index);
		}
		return "";
	}
	
	/**
	 * Treats the code as a 0-based index into R.array.available_period; the three-argument
	 * overload below only passes values 0 to 11.
	 */
	public static String getClosingTimeText(Context context, String time) {
		
		Log.i("tag", "id = "+time);
		
		if(TextUtils.isEmpty(time)){
			return "";
		}
		
		String closingTimeList[] = context.getResources().getStringArray( R.array.available_period );
		
		return closingTimeList[Integer.valueOf(time)];

	}
	
	/**
	 * Adds time+1 months to the current date through DateUtils and formats the result, so code "0"
	 * gives the date one month ahead.
	 */
	public static String getClosingTimeDateText(Context context, String time) {
		
		if(TextUtils.isEmpty(time)){
			return "";			
		}
		
		int index = Integer.valueOf(time);
		Calendar calendar = DateUtils.addMonths(DateUtils.getCurrentDateTime() ,index+1);
		return DateUtils.formatCalendarToString( calendar );

	}
		
	/**
	 * Converts two yyyy-MM-dd dates into a month-span code: the month difference minus one, with
	 * 12 added once if the end year is later. For example, start month 10 and end month 1 of the
	 * next year give 1+12-10-1 = 2, which then indexes available_period. Results outside 0 to 11,
	 * and any parse exception, leave "".
	 */
	public static String getClosingTimeText(Context context, String startTime , String endTime){
		
		String availableText = "";
		try{			
			Calendar endTime_ = DateUtils.getCalendarByPattern(endTime, "yyyy-MM-dd");
			Calendar startTime_ = DateUtils.getCalendarByPattern(startTime, "yyyy-MM-dd");
			
			int endTime_month = endTime_.get(Calendar.MONTH);
			int startTime_month = startTime_.get(Calendar.MONTH);
			
			int result = 0;
			if(endTime_.get(Calendar.YEAR) > startTime_.get(Calendar.YEAR)){
				result = endTime_month + 12 - startTime_month -1;
			}else{
				result = endTime_month - startTime_month -1;
			}
			
			if(result>=0 && result < 12){
				availableText = getClosingTimeText(context , String.valueOf(result));
			}
			
			
		}catch(Exception e){
			
		}
		
		return availableText;
		
	}
	
	/**
	 * Checks each top-level city, then its son list. A top-level match returns its own name; a
	 * child match returns the parent name followed directly by the child name, with no separator.
	 */
	public static String getCityText(String cityId){
		
		if(TextUtils.isEmpty(cityId)){
			return "";
		}
		
		CityListResponse response = AppPreferences.getInstance().getPreferences("city_list",CityListResponse.class,null);
		if(response != null && response.citys.size()>0){
			ArrayList<CityInfo> cityList = response.citys;
			
			for(int i = 0 ; i < cityList.size();i++){
				if(cityId.equals(cityList.get(i).id)){
					return cityList.get(i).name;
				}
				ArrayList<CityInfo> son = cityList.get(i).son;
				for(int j = 0 ; j<son.size() ; j++){
					if(cityId.equals(son.get(j).id)){
						String cityname = son.get(j).name;
						return cityList.get(i).name+cityname;
					}
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Compares position_num only at the third level of the cached tree, so ids of first- or
	 * second-level entries never match and give "".
	 */
	public static String getPositionText(String positionId){
		
		if(TextUtils.isEmpty(positionId)){
			return "";
		}
		
		PositionTypeListResponse response = AppPreferences.getInstance().getPreferences("positiontype_list",PositionTypeListResponse.class,null);
		if(response != null && response.positions.size()>0){
			ArrayList<PositionTypeInfo> parent = response.positions;
			
			for(int i = 0 ; i < parent.size();i++){
				ArrayList<PositionTypeInfo> sonParent = parent.get(i).son;
				for(int j = 0 ; j<sonParent.size() ; j++){
					ArrayList<PositionTypeInfo> son = sonParent.get(j).son;
					for(int t = 0;t<son.size();t++){
						if(positionId.equals(son.get(t).position_num)){
							return son.get(t).position_name;
						}
					}
				}
			}
		}
		
		return "";
		
	}
	
	/**
	 * Compares trade_num only on second-level trades; top-level entries are never matched.
	 */
	public static String getTradeText(String tradeId){
		if(TextUtils.isEmpty(tradeId)){
			return "";
		}
		
		TradeListResponse response = AppPreferences.getInstance().getPreferences("trade_list",TradeListResponse.class,null);
		if(response != null && response.trades.size()>0){
			ArrayList<TradeInfo> parent = response.trades;
			
			for(int i = 0 ; i < parent.size();i++){
				ArrayList<TradeInfo> son = parent.get(i).son;
				for(int j = 0 ; j<son.size() ; j++){
					if(tradeId.equals(son.get(j).trade_num)){
						return son.get(j).trade_name;
					}
				}
			}
		}
		
		return "";		
		
	}
	
	/**
	 * Returns null when jsonStr cannot be parsed, because the exception is swallowed; callers here
	 * treat null as no data.
	 */
	public static PositionRequireInfo getPositionRequireInfo(String jsonStr){
		PositionRequireInfo info = null;
		try{
			
			info = JSON.parseObject(jsonStr, PositionRequireInfo.class);
		}catch(Exception e){
			
		}
		return info;
	}
	
	/**
	 * Walks every cached second-level skill and appends name plus comma for each requested basic
	 * skill with the same skill_num, so names follow the cached order, not the request order.
	 * basicSize drops by one per match and stops the outer loops once it reaches zero. The
	 * trailing comma is removed at the end, e.g. "A,B," becomes "A,B"; no match gives "".
	 */
	public static String getBasicSkillText(Context context , String basicSkills){
		
		PositionRequireInfo  info = getPositionRequireInfo(basicSkills);
		SkillListResponse response = AppPreferences.getInstance().getPreferences("skill_list",SkillListResponse.class,null);
		StringBuilder builder = new StringBuilder();
		if(info == null){
			return "";
		}else{
			if(info.basicskills != null && info.basicskills.size()>0 && response != null && response.skills != null && response.skills.size() > 0){
				int basicSize = info.basicskills.size();
				ArrayList<SkillInfo> skillList = response.skills;
				for(int i = 0;i<skillList.size() && basicSize>0;i++){
					SkillInfo info2 = skillList.get(i);
					ArrayList<SkillInfo> skillList2 = info2.son;
					for(int j = 0;j<skillList2.size() && basicSize>0;j++){
						for(int m = 0;m<info.basicskills.size();m++){
							if(info.basicskills.get(m).skill_num.equals(skillList2.get(j).skill_num)){
								builder.append(skillList2.get(j).skill_name);
								builder.append(",");
								basicSize--;
							}
						}	
					}					
				}				
			}
		}
		String result = "";
		if(builder.toString().length() > 0){
			builder.deleteCharAt(builder.toString().length() - 1);
			result = builder.toString();
		}
		return result ;
	}
	
	/**
	 * Reads R.array.skill_level with a 1-based index but has neither a lower-bound nor a parse
	 * guard.
	 */
	public static String getSkillLevelText( Context context , String skillLevelStr){
		if(TextUtils.isEmpty(skillLevelStr)){
			return "";
		}
		String skillLevelList[] = context.getResources().getStringArray(
				R.array.skill_level);	
		
		return skillLevelList[Integer.valueOf(skillLevelStr) - 1];
	}
	
	/**
	 * Rejects codes below 1 before the 1-based lookup; no try surrounds the parse.
	 */
	public static String getSkillConditionText( Context context , String skillConditionStr){
		if(TextUtils.isEmpty(skillConditionStr)){
			return "";
		}
		if((Integer.valueOf(skillConditionStr)) - 1 < 0){
			return "";
		}
		String skillConditionList[] = context.getResources().getStringArray(
				R.array.skill_condition);	
		
		return skillConditionList[Integer.valueOf(skillConditionStr) - 1];
	}
	
	/**
	 * Builds one line per professional skill, holding name, level text, time and condition text
	 * separated by tabs. A fourth skill adds a final "..." line and ends the loop, so at most
	 * three skills are shown.
	 */
	public static String getProSkillText(Context context , String proSkills){
		PositionRequireInfo info = null;
		
		info = getPositionRequireInfo(proSkills);
		if(info == null){
			return "";
		}else{
			StringBuilder builder = new StringBuilder();
			for(int i = 0 ;i <info.proskills.size();i++){
				
				if(i>=3){
					builder.append('\n');
					builder.append("...");
					break;
				}
				ProSkill prosk = info.proskills.get(i);
				
				if(i != 0){
					builder.append('\n');
				}
				
				builder.append(prosk.proskill_name);
				builder.append('\t');
				builder.append(getSkillLevelText(context,prosk.level));
				builder.append('\t');
				builder.append(prosk.time);
				builder.append('\t');
				builder.append(getSkillConditionText(context , prosk.condition));
			}
			return builder.toString();
		}
	}
	

	/**
	 * Works in reverse to getLanguageText: finds the exact display text in R.array.language and
	 * returns its 1-based position as a string, so the first entry gives "1". Empty or unmatched
	 * input gives "-1".
	 */
	public static String getLanguageid(Context context,String language) {
		if (TextUtils.isEmpty(language)) {
			return "-1";
		}
		String languageList[] = context.getResources().getStringArray(
				R.array.language);
		for (int i = 0; i < languageList.length; i++) {
			if (language.equals(languageList[i].toString())) {
				int a = i + 1;
				return String.valueOf(a);
			}
		}
		return "-1";
	}
	
	/**
	 * Does a 1-based lookup in R.array.language with the same guards and catch-all as
	 * getEducationText.
	 */
	public static String getLanguageText(Context context,
			String id) {
		if (TextUtils.isEmpty(id)) {
			return "";
		}
		try {
			String languageList[] = context.getResources().getStringArray(
					R.array.language);
			if((Integer.valueOf(id)) - 1 < 0){
				return "";
			}
			return languageList[(Integer.valueOf(id)) - 1];
			
		} catch (Exception e) {
			
		}
		return "";
	}	

}
