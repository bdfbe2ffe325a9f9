// Stand-in for Minecraft 1.16.1's Session (class_320).
package net.minecraft;

public class class_320 {
    private final String username;
    private final String uuid;

    /**
     * Minecraft's session also takes an access token and account type.
     */
    public class_320(String username, String uuid) {
        this.username = username;
        this.uuid = uuid;
    }

    public String method_1676() { return username; }
    public String method_1673() { return uuid; }
}
