package com.tencent.cos.xml.exception;

/**
 * Stand-in for the Tencent COS SDK's service failure: the COS service refused the request and its
 * message says why (for example NoSuchKey).
 */
public class CosXmlServiceException extends Exception
{
    public CosXmlServiceException(String message)
    {
        super(message);
    }
}
