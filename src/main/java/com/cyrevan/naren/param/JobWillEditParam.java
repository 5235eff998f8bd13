package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Serialises a user's job-intention edit. skill is the only field that is trimmed and
 * percent-encoded as UTF-8; the job, income, location, trade and other preference fields are
 * appended raw, and no device fields are sent.
 */
public class JobWillEditParam extends BaseParam {

	private static final long serialVersionUID = 1L;

	public String user_id = "";
	public String job1 = "";
	public String job2 = "";
	public String job3 = "";
	public String live_info = "";
	public String income = "";
	public String distance = "";

	public String worklocation = "";
	public String trade = "";
	public String benefit = "";
	public String skill = "";
	public String values = "";

	public String interest = "";
	public String workproperty = "";
	public String employ_status = "";

	@Override
	public String toGetParam() {
		String url = "";
		url += "user_id" + "=" + user_id;
		try {
			// skill must not be null because trim is called on it first, so ' java ' is encoded as
			// java; its default is the empty string.
			url += "&skill" + "=" + URLEncoder.encode(skill.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		url += "&job1" + "=" + job1;
		url += "&job2" + "=" + job2;
		url += "&job3" + "=" + job3;
		url += "&live_info" + "=" + live_info;
		url += "&income" + "=" + income;
		url += "&distance" + "=" + distance;
		url += "&worklocation" + "=" + worklocation;

		url += "&trade" + "=" + trade;
		url += "&benefit" + "=" + benefit;

		url += "&values" + "=" + values;

		url += "&interest" + "=" + interest;
		url += "&workproperty" + "=" + workproperty;
		url += "&employ_status" + "=" + employ_status;
		return url;
	}
}
