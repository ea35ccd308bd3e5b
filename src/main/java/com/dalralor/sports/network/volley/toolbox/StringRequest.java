package com.dalralor.sports.network.volley.toolbox;

import com.dalralor.sports.network.volley.m;
import com.dalralor.sports.network.volley.p;
import com.dalralor.sports.network.volley.r;
import com.dalralor.sports.network.volley.w;
import com.dalralor.sports.network.volley.x;
import com.dalralor.sports.network.volley.y;

import java.io.UnsupportedEncodingException;

/**
 * A request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends p {
    private final y<String> mListener;
    private r b;

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(int method, String url, y<String> listener,
                         x errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /**
     * Creates a new request with the default method.
     *
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(String url, y<String> listener,
            x errorListener) {
        // Method 0 is the default method passed to the parent request.
        this(0, url, listener, errorListener);
    }

    @Override
    protected w<String> a(m response) {
        String parsed;
        try {
            // The body bytes are decoded with the charset that i.a derives from the response
            // headers.
            parsed = new String(response.b, i.a(response.c));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset rather than
            // failing the request.
            parsed = new String(response.b);
        }
        // The cache entry for the result is built from the same response's headers.
        return w.a(parsed, i.a(response));
    }

    // Sets the priority that s() reports for this request.
    public void a(r priority) {
        b = priority;
    }

    @Override
    protected void b(Object response) {
        // Delivery hands the parsed body on as a String, the type a(m) produced.
        c((String) response);
    }

    // Hands the parsed string to the listener.
    protected void c(String response) {
        mListener.a(response);
    }

    @Override
    public r s() {
        // Stays null until a(r) is called.
        return b;
    }
}
