package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * Stand-in for the Tencent COS SDK's download request: one object to a local folder and file name.
 */
public class GetObjectRequest extends CosXmlRequest
{
    private final String savePath;
    private final String saveFileName;

    public GetObjectRequest(String bucket, String cosPath, String savePath, String saveFileName)
    {
        super(bucket, cosPath);
        this.savePath = savePath;
        this.saveFileName = saveFileName;
    }

    public String getSavePath()
    {
        return savePath;
    }

    public String getSaveFileName()
    {
        return saveFileName;
    }
}
