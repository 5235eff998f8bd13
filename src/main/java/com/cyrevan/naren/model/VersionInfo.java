/*
 * Describes an app version: version text, download address, news text and a forceUpdate flag, each
 * private with a getter and setter. ResultInfo carries it in its system field. The strings start
 * null and forceUpdate starts false.
 */
package com.cyrevan.naren.model;

public class VersionInfo{
	private String version;
	private String download;
	private String news;
	private boolean forceUpdate;
	
	public String getDownload() {
		return download;
	}
	public boolean getForceUpdate() {
		return forceUpdate;
	}
	public String getNews() {
		return news;
	}
	public String getVersion() {
		return version;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	public void setNews(String news) {
		this.news = news;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
