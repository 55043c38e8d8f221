/*
 * Starts an echo thread on a free port and wraps a client channel in NotifyingChannelWrapper with
 * 256-byte portions. Each echoed message must wake the listener before it is read, and a portion
 * larger than the read buffer must be split over two reads.
 */
package org.syvivel.io.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.syvivel.io.tcp.EchoServer;
import org.syvivel.io.tcp.ServerSocketChannel;
import org.syvivel.io.tcp.SocketChannel;

public class NotifyingChannelWrapperTest {
	@Test
	public void wakesListenerOnceForEachEchoedMessage() throws Exception {
		int port = EchoServer.freePort();
		try (ServerSocketChannel server = new ServerSocketChannel(port)) {
			EchoServer.echo(server);
			EventCounter counter = new EventCounter();
			try (NotifyingChannelWrapper client = new NotifyingChannelWrapper(new SocketChannel("127.0.0.1", port), 256)) {
				client.notify(counter);
				byte[] buffer = new byte[256];
				for (String message : new String[] { "first", "second" }) {
					byte[] data = message.getBytes("ASCII");
					assertEquals(data.length, client.write(data, data.length));
					// The read starts only after the event, so the reply is expected to be waiting
					// already.
					assertTrue(counter.waitForEvent(5000));
					int read = client.read(buffer, buffer.length, 1000);
					assertEquals(message, new String(buffer, 0, read, "ASCII"));
				}
				// what does not fit stays for the next read
				assertEquals(5, client.write("split".getBytes("ASCII"), 5));
				assertTrue(counter.waitForEvent(5000));
				// Worked case: "split" comes back as one 5-byte portion; a 2-byte read takes "sp",
				// and the next read returns the remaining 3 bytes.
				assertEquals(2, client.read(buffer, 2, 1000));
				assertEquals(3, client.read(buffer, buffer.length, 1000));
				assertEquals("lit", new String(buffer, 0, 3, "ASCII"));
			}
		}
	}
}
