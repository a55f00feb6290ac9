/*
 * Shared constants for the SDK setup: the application id and account type numbers, plus the string
 * keys that name custom profile fields for student ID, class, school, major, grade, email, mobile
 * number and user id.
 */
package com.tencent.qcloud.sdk;

public class Constant {

	public static final int SDK_APPID = 0;//填写自己的appid即可
	public static final int ACCOUNT_TYPE = 0;

	public static final String TAG_PROFILE_CUSTOM_STUID = "Tag_Profile_Custom_StuID";
	public static final String TAG_PROFILE_CUSTOM_CLASS = "Tag_Profile_Custom_Class";
	public static final String TAG_PROFILE_CUSTOM_SCHOOL = "Tag_Profile_Custom_School";
	public static final String TAG_PROFILE_CUSTOM_MAJOR = "Tag_Profile_Custom_Major";
	public static final String TAG_PROFILE_CUSTOM_GRADE = "Tag_Profile_Custom_Grade";
	public static final String TAG_PROFILE_CUSTOM_EMAIL = "Tag_Profile_Custom_Email";
	public static final String TAG_PROFILE_CUSTOM_MOBILE = "Tag_Profile_Custom_Mobile";
	public static final String TAG_PROFILE_CUSTOM_USERID = "Tag_Profile_Custom_UserId";
}
