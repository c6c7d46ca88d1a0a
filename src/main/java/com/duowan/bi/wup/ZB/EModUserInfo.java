/*
 * Ten named user-info constants, each pairing an integer code with its own name string, in the
 * style of an enum written without the enum keyword. As the class initialises, the private
 * constructor stores each constant into a static array at the index it is given. The two convert
 * methods scan that array to map a code or a name back to the one shared instance. Since instances
 * are made only here, constants can be compared with ==.
 */
package com.duowan.bi.wup.ZB;

public final class EModUserInfo {

	private String __T = new String();

	private int __value;

	/**
	 * Must stay declared before the constants, because static fields initialise in text order;
	 * declared after them, it would still be null when their constructors store into it. Its
	 * length equals the number of constants, so each slot is filled exactly once.
	 */
	private static EModUserInfo[] __values = new EModUserInfo[10];
	public static final int _E_USER_QQ = 1;

	/**
	 * QQ号码
	 **/

	public static final EModUserInfo E_USER_QQ = new EModUserInfo(0, _E_USER_QQ, "E_USER_QQ");
	public static final int _E_USER_PHONE = 2;

	/**
	 * 手机
	 **/

	public static final EModUserInfo E_USER_PHONE = new EModUserInfo(1, _E_USER_PHONE, "E_USER_PHONE");
	public static final int _E_USER_BIRTH = 3;

	/**
	 * 生日
	 **/

	public static final EModUserInfo E_USER_BIRTH = new EModUserInfo(2, _E_USER_BIRTH, "E_USER_BIRTH");
	public static final int _E_USER_REMARK = 4;

	/**
	 * 备注
	 **/

	public static final EModUserInfo E_USER_REMARK = new EModUserInfo(3, _E_USER_REMARK, "E_USER_REMARK");
	public static final int _E_USER_PIC = 5;

	/**
	 * 头像
	 **/

	public static final EModUserInfo E_USER_PIC = new EModUserInfo(4, _E_USER_PIC, "E_USER_PIC");
	public static final int _E_USER_REGISTER = 6;

	/**
	 * 注册时间
	 **/

	public static final EModUserInfo E_USER_REGISTER = new EModUserInfo(5, _E_USER_REGISTER, "E_USER_REGISTER");
	public static final int _E_USER_FOLLOW = 7;

	/**
	 * 关注
	 **/

	public static final EModUserInfo E_USER_FOLLOW = new EModUserInfo(6, _E_USER_FOLLOW, "E_USER_FOLLOW");
	public static final int _E_USER_NICKNAME = 8;

	/**
	 * 用户昵称
	 **/

	public static final EModUserInfo E_USER_NICKNAME = new EModUserInfo(7, _E_USER_NICKNAME, "E_USER_NICKNAME");
	public static final int _E_USER_GENDER = 9;

	/**
	 * 性别
	 **/

	public static final EModUserInfo E_USER_GENDER = new EModUserInfo(8, _E_USER_GENDER, "E_USER_GENDER");
	public static final int _E_USER_ICON = 10;

	/**
	 * 头像
	 **/

	public static final EModUserInfo E_USER_ICON = new EModUserInfo(9, _E_USER_ICON, "E_USER_ICON");

	public String toString() {
		return __T;
	}

	public int value() {
		return __value;
	}

	/**
	 * Scans for a matching code, so convert(8) returns E_USER_NICKNAME. An unknown code fails the
	 * assertion when assertions are enabled and otherwise returns null.
	 */
	public static EModUserInfo convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static EModUserInfo convert(String T) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(T)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private EModUserInfo(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
