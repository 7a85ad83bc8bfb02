/*
 * Exercises the client side against a local TransactionServerStub that is started once for the
 * class. The cases are a client configured from a properties file that spreads requests over a
 * closed port and the stub, a resource whose servers all refuse connection, and a socket pool that
 * reuses or drops connections. The shutdown calls around each PGClient use, and the removal of the
 * system property and the Config key, keep one test's setup out of the others.
 */
package kr.co.elviren.pg.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import kr.co.elviren.pg.document.DocumentManager;
import kr.co.elviren.pg.document.DocumentReader;
import kr.co.elviren.pg.document.DocumentWriter;
import kr.co.elviren.pg.document.GiftBox;
import kr.co.elviren.pg.document.LoopValue;
import kr.co.elviren.pg.stub.TransactionServerStub;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PGClientTest {

    static TransactionServerStub stub;

    @BeforeAll
    static void startStub() throws Exception {
        stub = new TransactionServerStub(0, 25, 6, 5).start();
    }

    @AfterAll
    static void stopStub() throws Exception {
        PGClient.shutdown();
        System.clearProperty("xpg.client");
        stub.close();
    }

    /**
     * Binds a free port and closes it at once, which gives a port that normally has no listener,
     * used as a down server.
     */
    static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Sets only MID, Msg and an empty LoopValue, which DocumentWriter encodes as a count of 0 with
     * no repetitions.
     */
    static GiftBox request(PGClientContext context, String mid) {
        GiftBox req = context.newGiftBox("010100");
        req.put("MID", mid);
        req.put("Msg", "hello");
        LoopValue items = new LoopValue();
        req.put("ItemCnt", items);
        return req;
    }

    @Test
    void clientSetUpByPropertiesSendsAndFailsOver(@TempDir File dir) throws Exception {
        File conf = new File(dir, "xpgclient.properties");
        try (FileWriter w = new FileWriter(conf)) {
            w.write("xpgclient.servers=A,B\n"
                    + "xpgclient.server.A.document=/layout.xml\n"
                    + "xpgclient.server.A.down.host=127.0.0.1\n"
                    + "xpgclient.server.A.down.port=" + closedPort() + "\n"
                    + "xpgclient.server.A.down.rate=90\n"
                    + "xpgclient.server.A.live.host=127.0.0.1\n"
                    + "xpgclient.server.A.live.rate=10\n"
                    + "xpgclient.server.B.document=/layout.xml\n"
                    + "xpgclient.server.B.s1.host=127.0.0.1\n"
                    + "xpgclient.server.B.s1.rate=100\n");
        }
        // Must be set before PGClient.getInstance(), so that the instance built in the try block
        // reads this file.
        System.setProperty("xpg.client", conf.getPath());
        // xpgclient.* keys of Config are laid over the file
        kr.co.elviren.pg.common.Config.getInstance().put("xpgclient.server.A.live.port", String.valueOf(stub.getPort()));
        // Drops any instance an earlier test built, so that getInstance below reads the file and
        // the port set above.
        PGClient.shutdown();
        try {
            PGClient client = PGClient.getInstance();
            // B's only server entry has no port, and the test expects no context for it.
            assertNull(client.getConext("B"));
            PGClientContext a = client.getConext("A");

            // Server A's closed port has rate 90 and the stub only 10, yet each of the three sends
            // is expected to come back with its own MID and Msg.
            for (int i = 0; i < 3; i++) {
                GiftBox rep = a.send(request(a, "M00000000" + i));
                assertEquals("M00000000" + i, rep.getString("MID"));
                assertEquals("hello", rep.getString("Msg"));
            }

            // a held connection carries several exchanges on one socket
            PGConnection conn = client.getConnection("A");
            try {
                assertEquals("M1", conn.send(request(a, "M1")).getString("MID"));
                assertEquals("M2", conn.send(request(a, "M2")).getString("MID"));
            } finally {
                conn.close();
            }
        } finally {
            PGClient.shutdown();
            kr.co.elviren.pg.common.Config.getInstance().remove("xpgclient.server.A.live.port");
        }
    }

    @Test
    void allServersDownFails() throws Exception {
        // Both entries use one closed port, and the test expects getConnection to give up with the
        // exception message below.
        SocketInfo down = new SocketInfo(new InetSocketAddress("127.0.0.1", closedPort()), 1000, 1000, true);
        SocketConnectResource resource = new SocketConnectResource(new SocketInfo[] { down, down });
        Exception ex = assertThrows(Exception.class, resource::getConnection);
        assertEquals("Make Connection Failure", ex.getMessage());
    }

    @Test
    void pooledSocketsAreReusedAndInvalidOnesDropped() throws Exception {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", stub.getPort());
        // Pooled, as the test's name says: closing returns the socket for reuse, which the
        // assertSame below checks.
        SocketConnectionPool pool = new SocketConnectionPool(true, address, 1000, 5000);
        DocumentManager mgr = DocumentManager.newInstance(getClass().getResourceAsStream("/layout.xml"));
        try {
            SocketConnection first = pool.getConnection();
            assertTrue(first.isConnected());
            first.close();

            SocketConnection again = pool.getConnection();
            assertSame(first, again);
            // the NOOP sent on borrow does not disturb the exchange
            GiftBox req = mgr.newGiftBox("010100");
            req.put("MID", "POOLED");
            new DocumentWriter(mgr).write(req, again.getOutputStream());
            assertEquals("POOLED", new DocumentReader(mgr).readFull(again.getInputStream()).getString("MID"));
            // Marked invalid before close, so the pool must not hand this socket out again, and
            // the next borrow is a different object.
            again.setInvalidate(true);
            again.close();

            assertNotSame(first, pool.getConnection());
        } finally {
            pool.shutdown();
        }

        // Unpooled: close ends the socket, so the next getConnection returns a new object.
        SocketConnectionPool unpooled = new SocketConnectionPool(false, address, 1000, 5000);
        SocketConnection one = unpooled.getConnection();
        assertTrue(one.isConnected());
        one.close();
        assertNotSame(one, unpooled.getConnection());
    }
}
