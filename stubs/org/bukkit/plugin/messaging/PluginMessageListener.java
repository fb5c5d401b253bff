// Stand-in for Bukkit's plug-in channel listener.
package org.bukkit.plugin.messaging;

public interface PluginMessageListener {
}
