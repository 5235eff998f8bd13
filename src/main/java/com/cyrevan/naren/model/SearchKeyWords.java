/*
 * Holds the filters of one search. These are a free-text entry, id and text pairs for trade, post
 * type, location, company property and company scale, a salary text, the user id and search time,
 * and whether the search is by post or by company. Every search field is a public string. Each
 * starts empty except companyOrPostion, which starts as "postion". The getters and setters read
 * and write those same public fields, so direct access and accessor calls see one shared state.
 */
package com.cyrevan.naren.model;

import com.cyrevan.naren.http.Transferable;

public class SearchKeyWords implements Transferable {
	private static final long serialVersionUID = 1L;
	/**
	 * Each xxxKeyWordsId field pairs with an xxxKeyWords text field. No setter touches the other
	 * half of its pair, so a caller that changes one must set both to keep them matching.
	 */
	public String userId = "";
	/** 搜索时间 */
	public String searchTime = "";
	/**输入框的内容，职位、公司、名称*/
	public String editTextKeyWords = "";
	/** 行业id */
	public String tradeKeyWordsId = "";
	/** 行业内容*/
	public String tradeKeyWords = "";
	/** 岗位性质ID*/
	public String typeKeyWordsId = "";
	/** 岗位性质*/
	public String typeKeyWords = "";
	/** 位置ID*/
	public String locationKeyWordsId = "";
	/** 位置*/
	public String locationKeyWords = "";
	/** 工资水平*/
	public String salaryKeyWords = "";
	/** 公司性质id*/
	public String propertyKeyWordsId = "";
	/** 公司性质*/
	public String propertyKeyWords = "";
	/**公司规模id*/
	public String scaleKeyWordsId = "";
	/**公司规模*/
	public String scaleKeyWords = "";
	
	/*是按职位查询，还是按公司 查询*/
	public String companyOrPostion="postion";

	/**
	 * Static accessor for the serialization id; it returns 1L for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCompanyOrPostion() {
		return companyOrPostion;
	}

	public String getEditTextKeyWords() {
		return editTextKeyWords;
	}

	public String getLocationKeyWords() {
		return locationKeyWords;
	}

	public String getLocationKeyWordsId() {
		return locationKeyWordsId;
	}

	public String getPropertyKeyWords() {
		return propertyKeyWords;
	}

	public String getPropertyKeyWordsId() {
		return propertyKeyWordsId;
	}

	/**
	 * salaryKeyWords has no id partner, unlike the other filter texts, so a salary filter is
	 * carried only as text.
	 */
	public String getSalaryKeyWords() {
		return salaryKeyWords;
	}

	public String getScaleKeyWords() {
		return scaleKeyWords;
	}

	public String getScaleKeyWordsId() {
		return scaleKeyWordsId;
	}

	public String getSearchTime() {
		return searchTime;
	}

	public String getTradeKeyWords() {
		return tradeKeyWords;
	}

	public String getTradeKeyWordsId() {
		return tradeKeyWordsId;
	}

	public String getTypeKeyWords() {
		return typeKeyWords;
	}

	public String getTypeKeyWordsId() {
		return typeKeyWordsId;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Any string is accepted here. Nothing limits the value to "postion" or any fixed set, and
	 * null is stored as given.
	 */
	public void setCompanyOrPostion(String companyOrPostion) {
		this.companyOrPostion = companyOrPostion;
	}

	public void setEditTextKeyWords(String editTextKeyWords) {
		this.editTextKeyWords = editTextKeyWords;
	}

	public void setLocationKeyWords(String locationKeyWords) {
		this.locationKeyWords = locationKeyWords;
	}

	public void setLocationKeyWordsId(String locationKeyWordsId) {
		this.locationKeyWordsId = locationKeyWordsId;
	}

	public void setPropertyKeyWords(String propertyKeyWords) {
		this.propertyKeyWords = propertyKeyWords;
	}

	public void setPropertyKeyWordsId(String propertyKeyWordsId) {
		this.propertyKeyWordsId = propertyKeyWordsId;
	}

	public void setSalaryKeyWords(String salaryKeyWords) {
		this.salaryKeyWords = salaryKeyWords;
	}

	public void setScaleKeyWords(String scaleKeyWords) {
		this.scaleKeyWords = scaleKeyWords;
	}

	public void setScaleKeyWordsId(String scaleKeyWordsId) {
		this.scaleKeyWordsId = scaleKeyWordsId;
	}

	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}

	public void setTradeKeyWords(String tradeKeyWords) {
		this.tradeKeyWords = tradeKeyWords;
	}

	public void setTradeKeyWordsId(String tradeKeyWordsId) {
		this.tradeKeyWordsId = tradeKeyWordsId;
	}

	public void setTypeKeyWords(String typeKeyWords) {
		this.typeKeyWords = typeKeyWords;
	}

	public void setTypeKeyWordsId(String typeKeyWordsId) {
		this.typeKeyWordsId = typeKeyWordsId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
