package com.ixtebex.lang.wup;

/**
 * wup响应包解包失败
 */
@SuppressWarnings("serial")
public class PacketDecodeException extends Exception {
}
