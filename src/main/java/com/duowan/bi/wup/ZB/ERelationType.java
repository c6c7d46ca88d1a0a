/*
 * Five named relation constants, each pairing an integer code with a name. The private constructor
 * stores each in a static array at its index, and convert scans that array to return the shared
 * instance for a code or a name.
 */
package com.duowan.bi.wup.ZB;

public final class ERelationType {

	private String __T = new String();

	private int __value;

	private static ERelationType[] __values = new ERelationType[5];
	public static final int _ERELATION_FOLLOW = 1;

	/**
	 * 关注（单向）
	 **/

	public static final ERelationType ERELATION_FOLLOW = new ERelationType(0, _ERELATION_FOLLOW, "ERELATION_FOLLOW");
	public static final int _ERELATION_FANS = 2;

	/**
	 * 粉丝(单向)
	 **/

	public static final ERelationType ERELATION_FANS = new ERelationType(1, _ERELATION_FANS, "ERELATION_FANS");
	public static final int _ERELATION_FRIENDS = 3;

	/**
	 * 互关
	 **/

	public static final ERelationType ERELATION_FRIENDS = new ERelationType(2, _ERELATION_FRIENDS, "ERELATION_FRIENDS");
	public static final int _ERELATION_BLACK = 4;

	/**
	 * 拉黑
	 **/

	public static final ERelationType ERELATION_BLACK = new ERelationType(3, _ERELATION_BLACK, "ERELATION_BLACK");
	public static final int _ERELATION_BLACKED = 8;

	/**
	 * 被拉黑
	 **/

	public static final ERelationType ERELATION_BLACKED = new ERelationType(4, _ERELATION_BLACKED, "ERELATION_BLACKED");

	public String toString() {
		return __T;
	}

	public int value() {
		return __value;
	}

	/**
	 * Matches on the code, not the array index, because the two differ here. For example,
	 * convert(8) walks indexes 0 to 4 and returns ERELATION_BLACKED at index 4. A code with no
	 * constant, such as 5, ends with null, or with an assertion error if assertions are enabled.
	 */
	public static ERelationType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static ERelationType convert(String T) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(T)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private ERelationType(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
