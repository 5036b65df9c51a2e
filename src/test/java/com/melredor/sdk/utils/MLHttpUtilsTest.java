/*
 * One worked case for MLHttpUtils.Sign. Params a=1, b=2, c="" with headers A=" 9 " and D="  " give
 * the signed text in the comment. So the header beats the param after lower-casing and trimming,
 * and empty or blank values are left out.
 */
package com.melredor.sdk.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The ML request signature: sorted non-empty fields, headers lower-cased over params, then the key. */
public class MLHttpUtilsTest
{
    @Test
    public void signsSortedFieldsWithHeadersOverParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("c", "");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("A", " 9 ");
        headers.put("D", "  ");
        // MD5 of "a=9&b=2&K".
        assertEquals("8a4ad270a7f44e64920c528f00e08733", MLHttpUtils.Sign(params, headers, "K"));
    }
}
