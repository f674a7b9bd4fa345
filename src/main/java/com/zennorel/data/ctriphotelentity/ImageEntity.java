package com.zennorel.data.ctriphotelentity;

import java.io.Serializable;

/**
 * One photo of a hotel: its address and its caption. The photo list travels to the picture
 * screens inside an Intent, so it is Serializable.
 */
public class ImageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String urlPath;
	private String urlName;

	public String getUrlPath() {
		return urlPath;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}
}
