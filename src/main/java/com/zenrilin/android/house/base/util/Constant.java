/*
 * Holds shared constants: list modes, page numbers and the default page size, request and finish
 * codes, add/modify and plate/VIN type selectors, and the extra keys for passing data to a web
 * view screen.
 */
package com.zenrilin.android.house.base.util;

public class Constant {

	public static final int LIST_TYPE_DATA = 0;//数据展示
	/**
	 * Each pair is built by adding one to its first member, so the two values are 0 and 1 and stay
	 * distinct.
	 */
	public static final int LIST_TYPE_SEARH = LIST_TYPE_DATA+1;//查询展示

	public static final int PAGE_NUM_TYPE_0 = 0;
	public static final int PAGE_NUM_TYPE_1 = PAGE_NUM_TYPE_0+1;
	/**
	 * Number of items requested per page by default.
	 */
	public static final int PAGE_SIZE = 10;//默认展示条数

	public static final int NORMAL_FINISH = -1;
	public static final int NORMAL_REQUEST = 1;
	/**
	 * Derived from NORMAL_REQUEST, which makes the three codes -1, 1 and 2.
	 */
	public static final int NORMAL_FINISH_NOT = NORMAL_REQUEST + 1;

	public static final int TYPE_ADD = 0;
	public static final int TYPE_MODIFY = TYPE_ADD + 1;

	public static final int TYPE_PLATE = 0;
	public static final int TYPE_VIN = TYPE_PLATE + 1;

	/*****************WebViewActivity常量定义*******************/
	public static final String WEBACTIVITY_URL = "webview_url";//地址
	public static final String WEBACTIVITY_TITLE = "webview_title";//标题
	public static final String WEBACTIVITY_CONTENT = "webview_content";//直接拼接内容
	public static final String WEBACTIVITY_DTO = "webview_dto";
	public static final String WEBACTIVITY_RIGHTTITLE = "webview_righttitle";//右侧内容
	/**
	 * The extra keys above are plain strings, and sender and receiver must use the same constant
	 * for each value.
	 */
	public static final String WEBACTIVITY_CACHE = "webview_is_cache";

}
