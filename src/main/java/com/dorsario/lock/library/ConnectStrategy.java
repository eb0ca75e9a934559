/*
 * Transport contract for a lock link: connect and reconnect report through a DataCallback, and
 * disconnect closes the link.
 */
package com.dorsario.lock.library;

public interface ConnectStrategy {
	public void connect(DataCallback callback);
	public void reconnect(DataCallback callback);
	public void disconnect();
}
