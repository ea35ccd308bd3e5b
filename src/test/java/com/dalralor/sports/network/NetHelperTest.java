/*
 * Tests NetHelper and its response listeners against the stub API server. Answer turns each
 * callback into one string: "code msg" for an error, or "ok " plus the resultCode for a success.
 * The ask helper sends a request through request or requestPost and waits for that string. The
 * cases cover error numbers, encoding of values, the mapping from resultCode to numbers, the
 * parameter check, cancelling by tag, and image loading.
 */
package com.dalralor.sports.network;

import static com.dalralor.sports.Ui.seedUser;
import static com.dalralor.sports.Ui.user;
import static com.dalralor.sports.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request.Priority;
import com.dalralor.sports.R;
import com.dalralor.sports.network.volley.toolbox.RequestManager;
import com.dalralor.sports.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NetHelper's requests, result codes and images. */
@RunWith(RobolectricTestRunner.class)
public class NetHelperTest {

    /** Keeps the last answer as "code msg" or "ok <json>". */
    static class Answer extends JsonCallback {
        /**
         * This stays null until a callback fires, and ask polls it for that change.
         */
        String text;

        @Override
        public void onError(int code, String msg) {
            text = code + " " + msg;
        }

        @Override
        public void onSuccess(JSONObject response) {
            text = "ok " + response.getString("resultCode");
        }
    }

    @Before
    public void servers() {
        StubServers.ensureStarted();
    }

    private String ask(NetHelper helper, boolean post, String tag) throws Exception {
        Answer answer = new Answer();
        if (post) {
            // This passes a null third argument to requestPost, while the other branch passes HIGH
            // priority to request.
            helper.requestPost(answer, tag, null);
        } else {
            helper.request(answer, tag, Priority.HIGH);
        }
        waitFor(() -> answer.text != null);
        return answer.text;
    }

    @Test
    public void answersOfflineServerAndTransportErrors() throws Exception {
        // The strings after the URL are name/value pairs, so this request sends ticket=none, a
        // ticket the server store doesn't hold.
        NetHelper unknownTicket = new NetHelper("https://api.app.example/user/editUserName.do", "name", "a", "ticket", "none");
        // request turns the NOT_LOGIN answer into error 4, while requestPost below hands the same
        // answer to onSuccess.
        assertEquals("4 请先登录", ask(unknownTicket, false, "t"));
        assertEquals("ok NOT_LOGIN", ask(unknownTicket, true, "t"));
        // An endpoint the server doesn't have gives transport error 8 through both request and
        // requestPost.
        assertEquals("8 volley 异常", ask(new NetHelper("https://api.app.example/missing.do", "a", "1"), false, "t"));
        assertEquals("8 volley 异常", ask(new NetHelper("https://api.app.example/missing.do"), true, "t"));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both request and requestPost answer -1.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("-1 网络未连接", ask(unknownTicket, false, "t"));
        assertEquals("-1 网络未连接", ask(unknownTicket, true, "t"));
    }

    @Test
    public void valuesWithAmpersandsEqualsAndChineseArriveWhole() throws Exception {
        String ticket = seedUser("13800000077", "12345678", null, null);
        // The value holds &, =, a space, % and Chinese; if it were not encoded, "&ticket=x" would
        // split off as a parameter of its own.
        String name = "小李&ticket=x 100%";
        assertEquals("ok SUCCESS", ask(new NetHelper("https://api.app.example/user/editUserName.do", "name", name, "ticket", ticket), false, "t"));
        assertEquals(name, user("13800000077").get("name"));
    }

    @Test
    public void resultCodesMapToNumbers() {
        // Index i maps to code i + 1; for example, NOT_LOGIN at index 3 gives 4, the number seen
        // in the unknown-ticket test.
        String[] codes = {"PARAM_ERROR", "NO_PRIVILEGE", "NON_SECURE_REQUEST", "NOT_LOGIN", "ILLEGAL_STATE", "FLOW_CONTROL_LIMIT", "OTHER"};
        for (int i = 0; i < codes.length; i++) {
            Answer answer = new Answer();
            new JsonResponseListener(null, answer).onResponse("{\"resultCode\":\"" + codes[i] + "\",\"resultMsg\":\"m\"}");
            assertEquals((i + 1) + " m", answer.text);
        }
        // An empty string, an empty object and unparseable text all give 7 with the empty-response
        // message, from both listeners.
        for (String empty : new String[] {"", "{}", "not json"}) {
            Answer answer = new Answer();
            new JsonResponseListener(null, answer).onResponse(empty);
            assertEquals("7 响应数据为空", answer.text);
            new ObjectResponseListener(null, answer).onResponse(empty);
            assertEquals("7 响应数据为空", answer.text);
        }
    }

    @Test(expected = RuntimeException.class)
    public void anOddNumberOfParamsIsRefused() {
        // "name" with no value leaves an odd number of strings, which the constructor refuses.
        new NetHelper("https://api.app.example/user/editUserName.do", "name");
    }

    @Test
    public void cancelledRequestsAreNotAnswered() throws Exception {
        Answer cancelled = new Answer();
        new NetHelper("https://api.app.example/sport/loadSportTypes.do", "ticket", "x").request(cancelled, "gone", null);
        // The server's answer waits on the main looper, which runs only after the cancel.
        long deadline = System.currentTimeMillis() + 15000;
        // This waits until the server's answer has been posted to the main looper, which doesn't
        // run by itself in this test.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // This makes sure an answer is already queued, so the test proves the cancel drops it, not
        // that no answer came.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        NetHelper.cancelRequest("gone");
        // This runs the queued delivery, which must not reach the cancelled callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cancelled.text);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void imagesShowPlaceholdersThenTheirBitmapsAndPreload() throws Exception {
        ((java.util.Map<String, byte[]>) StubServers.store().get("objects")).put("test/dot.png", new byte[] {1, 2, 3});
        String url = "http://img.fitclub.example/test/dot.png";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The third argument is the placeholder, and the fourth is the image shown when loading
        // fails.
        NetHelper.displayImage(url, view, R.drawable.default_pic, R.drawable.perfect_body_male);
        // The placeholder shows at once, before the server has answered.
        assertEquals(R.drawable.default_pic, shadowOf(view.getDrawable()).getCreatedFromResId());
        // The image must be cached at size 0×0, and the view must show that same Bitmap object.
        waitFor(() -> RequestManager.getImageLoader().isCached(url, 0, 0)
                && RequestManager.getImageLoader().getBitmap(url, 0, 0) == ((BitmapDrawable) view.getDrawable()).getBitmap());

        ImageView missing = new ImageView(RuntimeEnvironment.getApplication());
        // No object is stored under this key, so the view ends on the error drawable.
        NetHelper.displayImage("http://img.fitclub.example/test/none.png", missing, R.drawable.default_pic, R.drawable.perfect_body_male);
        waitFor(() -> shadowOf(missing.getDrawable()).getCreatedFromResId() == R.drawable.perfect_body_male);

        // The query string gives a new cache key for the same object, so the cache entry can only
        // come from the preload.
        String other = "http://img.fitclub.example/test/dot.png?preload";
        NetHelper.preloadImage(other);
        waitFor(() -> RequestManager.getImageLoader().isCached(other, 0, 0));
    }
}
