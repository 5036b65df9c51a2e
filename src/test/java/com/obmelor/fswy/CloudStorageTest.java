/*
 * Robolectric tests of the game activity's file transfer calls, whose results arrive as Unity
 * messages. The game is launched without waiting for SDK init. Until initUpload supplies bucket,
 * region and keys, UploadFile and getSignKey both return "0". After that, UploadFile returns a
 * transfer id, which cancelTransfer accepts.
 */
package com.obmelor.fswy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest
{
    /**
     * Recomputes the expected key as lower-case hex of HMAC-SHA1 over "start;start+600", keyed by
     * the secret. For example, start 1000 signs "1000;1600".
     */
    private static String signKey(String secretKey, long start) throws Exception
    {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal((start + ";" + (start + 600)).getBytes(StandardCharsets.UTF_8)))
        {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void uploadDownloadAndSignKey() throws Exception
    {
        GameMainActivity activity = GameHarness.launch(false);
        File hello = new File(activity.getFilesDir(), "hello.txt");
        Files.write(hello.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        assertEquals("0", activity.UploadFile(hello.getPath(), "saves/", "a.txt"));
        assertEquals("0", activity.getSignKey());

        activity.initUpload("bucket-1", "ap-guangzhou", "id", "key");
        // The key depends on the current second, so it is accepted for the second before or after
        // the call; a clock tick in between would otherwise fail the test.
        long before = System.currentTimeMillis() / 1000;
        String key = activity.getSignKey();
        long after = System.currentTimeMillis() / 1000;
        assertTrue(key, key.equals(signKey("key", before)) || key.equals(signKey("key", after)));

        assertNotEquals("0", activity.UploadFile(hello.getPath(), "saves/", "a.txt"));
        GameHarness.waitFor("upload", () -> GameHarness.unityGot("OnUploadFild"));
        assertEquals("success", GameHarness.unityValue("OnUploadFild"));

        File dir = new File(activity.getCacheDir(), "down");
        activity.download("saves/a.txt", dir.getPath(), "b.txt");
        GameHarness.waitFor("download", () -> GameHarness.unityGot("OnDownFild"));
        assertEquals("success", GameHarness.unityValue("OnDownFild"));
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "b.txt").toPath()), StandardCharsets.UTF_8));

        // A missing object reports through OnDownloadFild, not OnDownFild, with NoSuchKey in the
        // value, and no local file is created.
        activity.download("saves/never.txt", dir.getPath(), "c.txt");
        GameHarness.waitFor("missing", () -> GameHarness.unityGot("OnDownloadFild"));
        assertTrue(GameHarness.unityValue("OnDownloadFild").contains("NoSuchKey"));
        assertFalse(new File(dir, "c.txt").exists());
    }

    // The upload reads from a pipe, so it is still running until the pipe is closed after the
    // cancel: the outcome does not depend on timing.
    @Test
    public void cancelledUploadFails() throws Exception
    {
        GameMainActivity activity = GameHarness.launch(false);
        activity.initUpload("bucket-1", "ap-guangzhou", "id", "key");
        File pipe = new File(activity.getFilesDir(), "save.pipe");
        // Needs the mkfifo command on the host; any nonzero exit fails the test here.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        String id = activity.UploadFile(pipe.getPath(), "saves/", "big.dat");
        // Opening a pipe for writing blocks until the upload opens it for reading, so the cancel
        // happens while the upload is still reading.
        try (FileOutputStream out = new FileOutputStream(pipe))
        {
            out.write(new byte[1000]);
            activity.cancelTransfer(id);
        }
        GameHarness.waitFor("upload", () -> GameHarness.unityGot("OnUploadFild"));
        assertEquals("UserCancelled", GameHarness.unityValue("OnUploadFild"));

        // Only the failure message ends this wait, so an object stored by the cancelled upload
        // would make it time out.
        activity.download("saves/big.dat", activity.getCacheDir().getPath(), "big.dat");
        GameHarness.waitFor("no object left by the cancelled upload", () -> GameHarness.unityGot("OnDownloadFild"));
    }
}
