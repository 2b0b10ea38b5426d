/*
 * Builds the ordered HTTP/2 header list for a gRPC request from a Metadata object. The fixed
 * pseudo-headers (scheme, method, authority, path) come first, then user-agent, content-type and
 * te, then the caller's metadata. In that metadata, pseudo-headers and any content-type or
 * user-agent entries are dropped so they cannot clash with the fixed entries. The passed Metadata
 * is changed in place before it is serialized.
 */
package app.grpc.headers;

import com.google.common.base.Preconditions;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.TransportFrameUtil;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import okhttp3.internal.http2.Header;

class RequestHeaders {
    public static final Header schemeHttps = new Header(Header.TARGET_SCHEME, "https");
    public static final Header schemeHttp = new Header(Header.TARGET_SCHEME, "http");
    public static final Header methodPost;
    public static final Header methodGet;
    public static final Header contentTypeGrpc;
    public static final Header teTrailers;

    public static List<Header> createRequestHeaders(Metadata headers, String defaultPath, String authority, String userAgent, boolean get, boolean useHttp) {
        Preconditions.checkNotNull(headers, "headers");
        Preconditions.checkNotNull(defaultPath, "defaultPath");
        Preconditions.checkNotNull(authority, "authority");
        // discardAll removes these keys from the caller's Metadata itself, so the caller loses
        // them; fixed values are added back below instead.
        headers.discardAll(GrpcUtil.CONTENT_TYPE_KEY);
        headers.discardAll(GrpcUtil.TE_HEADER);
        headers.discardAll(GrpcUtil.USER_AGENT_KEY);
        // Sized for every metadata entry plus the 7 fixed headers added before the loop: scheme,
        // method, authority, path, user-agent, content-type and te.
        List<Header> createdHeaders = new ArrayList<>(InternalMetadata.headerCount(headers)+7);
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
        createdHeaders.add(new Header(GrpcUtil.USER_AGENT_KEY.name(), userAgent));
        createdHeaders.add(contentTypeGrpc);
        createdHeaders.add(teTrailers);
        // The result alternates key and value byte arrays, so the loop steps by two, with the key
        // at i and its value at i + 1.
        byte[][] serializedHeaders = TransportFrameUtil.toHttp2Headers(headers);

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
     * Rejects names starting with a colon (pseudo-headers), and content-type and user-agent in any
     * letter case, so metadata cannot repeat entries already set; te is not checked here because
     * it was discarded above.
     */
    private static boolean isAllowedHeader(String headerName) {
        return !headerName.startsWith(":") && !GrpcUtil.CONTENT_TYPE_KEY.name().equalsIgnoreCase(headerName) && !GrpcUtil.USER_AGENT_KEY.name().equalsIgnoreCase(headerName);
    }

    static {
        methodPost = new Header(Header.TARGET_METHOD, "POST");
        methodGet = new Header(Header.TARGET_METHOD, "GET");
        contentTypeGrpc = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
        teTrailers = new Header("te", "trailers");
    }
}
