/*
 * Plain holder for one insurance offer: a title, content text and an image resource id.
 */
package com.zennorel.data;

public class SecuritySoft {
	
	/**
	 * 保险公司标题
	 */
	public String title;
	
    /**
     * 保险内容
     */
	public String content;
	
    /**
     * 保险图片资源id
     */
	public int avatorAddress;
	
}
