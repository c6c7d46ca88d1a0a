/*
 * A class with no members; an instance carries information only through its type.
 */
package com.duowan.bi.draft;

public class EmptyTag {
}
