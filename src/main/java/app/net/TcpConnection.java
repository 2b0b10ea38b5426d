/*
 * Sends raw bytes to a device over a TCP socket: connect opens a new socket to the stored host and
 * port, write pushes bytes to that socket's output stream, and disconnect or finalize closes it.
 */
package app.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.printer.BaseConnection;
import app.printer3.PaperSize;
import app.util3.AppLog;

public class TcpConnection extends BaseConnection {
    String host = null;
    int port = 0;
    Socket socket = null;

    public TcpConnection(String host, int port, PaperSize paperSize, boolean isDefault) {
        this.host = host;
        this.port = port;
        this.paperSize = paperSize;
        // The isDefault flag is stored in the inherited enabled field, beside the inherited paper
        // size.
        this.enabled = isDefault;
    }

    @Override
    public void connect() throws IOException {
        this.socket = new Socket();
        // Each call replaces any earlier socket; an unreachable host fails with an IOException
        // once the 2000 ms connect timeout passes.
        socket.connect(new InetSocketAddress(host, port), 2000);
    }

    @Override
    public void disconnect() {
        // Returns quietly when never connected or already closed, so repeated calls do nothing.
        if (socket == null || socket.isClosed()) {
            return;
        }

        try {
            socket.close();
        } catch (IOException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            }
        }
        super.finalize();
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        if (this.socket == null || this.socket.isClosed()) {
            // Callers must call connect successfully before writing.
            throw new IOException("Socket Is closed or it hasn't open yet");
        }

        this.socket.getOutputStream().write(bytes);
    }
}
