/*
 * Launches the client through TestHost and checks the startup effects in one pass. These are the
 * DNS cache property, EventFactory profiling turned off, the logged unknown mod and update notice,
 * the runtime build line, the global directory, the local player's nickname, and that the mixin
 * made class_310 a WorldLeaveWorker.
 */
package com.pelbebex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbebex.client.vanillafix.WorldLeaveWorker;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Security;

import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class LaunchTest {
    @Test
    void launchRunsBothEntrypointsWithTheMixinsApplied() throws Exception {
        class_310 client = TestHost.launch();
        assertEquals("60", Security.getProperty("networkaddress.cache.ttl"));
        // profilingEnabled is private, so it is read by reflection; getBoolean(null) works because
        // the field is static.
        Field profiling = EventFactory.class.getDeclaredField("profilingEnabled");
        profiling.setAccessible(true);
        assertFalse(profiling.getBoolean(null));
        // The line appears only if worldpreview is loaded but missing from the whitelist, as
        // AntiCheatManager.preClient logs it.
        assertTrue(TestHost.LAUNCH_OUTPUT.contains("Mods that are not whitelisted: worldpreview"), TestHost.LAUNCH_OUTPUT);
        assertTrue(TestHost.LAUNCH_OUTPUT.contains("A new version is available: 9.9.9 (this is 1.0.0)"));
        assertTrue(TestHost.LAUNCH_OUTPUT.contains("System Java Runtime Build: " + System.getProperty("java.runtime.version")));
        assertTrue(Files.isDirectory(PelbeBexClient.GLOBAL_PATH));
        assertEquals("Tester", PelbeBexClient.LOCAL_PLAYER.getNickname());
        assertTrue(client instanceof WorldLeaveWorker);
    }
}
