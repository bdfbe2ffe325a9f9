/*
 * Runs the comparison as a task on PelbeBexClient.THREAD_EXECUTOR, so check returns at once and
 * any log line appears later.
 */
package com.pelbebex.client.utils;

import com.google.gson.JsonElement;
import com.pelbebex.client.PelbeBexClient;

public class UpdateChecker {
    /**
     * Asks the server for the latest version off the client thread and logs when it is not this one.
     */
    public static void check() {
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            JsonElement latest = ClientUtils.getApiResponse("version");
            String current = PelbeBexClient.MOD_CONTAINER.getMetadata().getVersion().getFriendlyString();
            // A null answer logs nothing; any string that differs from the current version is
            // reported, including an older one.
            if (latest != null && !latest.getAsString().equals(current)) {
                PelbeBexClient.LOGGER.info("A new version is available: {} (this is {})", latest.getAsString(), current);
            }
        });
    }
}
