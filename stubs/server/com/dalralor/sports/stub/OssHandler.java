// Stand-in for the Aliyun OSS bucket the app uploads avatars to (PUT object with STS credentials); written for this project.
package com.dalralor.sports.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Accepts a PUT only with an issued, unexpired STS key, its security token and a valid OSS V1 signature. */
final class OssHandler {

    static final String HOST = "dalralor.oss-cn-beijing.aliyuncs.com";

    static void handle(HttpExchange ex) throws IOException, GeneralSecurityException {
        // Only PUT is handled; any other method gets 405 in this stub, while OSS also serves GET,
        // HEAD and DELETE on objects.
        if (!"PUT".equals(ex.getRequestMethod())) {
            StubServers.send(ex, 405, null, new byte[0]);
            return;
        }
        byte[] body = StubServers.readAll(ex.getRequestBody());
        String key = ex.getRequestURI().getPath().substring(1);
        String requestId = String.format("%032X", new BigInteger(128, StubServers.RANDOM));
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        String denied = check(ex, key);
        if (denied != null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>AccessDenied</Code><Message>" + denied
                    + "</Message><RequestId>" + requestId + "</RequestId><HostId>" + HOST + "</HostId></Error>";
            StubServers.send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServers.<byte[]>map("objects").put(key, body);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
        ex.getResponseHeaders().set("ETag", "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"");
        StubServers.send(ex, 200, null, new byte[0]);
    }

    /** Returns why the request is refused, or null when it may be stored. */
    private static String check(HttpExchange ex, String key) throws GeneralSecurityException {
        Headers headers = ex.getRequestHeaders();
        String auth = first(headers, "Authorization");
        int colon = auth.indexOf(':');
        if (!auth.startsWith("OSS ") || colon < 0) {
            return "Missing or malformed Authorization header.";
        }
        Map<String, String> credential = StubServers.<Map<String, String>>map("credentials").get(auth.substring(4, colon));
        if (credential == null) {
            return "The OSS Access Key Id you provided does not exist in our records.";
        }
        if (System.currentTimeMillis() > Long.parseLong(credential.get("expiration"))) {
            return "The security token you provided has expired.";
        }
        if (!credential.get("securityToken").equals(first(headers, "x-oss-security-token"))) {
            return "The security token you provided is invalid.";
        }
        TreeMap<String, String> ossHeaders = new TreeMap<String, String>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue().get(0).trim());
            }
        }
        // The Date header is only signed, never checked for age; OSS itself refuses a request
        // whose Date is too far from its own clock.
        StringBuilder toSign = new StringBuilder(ex.getRequestMethod()).append('\n')
                .append(first(headers, "Content-MD5")).append('\n')
                .append(first(headers, "Content-Type")).append('\n')
                .append(first(headers, "Date")).append('\n');
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        // The signed resource is just bucket and key; OSS also signs subresources such as acl in
        // the query string, which this stub ignores.
        toSign.append('/').append(HOST, 0, HOST.indexOf('.')).append('/').append(key);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(credential.get("secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] expected = Base64.getEncoder().encode(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        if (!MessageDigest.isEqual(expected, auth.substring(colon + 1).getBytes(StandardCharsets.UTF_8))) {
            return "The request signature we calculated does not match the signature you provided.";
        }
        return null;
    }

    private static String first(Headers headers, String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value.trim();
    }
}
