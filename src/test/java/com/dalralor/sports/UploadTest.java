/*
 * Tests FileUploader against the stub servers. Each test writes a small file into the app's files
 * directory, uploads it with a Recorder as the callback, and waits until either a URL or a failure
 * arrives. The upload credentials are kept in AppPrefs under UPLOAD_FILE_PAHT and EXPIRATION, next
 * to the TICKET of the user. The tests set these values to control whether a new token is fetched,
 * then read the stored object back from the server store.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dalralor.sports.network.oss.FileUploader;
import com.dalralor.sports.network.oss.UploadCallback;
import com.dalralor.sports.stub.StubServers;
import com.dalralor.sports.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A file goes to the OSS bucket with temporary credentials fetched as needed. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * The bytes are not an image; the tests only compare what was stored with what was written.
     */
    static final byte[] BYTES = "not really a jpeg".getBytes();

    /** Records what reaches the callback, and that it arrives on the main thread. */
    static class Recorder implements UploadCallback {
        String url;
        boolean failed;
        boolean progressed;

        @Override
        public void onProgress(long bytesDone, long totalBytes) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            // Each report overwrites the flag, so after the upload it reflects only the last
            // progress report.
            progressed = bytesDone <= totalBytes;
        }

        @Override
        public void onSuccess(String url) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            this.url = url;
        }

        @Override
        public void onFailure() {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            failed = true;
        }
    }

    private Recorder upload() throws Exception {
        StubServers.ensureStarted();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(BYTES);
        }
        Recorder recorder = new Recorder();
        FileUploader.uploadFile(file.getPath(), recorder);
        // This returns on success or on failure alike, and times out after 15 s if neither comes.
        waitFor(() -> recorder.url != null || recorder.failed);
        return recorder;
    }

    @SuppressWarnings("unchecked")
    private byte[] stored(String url) {
        String key = url.substring("http://img.fitclub.example/".length());
        return ((Map<String, byte[]>) StubServers.store().get("objects")).get(key);
    }

    @Test
    public void withoutATokenOneIsFetchedThenTheFileIsPut() throws Exception {
        AppPrefs.setString("TICKET", seedUser("13400000001", "password1", "上传者", null));
        Recorder recorder = upload();
        // The object name must be thirteen digits, then four lowercase letters or digits, then
        // .jpg, under the user's own path.
        assertTrue(recorder.url.matches("http://img\\.fitclub\\.example/avatar/13400000001/\\d{13}[0-9a-z]{4}\\.jpg"));
        assertTrue(recorder.progressed);
        assertArrayEquals(BYTES, stored(recorder.url));
        // Fetching the token also saved the path prefix for this user and an expiry time later
        // than now.
        assertEquals("avatar/13400000001", AppPrefs.getString("UPLOAD_FILE_PAHT"));
        assertTrue(AppPrefs.getLong("EXPIRATION") > System.currentTimeMillis());
    }

    @Test
    public void anExpiredTokenIsFetchedAgainButAValidOneIsUsed() throws Exception {
        AppPrefs.setString("TICKET", seedUser("13400000002", "password1", "上传者", null));
        AppPrefs.setString("UPLOAD_FILE_PAHT", "avatar/old");
        // An expiry one second in the past forces a new fetch, which replaces "avatar/old" with
        // the user's own path.
        AppPrefs.setLong("EXPIRATION", System.currentTimeMillis() - 1000);
        Recorder expired = upload();
        assertTrue(expired.url.startsWith("http://img.fitclub.example/avatar/13400000002/"));

        // The first upload left a future expiry, so this changed path is used as it stands, which
        // shows no second fetch took place.
        AppPrefs.setString("UPLOAD_FILE_PAHT", "avatar/kept");
        Recorder valid = upload();
        assertTrue(valid.url.startsWith("http://img.fitclub.example/avatar/kept/"));
    }

    @Test
    public void withoutCredentialsTheUploadFails() throws Exception {
        // The server store has no such ticket, so no credentials come back and the callback
        // reports a failure.
        AppPrefs.setString("TICKET", "unknown");
        Recorder recorder = upload();
        assertTrue(recorder.failed);
    }
}
