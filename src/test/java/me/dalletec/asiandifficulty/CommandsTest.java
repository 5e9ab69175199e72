/*
 * Drives the /asiandifficulty command on one TestServer and checks the printed answers, the live
 * Config.enabledModules map and the ENABLED_MODULES section reread from config.yml. All tests
 * share the server, so switches left by one test carry into the next. It must be the only
 * TestServer in its JVM, as Bukkit.setServer and URL.setURLStreamHandlerFactory both refuse a
 * second call.
 */
package me.dalletec.asiandifficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new TestServer("commands", null, "1.0");
    }

    @Test
    void enableAndDisableSetTheLiveSwitchesAndConfigYml() throws Exception {
        assertEquals(List.of("Disabled PLAYER_AFK"), server.run("/asiandifficulty disable PLAYER_AFK"));
        assertEquals(false, Config.enabledModules.get("PLAYER_AFK"));
        // saved rereads the file, so this passes only if the command saved config.yml at once.
        assertEquals(false, server.saved("ENABLED_MODULES").get("PLAYER_AFK"));
        assertEquals(List.of("Enabled PLAYER_AFK"), server.run("/asiandifficulty enable PLAYER_AFK"));
        assertEquals(true, Config.enabledModules.get("PLAYER_AFK"));
        assertEquals(true, server.saved("ENABLED_MODULES").get("PLAYER_AFK"));

        server.run("/asiandifficulty disable all");
        assertEquals(Set.of(false), new HashSet<>(Config.enabledModules.values()));
        assertEquals(Set.of(false), new HashSet<>(server.saved("ENABLED_MODULES").values()));
        // Mixed case, expected to match like the lower-case form.
        assertEquals(List.of("Enabled all modules"), server.run("/asiandifficulty ENABLE All"));
        assertEquals(Set.of(true), new HashSet<>(Config.enabledModules.values()));
        assertEquals(Set.of(true), new HashSet<>(server.saved("ENABLED_MODULES").values()));
    }

    @Test
    void aWrongModuleAnswersWithTheUsage() {
        List<String> answer = server.run("/asiandifficulty enable PLAYER_NOPE");
        assertTrue(answer.get(0).startsWith("Usage: /asiandifficulty [enable|disable|list] ["), answer.get(0));
        assertTrue(answer.get(0).contains("PLAYER_AFK"), answer.get(0));
        // Sent by the stub Command.execute after the executor returns false, with <command>
        // replaced by the label.
        assertEquals("/asiandifficulty <enable|disable> <MODULE|all>", answer.get(1));
    }

    @Test
    void updateCheckIsQuietOnTheLatestRelease() {
        assertFalse(server.startOutput.contains("not up-to-date"), server.startOutput);
    }
}
