/* Stand-in for the Bukkit API, written from the plug-ins' calls. */
package org.bukkit.event;

/** Any event can be cancelled here; the server undoes what it would do for a cancelled one. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
