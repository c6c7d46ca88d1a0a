/*
 * Two named login-kind constants whose codes 0 and 1 happen to equal their array slots. Each is
 * registered by the private constructor, and convert maps a code or a name back to it.
 */
package com.duowan.bi.wup.ZB;

public final class EUserLoginType {

	private String __T = new String();

	private int __value;

	private static EUserLoginType[] __values = new EUserLoginType[2];
	public static final int _E_LOGIN_QQ = 0;
	public static final EUserLoginType E_LOGIN_QQ = new EUserLoginType(0, _E_LOGIN_QQ, "E_LOGIN_QQ");
	public static final int _E_LOGIN_PHONE = 1;
	public static final EUserLoginType E_LOGIN_PHONE = new EUserLoginType(1, _E_LOGIN_PHONE, "E_LOGIN_PHONE");

	public String toString() {
		return __T;
	}

	public int value() {
		return __value;
	}

	public static EUserLoginType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	/**
	 * Compares with equals, so a null or misspelled name matches nothing and returns null, unless
	 * assertions are enabled.
	 */
	public static EUserLoginType convert(String T) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(T)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private EUserLoginType(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
