// Stand-in for Minecraft 1.16.1's main class: makes the client and runs its loop; standard input stands in for the mouse and keyboard.
package net.minecraft.client.main;

import com.redlimerl.speedrunigt.timer.InGameTimer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_408;
import net.minecraft.class_418;
import net.minecraft.class_437;
import net.minecraft.class_4587;

/**
 * Commands, one a line: screen, press LABEL, click X Y, chat [TEXT], open SCREEN_CLASS, die, complete, quit.
 * The client ticks and renders its screen every 50 ms.
 */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        String username = "Player";
        // The offline UUID below is name-based, so the same username always gets the same UUID
        // across runs.
        for (int i = 0; i < args.length - 1; i++) { if (args[i].equals("--username")) username = args[i + 1]; }
        String uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8)).toString();
        class_310 client = new class_310(new class_320(username, uuid), new File("."));
        printState(client);

        AtomicBoolean running = new AtomicBoolean(true);
        Thread console = new Thread(() -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String command = line.trim();
                    client.execute(() -> runCommand(client, command));
                }
            } catch (IOException ignored) {}
            client.execute(() -> running.set(false));
        }, "Console");
        console.setDaemon(true);
        console.start();

        // Ticks and renders together every 50 ms, always with the mouse at 0 0 and no partial
        // tick, where Minecraft renders every frame between its 20 ticks a second; commands queued
        // from the console thread run first, on this thread.
        while (running.get()) {
            client.runTasks();
            if (client.field_1755 != null) {
                client.field_1755.method_25393();
                client.field_1755.method_25394(new class_4587(), 0, 0, 0);
            }
            Thread.sleep(50);
        }
    }

    private static void runCommand(class_310 client, String command) {
        String[] parts = command.split(" ", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        class_437 screen = client.field_1755;
        try {
            switch (parts[0]) {
                case "press":
                    for (class_364 child : screen.method_25396()) {
                        if (child instanceof class_339 && ((class_339) child).method_25369().getString().equals(argument)) {
                            class_339 button = (class_339) child;
                            // Clicks one pixel inside the button's top-left corner, so the
                            // screen's own click handling decides what the press does.
                            screen.method_25402(button.field_22760 + 1, button.field_22761 + 1, 0);
                            break;
                        }
                    }
                    break;
                case "click":
                    String[] position = argument.split(" ");
                    screen.method_25402(Double.parseDouble(position[0]), Double.parseDouble(position[1]), 0);
                    break;
                case "chat":
                    client.method_1507(new class_408(argument));
                    // 257 is GLFW's Enter key, so a non-empty message is sent as if typed and
                    // confirmed; an empty one leaves the chat screen open.
                    if (!argument.isEmpty()) client.field_1755.method_25404(257, 0, 0);
                    break;
                case "open":
                    // The named class must have a public no-argument constructor and be a Screen,
                    // or the failure is printed below.
                    client.method_1507((class_437) Class.forName(argument, true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance());
                    break;
                case "die":
                    // With no integrated server the death screen is never hardcore.
                    client.method_1507(new class_418(null, client.method_1576() != null && client.method_1576().method_30002().method_8401().getLevelInfo().isHardcore()));
                    break;
                case "complete":
                    InGameTimer.complete();
                    break;
                case "quit":
                    System.exit(0);
                    break;
                case "screen":
                    break;
                default:
                    System.out.println("Unknown command: " + command);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("Command failed: " + e);
        }
        printState(client);
    }

    private static void printState(class_310 client) {
        class_437 screen = client.field_1755;
        StringBuilder builder = new StringBuilder("Screen: ");
        builder.append(screen == null ? "none" : screen.getClass().getName() + " \"" + screen.method_25440().getString() + "\"");
        if (screen != null) {
            for (class_364 child : screen.method_25396()) {
                if (child instanceof class_339 && ((class_339) child).field_22764) {
                    class_339 button = (class_339) child;
                    builder.append(String.format("%n  [%s]%s at %d %d", button.method_25369().getString(), button.field_22763 ? "" : " (off)", button.field_22760, button.field_22761));
                }
            }
        }
        class_2561 title = client.field_1705.title, subtitle = client.field_1705.subtitle;
        if (title != null || subtitle != null) { builder.append(String.format("%nTitle: %s / %s", title == null ? "" : title.getString(), subtitle == null ? "" : subtitle.getString())); }
        System.out.println(builder);
    }
}
