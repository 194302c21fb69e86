/*
 * Checks that PriceReverseManager starts with reverse off when nothing is stored, then turns it on
 * once the server's reply arrives.
 */
package com.pelbelia.main.custom;

import com.pelbelia.TestUtil;
import com.pelbelia.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PriceReverseManagerTest {

    @Test
    public void startsFromStoredFlagThenTakesServerReverse() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        PriceReverseManager manager = PriceReverseManager.getInstance();
        // nothing stored: off until the reply ({"reverse": 1} in the sample data) arrives
        assertFalse(manager.isReverse());
        // Polls until the server's value has been applied.
        TestUtil.waitFor(manager::isReverse);
    }
}
