package org.syvivel.io;

/**
 * Interface of basic channel.
 * This interface combines {@link ReadChannel} and {@link WriteChannel} interfaces.
 * 
 * See {@link ReadChannel} and {@link WriteChannel} for more details
 * 
 */
public interface Channel extends ReadChannel, WriteChannel {
	// empty
}
