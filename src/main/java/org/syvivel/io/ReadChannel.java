package org.syvivel.io;

import java.io.Closeable;

/**
 * Interface of the reading channel to be used by upper layers.
 * It reads from the underlying transport and intended to retrieve data by portions of variable size.
 * 
 * This means that {@link #read(byte[], int, long)} method returns immediately when any number of bytes
 * are available for read.
 * It guaranties atomicity of read and never returns incomplete content (like half of Ascii message or
 * part of individual binary command).
 * 
 * Single event in underlying layers may cause empty read.
 * Such behavior is intended in order to prevent exception or infinite loop in users code.
 * 
 * This interface is implemented by underlying transport channel where implementation may depend on the
 * type of transport or other transport specific details (for example reading packets or messages from
 * some external server, analyzing complete responses of complex transport protocol, and so on...).
 *
 */
public interface ReadChannel extends Closeable {
	/**
	 * Method reads data from the channel to the provided buffer or until timeout occurs.
	 * This method obtains at least one byte, retrieves as much data as is available for
	 * read and stores it in provided buffer.
	 * This method can read data in portions preserving atomicity of the underlying protocol
	 * messages (for example whole ASCII message of text line).
	 * 
	 * The maximal portion of data is limited by the size of the buffer.
	 * In case if actual limit of the transport implementation is less than buffer size
	 * this implementation can retrieve less data then then provided buffer can contain.
	 * 
	 * This method will block if transport does not have any available data.
	 * This method retries reading until timeout expires in case of empty read.
	 * 
	 * @param buffer - storage of the data
	 * @param length - size of the storage available for the data
	 * @param timeoutMilliseconds - maximum time to block if no data available
	 * @return number of bytes stored to the buffer or -1 in case of failure (including timeout)
	 */
	public int read(byte[] buffer, int length, long timeoutMilliseconds);
}
