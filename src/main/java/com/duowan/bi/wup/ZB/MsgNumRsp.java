/*
 * Carries two message counts, comments and chats, and moves them to and from the JCE tagged stream
 * under tags 0 and 1. Both fields are ints, so no nulls or decoding caches are involved.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgNumRsp extends JceStruct implements Cloneable {

	//  评论消息数
	public int iCommentMsgNum = 0;
	//  聊天消息数
	public int iChatMsgNum = 0;

	public String className() {
		return "ZB.MsgNumRsp";
	}


	public String fullClassName() {
		return "com.duowan.bi.wup.ZB.MsgNumRsp";
	}

	public MsgNumRsp() {

	}

	public MsgNumRsp(int iCommentMsgNum, int iChatMsgNum) {
		this.iCommentMsgNum = iCommentMsgNum;
		this.iChatMsgNum = iChatMsgNum;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		MsgNumRsp other = (MsgNumRsp) o;

		// For example, counts of 3 and 5 equal another response only when it also holds 3 comments
		// and 5 chats.
		return (JceUtil.equals(this.iCommentMsgNum, other.iCommentMsgNum) && JceUtil
				.equals(this.iChatMsgNum, other.iChatMsgNum));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}
	
	/**
	 * Both counts are always written, so tag 0 and tag 1 appear in every encoding.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iCommentMsgNum, 0);
		_os.write(this.iChatMsgNum, 1);
	}
	
	public void readFrom(JceInputStream _is) {
		// Each read supplies the field's current value with its tag, and both tags are optional.
		this.iCommentMsgNum = _is.read(this.iCommentMsgNum, 0, false);
		this.iChatMsgNum = _is.read(this.iChatMsgNum, 1, false);
	}
	
	// 显示
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iCommentMsgNum, "iCommentMsgNum");
		_ds.display(this.iChatMsgNum, "iChatMsgNum");
	}

}
