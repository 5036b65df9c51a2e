package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Tencent COS SDK's CosXmlService (the COS client). The folder
 * files/cos/<region>/<bucket>/ stands for the bucket. Each transfer copies on its own worker
 * thread, as the SDK does: an upload into the bucket, a download out of it, with progress; the
 * result listener is called on that thread. A cancelled transfer stops and fails with
 * "UserCancelled"; a missing object fails with the service's NoSuchKey.
 */
public class CosXmlService
{
    private final File root;
    private final Set<CosXmlRequest> cancelled = ConcurrentHashMap.newKeySet();

    public CosXmlService(Context context, CosXmlServiceConfig config)
    {
        // The region only names a local folder here, while the Tencent COS SDK uses it to find the
        // COS endpoint it reaches over the network.
        root = new File(context.getFilesDir(), "cos/" + config.getRegion());
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener)
    {
        transfer(request, new File(request.getSrcPath()), object(request), false, listener);
    }

    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener)
    {
        transfer(request, object(request), new File(request.getSavePath(), request.getSaveFileName()), true, listener);
    }

    public void cancel(CosXmlRequest request)
    {
        cancelled.add(request);
    }

    private File object(CosXmlRequest request)
    {
        return new File(new File(root, request.getBucket()), request.getCosPath());
    }

    private void transfer(final CosXmlRequest request, final File from, final File to, final boolean fromBucket, final CosXmlResultListener listener)
    {
        Thread worker = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (fromBucket && !from.isFile())
                    {
                        listener.onFail(request, null, new CosXmlServiceException("The specified key does not exist. (Status Code: 404; Error Code: NoSuchKey)"));
                    }
                    else if (copy(request, from, to))
                    {
                        listener.onSuccess(request, new CosXmlResult());
                    }
                    else
                    {
                        listener.onFail(request, new CosXmlClientException("UserCancelled"), null);
                    }
                }
                catch (IOException e)
                {
                    listener.onFail(request, new CosXmlClientException(e.toString()), null);
                }
                finally
                {
                    cancelled.remove(request);
                }
            }
        }, "cos-transfer");
        worker.setDaemon(true);
        worker.start();
    }

    // Copies through a ".part" file that becomes the target only when the whole source was read
    // without a cancel; false when cancelled.
    private boolean copy(CosXmlRequest request, File from, File to) throws IOException
    {
        CosXmlProgressListener progress = request.getProgressListener();
        File part = new File(to.getPath() + ".part");
        to.getParentFile().mkdirs();
        long target = from.length();
        long complete = 0;
        try
        {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(part))
            {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled.contains(request) && (n = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, n);
                    complete += n;
                    if (progress != null)
                    {
                        progress.onProgress(complete, target);
                    }
                }
            }
            if (cancelled.contains(request))
            {
                return false;
            }
            Files.move(part.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
        finally
        {
            part.delete();
        }
    }
}
