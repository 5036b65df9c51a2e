/*
 * Wraps one CosXmlService bound to a region, together with a bucket name that is given to every
 * request. uploadFile starts an asynchronous put and records its request under a fresh id, which
 * cancelTransfer later uses to find and cancel it. download starts an asynchronous get that has no
 * id. getSignKey stands apart from the transfers and uses only the secret key and the clock.
 */
package com.obmelor.fswy;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The game's save files in one Tencent COS bucket: uploads that can be cancelled by their transfer
 * id, downloads, and the request signing key. Listeners are called on the COS worker thread.
 */
public class RemoteStorage
{
    // How long a signing key is valid, in seconds.
    private static final long SIGN_KEY_VALIDITY = 600;

    private final CosXmlService cosXmlService;
    private final String bucketName;
    private final String secretKey;
    /**
     * Maps each transfer id to its upload request; entries are removed only by cancelTransfer.
     */
    private final Map<String, CosXmlRequest> transfers = new ConcurrentHashMap<String, CosXmlRequest>();

    // secretId names the key in a full COS signature (q-ak); the signing key needs only secretKey.
    public RemoteStorage(Context context, String bucketName, String secretKey, String region, String secretId)
    {
        this.bucketName = bucketName;
        this.secretKey = secretKey;
        // Only the region is set on the service; the bucket name goes with each request instead.
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion(region).builder();
        cosXmlService = new CosXmlService(context, config);
    }

    // The object is filePath + fileName, so filePath ends with "/" (e.g. "saves/" + "a.txt").
    public String uploadFile(String localPath, String filePath, String fileName, CosXmlResultListener resultListener, CosXmlProgressListener progressListener)
    {
        // A random UUID keeps ids distinct, so two uploads of the same file can be cancelled
        // separately.
        String transferId = UUID.randomUUID().toString();
        PutObjectRequest request = new PutObjectRequest(bucketName, filePath + fileName, localPath);
        request.setProgressListener(progressListener);
        // Recorded before the upload starts, so a cancel made right after this method returns
        // finds it.
        transfers.put(transferId, request);
        cosXmlService.putObjectAsync(request, resultListener);
        return transferId;
    }

    // Stops the upload (which then reports its failure to its own listener); resultListener hears
    // whether the transfer id was known.
    public void cancelTransfer(String transferId, CosXmlResultListener resultListener)
    {
        CosXmlRequest request = transfers.remove(transferId);
        if (request == null)
        {
            // An unknown or already cancelled id fails with a null request and result and a client
            // exception that names the id.
            resultListener.onFail(null, new CosXmlClientException("no transfer " + transferId), null);
            return;
        }
        cosXmlService.cancel(request);
        // Success here means only that the cancel was issued; the result passed is an empty
        // CosXmlResult.
        resultListener.onSuccess(request, new CosXmlResult());
    }

    public void download(String downloadPath, String localPath, String fileName, CosXmlResultListener resultListener)
    {
        // downloadPath is the object's key in the bucket, and the file is saved as fileName under
        // localPath.
        cosXmlService.getObjectAsync(new GetObjectRequest(bucketName, downloadPath, localPath, fileName), resultListener);
    }

    /**
     * COS's SignKey: HMAC-SHA1 of the KeyTime "start;end" (Unix seconds, from now for
     * SIGN_KEY_VALIDITY) keyed with the secret key, as 40 lower-case hex characters.
     */
    public String getSignKey()
    {
        long start = System.currentTimeMillis() / 1000;
        // For example, a start of 1000 gives "1000;1600".
        String keyTime = start + ";" + (start + SIGN_KEY_VALIDITY);
        try
        {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(keyTime.getBytes(StandardCharsets.UTF_8)))
            {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        }
        catch (GeneralSecurityException e)
        {
            e.printStackTrace();
            // If the HMAC cannot be created or keyed, the result is an empty string rather than an
            // exception.
            return "";
        }
    }
}
