package com.tencent.cos.xml.listener;

/**
 * Stand-in for the Tencent COS SDK's progress callback: bytes done so far and bytes in all.
 */
public interface CosXmlProgressListener
{
    void onProgress(long complete, long target);
}
