/*
 * A serializable response type that declares no fields of its own.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class StorageDouTuListIdRsp implements Serializable {
}
