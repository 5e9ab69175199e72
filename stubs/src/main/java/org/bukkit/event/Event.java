// Stand-in for the Bukkit server API: what the plugin manager hands to the event handlers.
package org.bukkit.event;

public abstract class Event {
}
