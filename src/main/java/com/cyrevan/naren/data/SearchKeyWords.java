/*
 * Carries the criteria of one search as plain strings: free text from the edit field, a search
 * time, and for trade, type, location, company property and scale both a displayed keyword and its
 * id. Salary has only the keyword. Every field starts as an empty string, so a criterion that was
 * never set reads as "" rather than null. The fields are public and the accessors only read and
 * write them, so direct field access and the getters and setters see the same state.
 */
package com.cyrevan.naren.data;

import com.cyrevan.naren.utils.JsonParseable;

public class SearchKeyWords implements JsonParseable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Empty until setUserId or a direct write fills it; nothing here checks that it is set before
	 * use.
	 */
	public String userId = "";
	// 这次搜索的时间
	public String searchTime = "";
	// 正文的关键字
	public String editTextKeyWords = "";
	// 行业的关键字ID
	public String tradeKeyWordsId = "";
	// 行业的关键字
	public String tradeKeyWords = "";
	// 类型的关键字ID
	public String typeKeyWordsId = "";
	// 类型的关键字
	public String typeKeyWords = "";
	// 地区的关键字ID
	public String locationKeyWordsId = "";
	// 地区的关键字
	public String locationKeyWords = "";
	// 薪资的关键字
	public String salaryKeyWords = "";
	// 企业性质的关键字ID
	public String propertyKeyWordsId = "";
	// 企业性质的关键字
	public String propertyKeyWords = "";
	// 企业规模的关键字ID
	public String scaleKeyWordsId = "";
	// 企业规模的关键字
	public String scaleKeyWords = "";

	public String getEditTextKeyWords()
	{
		return editTextKeyWords;
	}

	public String getLocationKeyWords()
	{
		return locationKeyWords;
	}

	public String getLocationKeyWordsId()
	{
		return locationKeyWordsId;
	}

	public String getPropertyKeyWords()
	{
		return propertyKeyWords;
	}

	public String getPropertyKeyWordsId()
	{
		return propertyKeyWordsId;
	}

	public String getSalaryKeyWords()
	{
		return salaryKeyWords;
	}

	public String getScaleKeyWords()
	{
		return scaleKeyWords;
	}

	public String getScaleKeyWordsId()
	{
		return scaleKeyWordsId;
	}

	public String getSearchTime()
	{
		return searchTime;
	}

	public String getTradeKeyWords()
	{
		return tradeKeyWords;
	}

	public String getTradeKeyWordsId()
	{
		return tradeKeyWordsId;
	}

	public String getTypeKeyWords()
	{
		return typeKeyWords;
	}

	public String getTypeKeyWordsId()
	{
		return typeKeyWordsId;
	}

	public String getUserId()
	{
		return userId;
	}

	/**
	 * Each setter stores its argument unchanged, with no trimming or null check, so passing null
	 * replaces the empty-string default.
	 */
	public void setEditTextKeyWords(String editTextKeyWords)
	{
		this.editTextKeyWords = editTextKeyWords;
	}

	public void setLocationKeyWords(String locationKeyWords)
	{
		this.locationKeyWords = locationKeyWords;
	}

	public void setLocationKeyWordsId(String locationKeyWordsId)
	{
		this.locationKeyWordsId = locationKeyWordsId;
	}

	public void setPropertyKeyWords(String propertyKeyWords)
	{
		this.propertyKeyWords = propertyKeyWords;
	}

	public void setPropertyKeyWordsId(String propertyKeyWordsId)
	{
		this.propertyKeyWordsId = propertyKeyWordsId;
	}

	public void setSalaryKeyWords(String salaryKeyWords)
	{
		this.salaryKeyWords = salaryKeyWords;
	}

	public void setScaleKeyWords(String scaleKeyWords)
	{
		this.scaleKeyWords = scaleKeyWords;
	}

	public void setScaleKeyWordsId(String scaleKeyWordsId)
	{
		this.scaleKeyWordsId = scaleKeyWordsId;
	}

	public void setSearchTime(String searchTime)
	{
		this.searchTime = searchTime;
	}

	public void setTradeKeyWords(String tradeKeyWords)
	{
		this.tradeKeyWords = tradeKeyWords;
	}

	public void setTradeKeyWordsId(String tradeKeyWordsId)
	{
		this.tradeKeyWordsId = tradeKeyWordsId;
	}

	public void setTypeKeyWords(String typeKeyWords)
	{
		this.typeKeyWords = typeKeyWords;
	}

	public void setTypeKeyWordsId(String typeKeyWordsId)
	{
		this.typeKeyWordsId = typeKeyWordsId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	/**
	 * Static accessor for the fixed serialVersionUID of 1.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

}
