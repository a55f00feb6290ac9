/*
 * Static helpers for formatting byte counts, checking digit-only strings, cutting URLs down to
 * scheme and host, and spotting punctuation.
 */
package com.zalvator.edu.utils;

import java.text.DecimalFormat;

/***
 * string 字符串操作工具类
 * 
 *
 */
public class StringUtils {

	public static String formatSize(long length) {
		String result = null;
		DecimalFormat df = new DecimalFormat("#.00");
		// Below 1024 bytes the result is always "0KB". Larger sizes get two decimals and a K, M or
		// G suffix, so 1536 gives 1.5, formatted as "1.50K".
		if (length < 1024) {
			result = "0KB";
		} else if (length < 1048576)
		{
			result = df.format((double)length/ 1024)+ "K";
		}else if (length < 1073741824)
		{
			result = df.format((double)length/ 1048576)+ "M";
		}else
		{
			result = df.format((double)length/ 1073741824)+ "G";
		}
		return result;
	}
	
	public static boolean isNumeric(String str) {
        // The scan runs from the end, so an empty string returns true and null throws.
        // Character.isDigit also accepts non-ASCII digits.
        for (int i = str.length(); --i >= 0;) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

	/**
	 * 从url获取基本的部分 比如 http://localhost/a/b 返回 http://localhost/
	 * @param url
	 * @return
	 */
	public static String getBaseUrl(String url){
		String protocol="";
		int start = url.indexOf("://");
		if (start != -1) {
			protocol = url.substring(0, start + 3);
			url = url.substring(start + 3, url.length());
		}
		int end=url.indexOf("/");
		if (end!=-1){
			url=url.substring(0,end+1);
		}
		return protocol+url;
	}

	/**
	 * 是否含有特殊字符（符号、标点，含用来分隔搜索历史的逗号）
	 */
	public static boolean hasSpecialChar(String str) {
		// Letters, digits, spaces, '-', '_' and the ASCII double quote are outside the class, so
		// "a-b c" returns false.
		return java.util.regex.Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\\\\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]").matcher(str).find();
	}
}
