package app.resource;

import androidx.annotation.NonNull;

import g0.i_2;

import l.c_2;

public class ByteArrayResource implements c_2<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = i_2.d(data);
    }

    @Override
    public int a() {
        return this.data.length;
    }

    @Override
    @NonNull
    public Class<byte[]> b() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        // get() hands out the stored array itself, so a caller's changes reach every later caller.
        return this.data;
    }

    @Override
    public void recycle() {
    }
}
