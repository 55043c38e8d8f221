package org.syvivel.io.tcp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.syvivel.io.Channel;
import org.syvivel.io.stat.Statistics;
import org.syvivel.io.stat.StatisticsProvider;

/**
 * This class is the base of TCP channels.
 * It holds at most one connection, which it asks from its provider when reading or writing needs it.
 * A failed connection is closed and dropped, so the next call asks the provider again
 * (the server accepts the next client, the client connects again).
 * Reading and writing never throw: failures return -1 and are counted in the statistics.
 * One thread may read while another writes.
 *
 */
public class TcpChannel implements Channel, StatisticsProvider {
	private final TcpChannelProvider provider;
	private BaseTcpChannel connection;
	private final AtomicInteger reads = new AtomicInteger();
	private final AtomicInteger writes = new AtomicInteger();
	private final AtomicInteger errors = new AtomicInteger();
	private final AtomicInteger timeouts = new AtomicInteger();

	/**
	 * Creates channel which takes its connections from the given provider.
	 * 
	 * @param provider provider of the connections
	 */
	TcpChannel(TcpChannelProvider provider) {
		this.provider = provider;
	}

	// Returns the open connection, asking the provider for one when there is none.
	private synchronized BaseTcpChannel connection(long timeoutMilliseconds) {
		if (connection == null) {
			connection = (BaseTcpChannel) provider.getChannel(timeoutMilliseconds);
		}
		return connection;
	}

	// Counts a failure and drops the connection that failed, if any.
	private synchronized void fail(BaseTcpChannel failed) {
		errors.incrementAndGet();
		if (connection == failed) {
			connection = null;
		}
	}

	@Override
	public int read(byte[] buffer, int length, long timeoutMilliseconds) {
		BaseTcpChannel current = connection(timeoutMilliseconds);
		int read = current == null ? -1 : current.read(buffer, length, timeoutMilliseconds);
		if (read >= 0) {
			reads.incrementAndGet();
		} else if (current != null && !current.isClosed()) {
			timeouts.incrementAndGet();
		} else {
			fail(current);
		}
		return read;
	}

	@Override
	public int write(byte[] data, int length) {
		BaseTcpChannel current = connection(0);
		int written = current == null ? -1 : current.write(data, length);
		if (written >= 0) {
			writes.incrementAndGet();
		} else {
			fail(current);
		}
		return written;
	}

	@Override
	public Statistics getStatistics() {
		return new Counts(reads.get(), writes.get(), errors.get(), timeouts.get());
	}

	@Override
	public void resetCounters() {
		reads.set(0);
		writes.set(0);
		errors.set(0);
		timeouts.set(0);
	}

	/**
	 * Closes the provider first, so a call waiting for a connection ends, then the connection.
	 */
	@Override
	public void close() throws IOException {
		try {
			provider.close();
		} finally {
			BaseTcpChannel current;
			synchronized (this) {
				current = connection;
				connection = null;
			}
			if (current != null) {
				current.close();
			}
		}
	}

	// Counts taken at one moment.
	private static class Counts implements Statistics {
		private final int reads, writes, errors, timeouts;

		Counts(int reads, int writes, int errors, int timeouts) {
			this.reads = reads;
			this.writes = writes;
			this.errors = errors;
			this.timeouts = timeouts;
		}

		@Override
		public Integer getReads() {
			return reads;
		}

		@Override
		public Integer getWrites() {
			return writes;
		}

		@Override
		public int getErrors() {
			return errors;
		}

		@Override
		public int getTimeouts() {
			return timeouts;
		}

		@Override
		public Map<String, ?> getExtraStatistics() {
			return null;
		}
	}
}
