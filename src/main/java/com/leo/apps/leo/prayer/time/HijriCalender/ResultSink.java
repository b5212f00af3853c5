/*
 * Both methods take a result, a string or bytes, and ignore it.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

public class ResultSink {
    public void accept(String result) {
    }

    public void acceptBytes(byte[] bytes) {
    }
}
