// Stand-in for the Bukkit server API: whoever runs a command and reads its answers.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
