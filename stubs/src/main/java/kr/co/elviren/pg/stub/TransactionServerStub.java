package kr.co.elviren.pg.stub;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

/**
 * STAND-IN for the gateway's transaction server, which can't be had outside the gateway. It is
 * not that server: it listens on a port of this machine, frames each fixed-length request by its
 * header (the header's size, and the offset and size of its Length field, which holds the whole
 * message's length), and writes the request back as the reply. The 4 bytes "NOOP" that a pooled
 * client sends to check a connection are passed over. One thread a connection; a connection
 * carries any number of exchanges until the client closes it.
 *
 * Start: java kr.co.elviren.pg.stub.TransactionServerStub PORT HEADER_SIZE LENGTH_POSITION LENGTH_SIZE
 */
public class TransactionServerStub implements Runnable {

    private static final byte[] NOOP = "NOOP".getBytes();

    private final ServerSocket server;
    private final int headerSize;
    private final int lengthPosition;
    private final int lengthSize;

    public TransactionServerStub(int port, int headerSize, int lengthPosition, int lengthSize) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.headerSize = headerSize;
        this.lengthPosition = lengthPosition;
        this.lengthSize = lengthSize;
    }

    /**
     * Accepts connections on a daemon thread and returns at once.
     */
    public TransactionServerStub start() {
        Thread t = new Thread(this, "stub-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException ex) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] message = readMessage(in);
                out.write(message);
                out.flush();
            }
        } catch (EOFException ex) {
            // the client closed the connection
        } catch (IOException ex) {
            System.err.println("stub: " + ex);
        }
    }

    private byte[] readMessage(DataInputStream in) throws IOException {
        byte[] header = new byte[headerSize];
        do {
            in.readFully(header, 0, NOOP.length);
        } while (Arrays.equals(Arrays.copyOf(header, NOOP.length), NOOP));
        in.readFully(header, NOOP.length, headerSize - NOOP.length);

        int length = Integer.parseInt(new String(header, lengthPosition, lengthSize).trim());
        byte[] message = Arrays.copyOf(header, Math.max(length, headerSize));
        in.readFully(message, headerSize, message.length - headerSize);
        return message;
    }

    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        TransactionServerStub stub = new TransactionServerStub(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        System.out.println("transaction server stand-in listening on port " + stub.getPort());
        stub.run();
    }
}
