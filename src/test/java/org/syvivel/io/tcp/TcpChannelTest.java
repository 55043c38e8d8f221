/*
 * Runs real loopback connections between ServerSocketChannel and SocketChannel, or their
 * providers, on ports taken from EchoServer.freePort. The tests check echoed data and the read,
 * write, error and timeout counts. They also check that a provider with nothing to give returns
 * null, and that a channel with nobody on the other side returns -1 without throwing. Further
 * cases cover a taken port throwing IOException and a server taking the next client after one
 * leaves.
 */
package org.syvivel.io.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import org.junit.Test;
import org.syvivel.io.Channel;
import org.syvivel.io.stat.Statistics;

public class TcpChannelTest {
	private static final String HOST = "127.0.0.1";

	/**
	 * Reads and writes come back boxed as Integer, errors and timeouts as int, so each pair is
	 * compared in its own type.
	 */
	private static void assertCounts(Statistics statistics, int reads, int writes, int errors, int timeouts) {
		assertEquals(Integer.valueOf(reads), statistics.getReads());
		assertEquals(Integer.valueOf(writes), statistics.getWrites());
		assertEquals(errors, statistics.getErrors());
		assertEquals(timeouts, statistics.getTimeouts());
	}

	@Test
	public void echoesMessagesAndCountsThem() throws Exception {
		int port = EchoServer.freePort();
		try (ServerSocketChannel server = new ServerSocketChannel(port)) {
			Thread echo = EchoServer.echo(server);
			SocketChannel client = new SocketChannel(HOST, port);
			for (String message : new String[] { "Hello world!", "second" }) {
				byte[] data = message.getBytes("ASCII");
				assertEquals(data.length, client.write(data, data.length));
				byte[] response = new byte[256];
				int read = client.read(response, response.length, 5000);
				assertEquals(message, new String(response, 0, read, "ASCII"));
			}
			// Two messages give the client one write and one read each, with no failures.
			assertCounts(client.getStatistics(), 2, 2, 0, 0);
			client.close();
			// The join has a limit, so a loop that never ends fails the test instead of hanging
			// it.
			echo.join(5000);
			assertFalse(echo.isAlive());
			// the client's leaving is the failed read that ends the loop
			assertCounts(server.getStatistics(), 2, 2, 1, 0);
		}
	}

	@Test
	public void providersGiveOpenChannelsOrNull() throws Exception {
		int port = EchoServer.freePort();
		try (ServerSocketChannelProvider serverProvider = new ServerSocketChannelProvider(port)) {
			// No client has connected yet, so the 200 ms accept runs out and the test expects
			// null.
			assertNull(serverProvider.getChannel(200));
			Channel client = new SocketChannelProvider(HOST, port).getChannel(5000);
			Channel server = serverProvider.getChannel(5000);
			byte[] buffer = new byte[16];
			assertEquals(2, client.write("hi".getBytes("ASCII"), 2));
			assertEquals(2, server.read(buffer, buffer.length, 5000));
			client.close();
			server.close();
		}
	}

	@Test
	public void countsTimeoutsAndFailuresUntilReset() throws Exception {
		int port = EchoServer.freePort();
		// The server is not closed by the try, because it is closed partway through to cut the
		// connection.
		ServerSocketChannel server = new ServerSocketChannel(port);
		try (SocketChannel client = new SocketChannel(HOST, port)) {
			byte[] buffer = new byte[16];
			// Nothing has been sent yet, so the read times out with the socket still open; this
			// counts as a timeout, not an error.
			assertEquals(-1, client.read(buffer, buffer.length, 200));
			assertEquals(1, client.write(buffer, 1));
			assertEquals(1, server.read(buffer, buffer.length, 5000));
			assertEquals(1, server.write(buffer, 1));
			assertEquals(1, client.read(buffer, buffer.length, 5000));
			// The client's next read sees the connection end, its socket is closed, and it counts
			// one error, giving the totals 1, 1, 1, 1.
			server.close();
			assertEquals(-1, client.read(buffer, buffer.length, 5000));
			assertCounts(client.getStatistics(), 1, 1, 1, 1);
			client.resetCounters();
			assertCounts(client.getStatistics(), 0, 0, 0, 0);
		}
	}

	@Test
	public void clientWithNobodyListeningFailsWithoutThrowing() throws Exception {
		// The free port has nobody listening, so each call gets no connection and counts an error
		// without a read or write: 0, 0, 2, 0.
		try (SocketChannel client = new SocketChannel(HOST, EchoServer.freePort())) {
			assertEquals(-1, client.write(new byte[1], 1));
			assertEquals(-1, client.read(new byte[1], 1, 200));
			assertCounts(client.getStatistics(), 0, 0, 2, 0);
		}
	}

	@Test(expected = IOException.class)
	public void secondServerOnTakenPortThrows() throws Exception {
		int port = EchoServer.freePort();
		try (ServerSocketChannel first = new ServerSocketChannel(port)) {
			// Binding the port again throws from the constructor, so close is never reached.
			new ServerSocketChannel(port).close();
		}
	}

	@Test
	public void serverServesNextClientAfterOneLeaves() throws Exception {
		int port = EchoServer.freePort();
		try (ServerSocketChannel server = new ServerSocketChannel(port)) {
			byte[] buffer = new byte[16];
			SocketChannel first = new SocketChannel(HOST, port);
			assertEquals(1, first.write(new byte[] { 'a' }, 1));
			assertEquals(1, server.read(buffer, buffer.length, 5000));
			first.close();
			// The read that sees the first client gone drops that connection, so the next read
			// accepts the second client.
			assertEquals(-1, server.read(buffer, buffer.length, 5000));
			try (SocketChannel second = new SocketChannel(HOST, port)) {
				assertEquals(1, second.write(new byte[] { 'b' }, 1));
				assertEquals(1, server.read(buffer, buffer.length, 5000));
				assertEquals(1, server.write(buffer, 1));
				assertEquals(1, second.read(buffer, buffer.length, 5000));
				assertEquals('b', buffer[0]);
			}
		}
	}
}
