package app.grpc.headers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.grpc.Metadata;
import okhttp3.internal.http2.Header;

public class RequestHeadersTest {
    @Test
    public void fixedEntriesComeFirstAndReservedOnesAreNotCopied() {
        Metadata metadata = new Metadata();
        metadata.put(Metadata.Key.of("content-type", Metadata.ASCII_STRING_MARSHALLER), "text/plain");
        metadata.put(Metadata.Key.of("x-shop", Metadata.ASCII_STRING_MARSHALLER), "7");

        List<String> lines = new ArrayList<>();
        for (Header h : RequestHeaders.createRequestHeaders(metadata, "/svc/Get", "host:443", "agent", false, false)) {
            lines.add(h.name.utf8() + "=" + h.value.utf8());
        }

        assertEquals(List.of(":scheme=https", ":method=POST", ":authority=host:443", ":path=/svc/Get",
                "user-agent=agent", "content-type=application/grpc", "te=trailers", "x-shop=7"), lines);
    }
}
