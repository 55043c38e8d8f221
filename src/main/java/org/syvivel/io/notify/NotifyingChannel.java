package org.syvivel.io.notify;

import org.syvivel.io.Channel;

/**
 * This is a base interface for the implementations which extends {@link Channel} interface to add notification capabilities.
 * It combines {@link Channel} and {@link Notifier} interfaces to specify that notifications are sent to the
 * {@link Notifier.Listener} objects.
 * Notifications are sent when there is some data to read, but readings themselves are user's
 * responsibility and are performed at least 'on timeout' notification.
 *
 */
public interface NotifyingChannel extends Channel, Notifier {
	// empty
}
