// Stand-in for the Bukkit server API: the one server of this JVM.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        if (Bukkit.server != null) {
            throw new IllegalStateException("A server already runs in this JVM");
        }
        Bukkit.server = server;
    }

    public static Logger getLogger() {
        return server.getLogger();
    }
}
