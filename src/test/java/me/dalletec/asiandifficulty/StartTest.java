/*
 * Starts one server from a config.yml holding one custom death message and one switched-off
 * module, with a 9.9 release. It checks that start fills in the defaults without overwriting those
 * values, warns about the newer release and applies the join grace.
 */
package me.dalletec.asiandifficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new TestServer("start", """
                DEATH_MESSAGES:
                  PLAYER_CROUCH: '{PLAYER} bent over'
                ENABLED_MODULES:
                  PLAYER_RANDOM: false
                """, "9.9");
    }

    @Test
    void startWritesEveryDefaultAndKeepsWhatTheFileHeld() throws Exception {
        assertEquals(40, server.saved("ENABLED_MODULES").size());
        assertEquals(52, server.saved("DEATH_MESSAGES").size());
        // Values the file held before start survive the save of defaults, both on disk and in
        // Config.
        assertEquals("{PLAYER} bent over", server.saved("DEATH_MESSAGES").get("PLAYER_CROUCH"));
        assertEquals(false, server.saved("ENABLED_MODULES").get("PLAYER_RANDOM"));
        assertEquals(false, Config.enabledModules.get("PLAYER_RANDOM"));
    }

    @Test
    void updateCheckWarnsOfAnotherRelease() {
        assertTrue(server.startOutput.contains("[WARNING] AsianDifficulty is not up-to-date."), server.startOutput);
    }

    @Test
    void aKillPrintsTheConfiguredMessageOnceTheJoinGraceIsOver() {
        // The stone gives cover, so no random module is left to kill.
        assertEquals(List.of(), server.run("block 0 70 0 STONE", "join A", "A sneak", "tick 1"));
        // With the earlier tick 1, 101 ticks have passed since the join, so this sneak kills with
        // {PLAYER} replaced by A.
        assertEquals(List.of("A bent over"), server.run("tick 100", "A sneak", "tick 1"));
    }
}
