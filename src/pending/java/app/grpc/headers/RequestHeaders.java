package app.grpc.headers;

import com.google.common.base.Preconditions;

import io.grpc.i0_2;
import io.grpc.internal.l2_2;
import io.grpc.internal.q0_2;
import io.grpc.s0_2;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import http2.Header;

class RequestHeaders {
    public static final Header schemeHttps = new Header(Header.TARGET_SCHEME, "https");
    public static final Header schemeHttp = new Header(Header.TARGET_SCHEME, "http");
    public static final Header methodPost;
    public static final Header methodGet;
    public static final Header contentTypeGrpc;
    public static final Header teTrailers;

    public static List<Header> createRequestHeaders(s0_2 headers, String defaultPath, String authority, String userAgent, boolean get, boolean useHttp) {
        Preconditions.checkNotNull(headers, "headers");
        Preconditions.checkNotNull(defaultPath, "defaultPath");
        Preconditions.checkNotNull(authority, "authority");
        headers.e(q0_2.i);
        headers.e(q0_2.j);
        headers.e(q0_2.k);
        // Seven fixed entries come before the copied ones: scheme, method, authority, path, user
        // agent, content type and te.
        List<Header> createdHeaders = new ArrayList<>(i0_2.a(headers)+7);
        // Pseudo-header entries go first because HTTP/2 requires them before regular header
        // fields.
        if (useHttp) {
            createdHeaders.add(schemeHttp);
        } else {
            createdHeaders.add(schemeHttps);
        }

        if (get) {
            createdHeaders.add(methodGet);
        } else {
            createdHeaders.add(methodPost);
        }

        createdHeaders.add(new Header(Header.TARGET_AUTHORITY, authority));
        createdHeaders.add(new Header(Header.TARGET_PATH, defaultPath));
        createdHeaders.add(new Header(q0_2.k.d(), userAgent));
        createdHeaders.add(contentTypeGrpc);
        createdHeaders.add(teTrailers);
        byte[][] serializedHeaders = l2_2.d(headers);

        // The serialized array alternates name and value, so names sit at even indexes and each
        // value at i + 1.
        for(int i = 0; i < serializedHeaders.length; i += 2) {
            ByteString key = ByteString.of(serializedHeaders[i]);
            if (isAllowedHeader(key.utf8())) {
                ByteString value = ByteString.of(serializedHeaders[i + 1]);
                createdHeaders.add(new Header(key, value));
            }
        }

        return createdHeaders;
    }

    /**
     * Names starting with ":" are skipped, and so are the two keys already used for the user agent
     * and content type entries, so none is sent twice.
     */
    private static boolean isAllowedHeader(String headerName) {
        return !headerName.startsWith(":") && !q0_2.i.d().equalsIgnoreCase(headerName) && !q0_2.k.d().equalsIgnoreCase(headerName);
    }

    static {
        methodPost = new Header(Header.TARGET_METHOD, "POST");
        methodGet = new Header(Header.TARGET_METHOD, "GET");
        contentTypeGrpc = new Header(q0_2.i.d(), "application/grpc");
        teTrailers = new Header("te", "trailers");
    }
}
