/*
 * Describes a country by code, name and province count, with a list of provinces that each have a
 * code and a name.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

import java.util.ArrayList;

public class CountryInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    /**
     * Static nested class, so it can be created without a CountryInfo instance.
     */
    public static class ProvinceInfo implements JsonParseable {
        private static final long serialVersionUID = 1L;
        //省份id
        public String province_code;
        //省份名称
        public String province_name;
    }

    //国家编号
    public String country_code;
    //国家名称
    public String country_name;
    //省份数量
    public String count;
    //国家详情是否区分省份
    public String hasprovince;
    //国家省份列表
    public ArrayList<ProvinceInfo> provinces;
}
