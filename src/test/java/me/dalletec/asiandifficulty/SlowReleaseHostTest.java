/*
 * Starts a server whose release host never answers the update request and expects start to end
 * within 30 seconds, with 40 module switches saved.
 */
package me.dalletec.asiandifficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class SlowReleaseHostTest {

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void startGoesOnWhenTheReleaseHostNeverAnswers() throws Exception {
        TestServer server = new TestServer("slow", null, null);
        assertEquals(40, server.saved("ENABLED_MODULES").size());
    }
}
