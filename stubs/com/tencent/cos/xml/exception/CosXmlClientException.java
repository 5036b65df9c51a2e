package com.tencent.cos.xml.exception;

/**
 * Stand-in for the Tencent COS SDK's client-side failure (the transfer failed on this device:
 * the local file, or the user cancelled it).
 */
public class CosXmlClientException extends Exception
{
    public CosXmlClientException(String message)
    {
        super(message);
    }
}
