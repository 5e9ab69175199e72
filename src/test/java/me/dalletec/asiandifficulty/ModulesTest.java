/*
 * Checks the kill modules end to end on one shared TestServer, started with no config.yml and a
 * 1.0 release. The parameterized test turns every module off, turns one on, rejoins player A,
 * waits out the join grace and then runs the case's console lines. It expects that module's death
 * message exactly once. The other tests check that no kill happens for a creative player, a dead
 * one, a player still within the grace after respawn or a disabled module. They also check that
 * partial acts, such as small turns or an egg that does not hatch, kill nobody.
 */
package me.dalletec.asiandifficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ModulesTest {
    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new TestServer("modules", null, "1.0");
    }

    /**
     * A joins again, past the grace, with only the module enabled. Random checks get enough ticks
     * or tries that a miss is far less likely than one in a million.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', textBlock = """
            PLAYER_AFK                     | tick 700                                  | A got too lazy
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give DIAMOND; tick 6000                 | A got too powerful
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give ICE; tick 6000                     | A froze
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give TNT; tick 6000                     | A got too clumsy dealing with TNT
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give BOW; tick 6000                     | A didn't know how to shoot a bow
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give REDSTONE; tick 6000                | A was killed by their last braincell
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give WRITABLE_BOOK; tick 6000           | A realized that they have no fingers
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give POISONOUS_POTATO; tick 6000        | A became sick after touching mold
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give PUFFERFISH_BUCKET; tick 6000       | A was pricked by pufferfish
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give SHEARS; tick 6000                  | A cut themselves
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give SUGAR; tick 6000                   | A got diabetic just by touching sugar
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give MAP; tick 6000                     | A realized they don't know how to draw
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give SCUTE; tick 6000                   | A was killed by Emotional Damage
            PLAYER_OBTAINED_SPECIFIC_ITEMS | A give FLINT_AND_STEEL; tick 6000         | A lit themselves on fire
            PLAYER_RANDOM_NO_COVER         | tick 200000                               | A tanned too hard
            PLAYER_RANDOM_ON_GRASS         | block 0 63 0 GRASS_BLOCK; tick 300000     | A stepped on poison grass
            PLAYER_RANDOM_ON_STONE         | block 0 63 0 STONE; tick 300000           | A stepped on poison stone
            PLAYER_RANDOM_ON_WATER         | block 0 64 0 WATER; tick 6000             | A got too wet
            PLAYER_RANDOM                  | tick 500000                               | A too normal
            PLAYER_RANDOM_NIGHT            | time 14000; tick 60000                    | A got too scared of the night
            PLAYER_NEAR_VILLAGER           | spawn VILLAGER 3 64 3; tick 6000          | A got too anxious
            PLAYER_INVENTORY_HALF_FULL     | A give APPLE x18; tick 2000               | A got their inventory too heavy
            PLAYER_RIDE_ENTITY             | A ride HORSE; tick 6000                   | A fell off their vehicle
            PLAYER_TEMPERATURE_LOW         | temperature -0.7; tick 20000              | A froze to death
            PLAYER_RANDOM_NETHER           | A tp 0 64 0 world_nether; tick 20000      | A burned to death staying too long in the Nether
            PLAYER_RANDOM_FLY              | A glide; tick 6000                        | A didn't take flying lessons
            PLAYER_NOT_IN_OPTIMAL_Y_LEVEL  | A tp 0 10 0; tick 20000                   | A suffocated from lack of air
            PLAYER_EQUIP_ARMOR             | A wear SHEARS; tick 6000                  | A had a herniated disc for carrying heavy armor
            PLAYER_FAST_180                | A look 180; tick 10                       | A broke their neck
            PLAYER_FAST_180                | A look -170; tick 10                      | A broke their neck
            PLAYER_FELL                    | A fall 5; tick 1                          | A fell and had their soul leave their body
            PLAYER_FOOD_BAR_FULL           | A eat GOLDEN_APPLE; tick 3                | A ate too much
            PLAYER_ATE_BAD                 | A eat ROTTEN_FLESH; tick 1                | A ate foul food
            PLAYER_ATE_DRY                 | A eat BREAD; tick 1                       | A ate dry food
            PLAYER_RAN                     | A exhaust SPRINT; tick 1                  | A slipped
            PLAYER_TOOK_DAMAGE             | A health 15; A exhaust SPRINT; tick 1     | A ran out of blood
            PLAYER_GOOD_EFFECTS            | A effect SPEED; tick 1                    | A got too healthy
            PLAYER_CROUCH                  | A sneak; tick 1                           | A broke their back
            PLAYER_DROP_ITEM               | A drop; tick 1                            | A littered
            PLAYER_FAIL_ENCHANT            | A enchant; tick 1                         | A can't read enchanting table language
            PLAYER_FORGOT_EAT              | A food 17; tick 1                         | A starved to death
            PLAYER_OPENED_BREWING_STAND    | A open BREWING; tick 1                    | A realized that magic isn't real
            PLAYER_RANDOM_SMELT            | A open FURNACE x500; tick 1               | A inhaled toxic fumes
            PLAYER_KILLED_DRAGON           | A advancement killed_dragon; tick 201     | A completed Minecraft. Congratulations!
            PLAYER_RANDOM_BUCKET_FISH      | A bucket; tick 1                          | A got attacked by the fish they captured
            PLAYER_THROW_SUCCESS_EGG       | A egg hatch; tick 1                       | A got too lucky
            PLAYER_RANDOM_FISH             | A fish; tick 1                            | A got eaten by a shark
            PLAYER_USE_RIPTIDE             | A riptide; tick 1                         | A skyrocketed into the sky
            PLAYER_RANDOM_SLEEP            | A sleep x200; tick 1                      | A had their bed too soft
            PLAYER_PICKUP_ARROW            | A arrow; tick 1                           | A stabbed themselves while trying to pick up an arrow
            PLAYER_BREAK_TOO_SLOW          | A dig 1 64 1; tick 82                     | A didn't break the block fast enough
            PLAYER_TOOL_BREAK              | A breaktool; tick 1                       | A broke their tool
            PLAYER_RANDOM_HIT              | A hit PIG x800; tick 1                    | A accidentally stabbed themselves
            """)
    void eachModuleKillsWithItsMessage(String module, String lines, String message) {
        // tick 101 passes the join grace: in StartTest a sneak right after the join kills nobody,
        // while one 101 ticks later does. The trailing "; " lets the case's lines follow straight
        // on.
        String setUp = "/asiandifficulty disable all; /asiandifficulty enable " + module + "; join A; tick 101; ";
        // The whole string is cut at "; " into console lines, and TestServer.run repeats a line
        // ending in xN N times, so "A open FURNACE x500" runs "A open FURNACE" 500 times.
        List<String> output = server.run((setUp + lines).split("; "));
        // Counting exactly one catches both a module that never fires and one that prints its
        // message twice; the full output becomes the failure message.
        assertEquals(1, Collections.frequency(output, message), String.join("\n", output));
    }

    @Test
    void onlyALivingSurvivalPlayerPastTheGraceIsKilledByAnEnabledModule() {
        // Only PLAYER_CROUCH is on, so any death message below comes from sneaking, and 101 ticks
        // put A past the join grace.
        server.run("/asiandifficulty disable all", "/asiandifficulty enable PLAYER_CROUCH", "join A", "tick 101");
        // In creative mode the sneak is expected to kill nobody.
        assertEquals(List.of(), server.run("A gamemode CREATIVE", "A sneak", "tick 1"));
        // Two sneaks give one message: once A is dead, the second sneak is expected to do nothing.
        assertEquals(List.of("A broke their back"), server.run("A gamemode SURVIVAL", "A sneak", "A sneak", "tick 1"));
        // A second kill of the dead player would leave its message for the next death.
        assertEquals(List.of("A died"), server.run("A respawn", "tick 101", "A health 0"));
        // Right after respawn A is within the grace again, so this sneak is spared.
        assertEquals(List.of(), server.run("A respawn", "A sneak", "tick 1"));
        // With the tick above, 101 ticks have passed since the respawn, the same margin as after a
        // join, and the sneak kills.
        assertEquals(List.of("A broke their back"), server.run("tick 100", "A sneak", "tick 1"));
        // The filter drops the command's own answer, "Disabled PLAYER_CROUCH", so an empty list
        // means the sneak under a disabled module printed no death message.
        assertEquals(List.of(), server.run("A respawn", "tick 101", "/asiandifficulty disable PLAYER_CROUCH", "A sneak", "tick 1")
                .stream().filter(line -> line.startsWith("A ")).toList());
    }

    @Test
    void eventModulesWaitForTheWholeAct() {
        // Three event modules are on at once, so one run of lines can show that none of them fires
        // on a partial act.
        server.run("/asiandifficulty disable all", "/asiandifficulty enable PLAYER_FAST_180",
                "/asiandifficulty enable PLAYER_BREAK_TOO_SLOW", "/asiandifficulty enable PLAYER_THROW_SUCCESS_EGG",
                "join A", "tick 101");
        // Looks to 90, 0 and -90, 10 ticks apart, must not kill, while the table's single look to
        // 180 or -170 followed by tick 10 does.
        assertEquals(List.of(), server.run("A look 90", "tick 10", "A look 0", "tick 10", "A look -90", "tick 10"));
        // The same 82 ticks as the table's digging case, but with a 10-degree look from -90 to -80
        // in between; no kill is expected from either module.
        assertEquals(List.of(), server.run("A dig 1 64 1", "tick 40", "A look -80", "tick 42"));
        // A thrown egg without "hatch" kills nobody; the table's case adds it.
        assertEquals(List.of(), server.run("A egg", "tick 1"));
    }
}
