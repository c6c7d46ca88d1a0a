/*
 * Two named relation-operation constants, each pairing an integer code with a name. The private
 * constructor registers each in a static array so convert can map a code or name back to the
 * single shared instance. Unmatched input yields null, or an assertion error when assertions are
 * on.
 */
package com.duowan.bi.wup.ZB;

public final class ERelationOpType {

	private String __T = new String();

	private int __value;

	/**
	 * Declared ahead of the constants so it already exists when their constructors run.
	 */
	private static ERelationOpType[] __values = new ERelationOpType[2];
	public static final int _EOP_FOLLOW = 1;

	/**
	 * 关注
	 **/

	public static final ERelationOpType EOP_FOLLOW = new ERelationOpType(0, _EOP_FOLLOW, "EOP_FOLLOW");
	public static final int _EOP_CANCEL_FOLLOW = 2;

	/**
	 * 取消关注
	 **/

	public static final ERelationOpType EOP_CANCEL_FOLLOW = new ERelationOpType(1, _EOP_CANCEL_FOLLOW, "EOP_CANCEL_FOLLOW");

	public String toString() {
		return __T;
	}

	public int value() {
		return __value;
	}

	public static ERelationOpType convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static ERelationOpType convert(String T) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(T)) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private ERelationOpType(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}

}
