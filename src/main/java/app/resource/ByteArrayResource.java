/*
 * Wraps an in-memory byte array as a Glide resource. The constructor rejects null through
 * Preconditions.checkNotNull, and the reported size is the array length in bytes.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return this.data;
    }

    /**
     * Nothing is released; the array is left as is.
     */
    @Override
    public void recycle() {
    }
}
