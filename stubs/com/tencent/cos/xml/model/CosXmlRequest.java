/*
 * Keeps the bucket, object path and progress listener as given; nothing here ever calls the
 * listener.
 */
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

/**
 * Stand-in for the Tencent COS SDK's base request: one object (bucket and path in it).
 */
public abstract class CosXmlRequest
{
    private final String bucket;
    private final String cosPath;
    private CosXmlProgressListener progressListener;

    protected CosXmlRequest(String bucket, String cosPath)
    {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket()
    {
        return bucket;
    }

    public String getCosPath()
    {
        return cosPath;
    }

    public void setProgressListener(CosXmlProgressListener progressListener)
    {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener()
    {
        return progressListener;
    }
}
