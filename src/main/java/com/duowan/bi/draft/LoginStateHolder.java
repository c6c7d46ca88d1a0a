package com.duowan.bi.draft;

/**
 * Posted when the signed-in account changes, so open screens can check whose page they show.
 */
public class LoginStateHolder {
}
