package org.syvivel.io.notify;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.syvivel.io.ReadChannel;

/**
 * This class adds notification capabilities to any {@link ReadChannel}.
 * Its reader thread reads the wrapped channel in portions and queues each portion whole;
 * after each portion the bound listeners are notified by a {@link CompoundNotifier}, so they
 * never hold up reading. See {@link NotifyingChannel} about the meaning of notifications.
 *
 * @param <T> type of the wrapped channel
 */
public class NotifyingReadChannel<T extends ReadChannel> implements ReadChannel, Notifier {
	/**
	 * Timeout of the reader thread's reads, and its pause after a read that failed at once.
	 */
	private static final long POLL_INTERVAL = 100;

	private final T wrapped;
	private final CompoundNotifier notifier = new CompoundNotifier();
	private final LinkedBlockingDeque<byte[]> portions = new LinkedBlockingDeque<byte[]>();
	private final Thread thread;

	/**
	 * Wraps the channel and starts reading it.
	 * 
	 * @param wrapped channel to read
	 * @param maxSize maximal size of one portion
	 */
	public NotifyingReadChannel(T wrapped, final int maxSize) {
		this.wrapped = wrapped;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				reader(maxSize);
			}
		});
		thread.start();
	}

	// Readers loop
	void reader(int maxSize) {
		byte[] buffer = new byte[maxSize];
		while (!Thread.currentThread().isInterrupted()) {
			long start = System.currentTimeMillis();
			int read = wrapped.read(buffer, maxSize, POLL_INTERVAL);
			if (read > 0) {
				portions.add(Arrays.copyOf(buffer, read));
				notifier.notifyChilds();
			} else if (System.currentTimeMillis() - start < POLL_INTERVAL) {
				try {
					Thread.sleep(POLL_INTERVAL);
				} catch (InterruptedException e) {
					// just stop looping
					break;
				}
			}
		}
	}

	/**
	 * Method gives access to the wrapped channel.
	 * 
	 * @return wrapped channel
	 */
	public T getDelegate() {
		return wrapped;
	}

	/**
	 * Method returns the next portion read from the wrapped channel.
	 * What does not fit into the buffer stays for the next read.
	 */
	@Override
	public synchronized int read(byte[] buffer, int length, long timeoutMilliseconds) {
		byte[] portion;
		try {
			portion = portions.poll(timeoutMilliseconds, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		}
		if (portion == null) {
			return -1;
		}
		int size = Math.min(length, portion.length);
		System.arraycopy(portion, 0, buffer, 0, size);
		if (size < portion.length) {
			portions.addFirst(Arrays.copyOfRange(portion, size, portion.length));
		}
		return size;
	}

	@Override
	public void notify(Listener listener) {
		notifier.add(listener);
	}

	/**
	 * Stops reading and notifications and closes the wrapped channel.
	 */
	@Override
	public void close() throws IOException {
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		notifier.destroy();
		wrapped.close();
	}
}
