package org.syvivel.io;

import java.io.Closeable;

/**
 * Interface of the writing channel to be used by upper layers.
 * It writes data into underlying transport in one blocking operation.
 * Limitations should be checked before write.
 * Interface implementation or underlying transport may return error in case of incorrect usage
 * or limitations. 
 * 
 * This interface is implemented by the underlying transport channel or it wrappers.
 * Original implementation may depend on the type of the transport and/or it's specific features.
 * It can provide basic writing capabilities and user can separate application level
 * protocol data for himself.
 * Wrappers may automatically wrap communication data into some protocol frames etc.
 * 
 */
public interface WriteChannel extends Closeable {

	/**
	 * Method writes data into the channel.
	 * It takes data from the buffer and by given length.
	 * So if length is specified shorter than buffer size, only leading bytes of the buffer would be sent.
	 * 
	 * This method fully implements protocol buffer, or it fails in case of error.
	 * Upper layer does not have to call this method more than once.
	 * 
	 * @param data - data to send through the channel
	 * @param length - length of the message in the buffer
	 * @return result of the writing operation
	 */
	public int write(byte[] data, int length);
}
