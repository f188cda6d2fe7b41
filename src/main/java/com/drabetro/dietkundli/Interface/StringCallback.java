/*
 * Callback through which a single String result is passed back.
 */
package com.drabetro.dietkundli.Interface;

public interface StringCallback {
    public void getStringCallback(String callBack);
}
