// Stand-in for Minecraft 1.16.1's SeedCommand (class_3118).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class class_3118 {
    /**
     * Always needs level 2, where the game waives that check outside a dedicated server.
     */
    public static void method_13616(CommandDispatcher<class_2168> dispatcher) { dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("seed").requires(source -> source.method_9259(2)).executes(class_3118::method_13617)); }

    private static int method_13617(CommandContext<class_2168> context) {
        long seed = context.getSource().method_9225().method_8412();
        context.getSource().method_9226(new class_2588("commands.seed.success", class_2564.method_10885(new class_2585(String.valueOf(seed)))), false);
        return (int) seed;
    }
}
