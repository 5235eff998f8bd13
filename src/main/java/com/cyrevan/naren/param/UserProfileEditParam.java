/*
 * Builds the query string for a profile edit request from public string fields that callers fill
 * in before calling toGetParam. The six base values from BaseParam are always written. Each
 * profile field is appended as key=value only when it is not the empty string, so a field left at
 * its default of "" is omitted. The first block of fields is trimmed and URL-encoded as UTF-8; the
 * rest are appended raw or passed through the inherited encode method. Profile fields must not be
 * null, since each one is tested with equals.
 */
package com.cyrevan.naren.param;

import com.cyrevan.naren.http.BaseParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserProfileEditParam extends BaseParam {

	private static final long serialVersionUID = 1L;
	// 资料修改
	public String user_auth_id="";
	/**
	 * Each of these fields is read by toGetParam through equals(""), so setting one to null makes
	 * that call throw a NullPointerException instead of leaving the field out.
	 */
	public String mobile="";
	public String job="";
	public String name="";
	public String weixin="";
	public String favorite="";
	public String birth="";
	public String personal_signature="";
	public String description="";
	public String live_info="";
	public String live_address="";
	public String child_info="";
	public String body_info="";
	public String location="";
	public String education_num="";
	public String qq="";
	public String mothertongue="";
	public String otherlanguage="";
	public String workinglife="";
	public String workinglifenum="";
	public String skincolor="";
	public String haircolor="";
	public String eyecolor="";
	public String worklocation="";
	public String eroticism="";
	public String trade="";
	public String specialty="";
	public String company="";
	public String income="";
	public String workproperty="";
	public String issmoke="";
	public String isdrink="";
	public String sinaweibo_userid="";
	public String hometown="";
	public String funcstate="";
	public String sex="";
	public String school="";
	public String high="";
	public String weight="";

	public String email="";

	public String accesspoint="";
	public String userstate="";


	public String base_skill_list="";
	public String pro_skill_list="";
	public String edu_start_time="";
	public String edu_end_time="";
	public String edu_degree="";
	public String employ_status="";
	public String homelocation_num="";
	public String employ_property="";
	public String forcemobile="";

	@Override
	public String toGetParam() {
		// These keys are written even when empty, unencoded and without trim, so an unset
		// user_auth_id still yields "user_auth_id=" and a null one yields "user_auth_id=null". The
		// string starts with no '?' or '&'; every later key adds its own '&'.
		String get="user_auth_id="+user_auth_id;
		get+="&sys="+sys;
		get+="&imei="+imei;
		get+="&appversion="+appversion;
		get+="&password="+password;
		get+="&stampie="+stampie;
		// Each value in this block is trimmed and then URL-encoded as UTF-8; for example a name of
		// " a b " is trimmed to "a b" and sent as "&name=a+b". A value made only of spaces passes
		// the empty check and is sent as an empty value.
		try {
			if (!mobile.equals("")) {
				get+="&mobile="+URLEncoder.encode(mobile.trim(), "UTF-8");
			}
			if (!name.equals("")) {
				// 非空的时候修改，不然就留着
				get+="&name="+URLEncoder.encode(name.trim(), "UTF-8");
			}
			if (!company.equals("")) {
				get+="&company="+URLEncoder.encode(company.trim(), "UTF-8");
				
			}
			if (!school.equals("")) {
				get+="&school="+URLEncoder.encode(school.trim(), "UTF-8");
				
			}
			
			if(!favorite.equals("")) { 
				get+="&favorite="+URLEncoder.encode(favorite.trim(), "UTF-8");
			}
		
			
			if(!personal_signature.equals("")) { 
				get+="&personal_signature="+URLEncoder.encode(personal_signature.trim(), "UTF-8");
			}
		
			if(!job.equals("")) { 
				get+="&job="+URLEncoder.encode(job.trim(), "UTF-8");
			}
			if(!description.equals("")) { 
				get+="&description="+URLEncoder.encode(description.trim(), "UTF-8");
			}
			if (!qq.equals("")) {
				get+="&qq="+URLEncoder.encode(qq.trim(), "UTF-8");
			}
			
			
			if(!email.equals("")) { 

				get+="&email="+URLEncoder.encode(email.trim(), "UTF-8");
			}
		
			if(!location.equals("")) { 


				get+="&location="+URLEncoder.encode(location.trim(), "UTF-8");
			}
				
			if(!worklocation.equals("")) { 
				get+="&worklocation="+URLEncoder.encode(worklocation.trim(), "UTF-8");
			}
				
			if(!trade.equals("")) { 


				get+="&trade="+URLEncoder.encode(trade.trim(), "UTF-8");
			}
		
			
			if(!specialty.equals("")) { 

				get+="&specialty="+URLEncoder.encode(specialty.trim(), "UTF-8");
			}
			

			if(!workproperty.equals("")) { 

				get+="&workproperty="+URLEncoder.encode(workproperty.trim(), "UTF-8");
			}
		
			
			if(!accesspoint.equals("")) { 

				get+="&accesspoint="+URLEncoder.encode(accesspoint.trim(), "UTF-8");
			}
		
			if(!hometown.equals("")) { 

				get+="&hometown="+URLEncoder.encode(hometown.trim(), "UTF-8");
			}
		
			if(!funcstate.equals("")) { 

				get+="&funcstate="+URLEncoder.encode(funcstate.trim(), "UTF-8");
			}
			if(!employ_status.equals("")) { 

				get+="&employ_status="+URLEncoder.encode(employ_status.trim(), "UTF-8");
			}
			
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run; if it did, the remaining fields of the block would be skipped and the raw
			// fields below would still be appended.
			e.printStackTrace();
		}
		
		// From here on, values are appended with no trim. Codes and numbers go as they are; the
		// typed texts (weixin, skill lists, live_address) are encoded.
		if(!income.equals("")) { 
			
			// Values here go in exactly as stored, so they must already be free of '&', '=',
			// spaces and other characters that change the meaning of a query string.
			get+="&income="+income;
		}
		if(!birth.equals("")) { 

			get+="&birth="+birth;
		}
		
		if(!sex.equals("")) { 

			get+="&sex="+sex;
		}
		
		
		
		if(!live_info.equals("")) { 
			
			get+="&live_info="+live_info;
		}
	
		


		if(!child_info.equals("")) { 

			get+="&child_info="+child_info;
		}
	
		

		if(!high.equals("")) { 

			get+="&high="+high;
		}
		

		if(!weight.equals("")) { 

			get+="&weight="+weight;
		}
	
		
		

		if(!body_info.equals("")) { 

			get+="&body_info="+body_info;
		}
		

		//教育方式
		if(!education_num.equals("")) { 
			get+="&education_num="+education_num;
			
		}
		
		//新浪微博用户
		if(!sinaweibo_userid.equals("")) { 
			get+="&sinaweibo_userid="+sinaweibo_userid;
			
		}
		
		//本人微信号
		if(!weixin.equals("")) { 
			get+="&weixin="+encode(weixin);
		}
		
		//母语
		if(!mothertongue.equals("")) { 
			get+="&mothertongue="+mothertongue;
		}
		//其他语言
		if(!otherlanguage.equals("")) { 
			get+="&otherlanguage="+otherlanguage;
		}
		//肤色
		if(!skincolor.equals("")) { 
			get+="&skincolor="+skincolor;
		}
		//发色
		if(!haircolor.equals("")) { 
			get+="&haircolor="+haircolor;
		}
		//眼睛颜色
		if(!eyecolor.equals("")) { 
			get+="&eyecolor="+eyecolor;
		}
		//外形形象
		if(!eroticism.equals("")) { 
			get+="&eroticism="+eroticism;
		}
		//是否抽烟
		if(!issmoke.equals("")) { 
			get+="&issmoke="+issmoke;
		}
		//是否喝酒
		if(!isdrink.equals("")) { 
			get+="&isdrink="+isdrink;
		}
		
		//毕业后工作年份
		if(!workinglife.equals("")) { 
			get+="&workinglife="+workinglife;
		}
	
		if(!base_skill_list.equals("")) { 
			get+="&base_skill_list="+encode(base_skill_list);
		}
		if(!pro_skill_list.equals("")) { 
			get+="&pro_skill_list="+encode(pro_skill_list);
		}
		if(!edu_start_time.equals("")) { 
			get+="&edu_start_time="+edu_start_time;
		}
		if(!edu_end_time.equals("")) { 
			get+="&edu_end_time="+edu_end_time;
		}
		if(!edu_degree.equals("")) { 
			get+="&edu_degree="+edu_degree;
		}
		if(!live_address.equals("")) { 
			get+="&live_address="+encode(live_address);
		}
		if(!homelocation_num.equals("")) { 
			get+="&homelocation_num="+homelocation_num;
		}
		if(!workinglifenum.equals("")) { 
			get+="&workinglifenum="+workinglifenum;
		}
		if(!employ_property.equals("")) { 
			get+="&employ_property="+employ_property;
		}
		if(!forcemobile.equals("")) { 
			get+="&forcemobile="+forcemobile;
		}
 

		// For a caller that set only name "a b" and sex "1", the result is the six base keys, then
		// "&name=a+b", then "&sex=1", because the encoded block always comes before the raw one.
		return get;
	}

}
