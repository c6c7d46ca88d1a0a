/*
 * Eight named task constants, each an integer code from 1 to 8 paired with its name string.
 * Construction stores each constant in a static array at the slot one below its code. The convert
 * methods search that array to turn a code or a name back into the shared instance. toString gives
 * the name and value gives the code.
 */
package com.duowan.bi.wup.ZB;

public final class EUserTaskType {

	private String __T = new String();

	private int __value;

	/**
	 * Sized to exactly eight so the constants below fill every slot. It must stay declared before
	 * them because static fields initialise in text order. Adding a constant means raising this
	 * length and giving the new constant an unused index.
	 */
	private static EUserTaskType[] __values = new EUserTaskType[8];
	public static final int _EUSERTASKTYPE_SIGNIN = 1;

	/**
	 * 每日签到
	 **/

	public static final EUserTaskType EUSERTASKTYPE_SIGNIN = new EUserTaskType(0, _EUSERTASKTYPE_SIGNIN, "EUSERTASKTYPE_SIGNIN");
	public static final int _EUSERTASKTYPE_SHARE = 2;

	/**
	 * 分享
	 **/

	public static final EUserTaskType EUSERTASKTYPE_SHARE = new EUserTaskType(1, _EUSERTASKTYPE_SHARE, "EUSERTASKTYPE_SHARE");
	public static final int _EUSERTASKTYPE_USE_ZB = 3;

	/**
	 * 使用制作表情
	 **/

	public static final EUserTaskType EUSERTASKTYPE_USE_ZB = new EUserTaskType(2, _EUSERTASKTYPE_USE_ZB, "EUSERTASKTYPE_USE_ZB");
	public static final int _EUSERTASKTYPE_DRAFT = 4;

	/**
	 * 保存草稿
	 **/

	public static final EUserTaskType EUSERTASKTYPE_DRAFT = new EUserTaskType(3, _EUSERTASKTYPE_DRAFT, "EUSERTASKTYPE_DRAFT");
	public static final int _EUSERTASKTYPE_FAVOR = 5;

	/**
	 * 收藏
	 **/

	public static final EUserTaskType EUSERTASKTYPE_FAVOR = new EUserTaskType(4, _EUSERTASKTYPE_FAVOR, "EUSERTASKTYPE_FAVOR");
	public static final int _EUSERTASKTYPE_USERINFO = 6;

	/**
	 * 完善个人信息
	 **/

	public static final EUserTaskType EUSERTASKTYPE_USERINFO = new EUserTaskType(5, _EUSERTASKTYPE_USERINFO, "EUSERTASKTYPE_USERINFO");
	public static final int _EUSERTASKTYPE_SHARE_STICKER = 7;

	/**
	 * 分享别人表情
	 **/

	public static final EUserTaskType EUSERTASKTYPE_SHARE_STICKER = new EUserTaskType(6, _EUSERTASKTYPE_SHARE_STICKER, "EUSERTASKTYPE_SHARE_STICKER");
	public static final int _EUSERTASKTYPE_GET_MSG = 8;

	/**
	 * 获得任务通知消息
	 **/

	public static final EUserTaskType EUSERTASKTYPE_GET_MSG = new EUserTaskType(7, _EUSERTASKTYPE_GET_MSG, "EUSERTASKTYPE_GET_MSG");

	public String toString() {
		return __T;
	}

	public int value() {
		return __value;
	}

	/**
	 * Returns the constant whose code matches; for example, 3 gives EUSERTASKTYPE_USE_ZB. A code
	 * of 0 or 9 gives null, or an assertion error if assertions are on.
	 */
	public static EUserTaskType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static EUserTaskType convert(String T) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(T)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private EUserTaskType(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
