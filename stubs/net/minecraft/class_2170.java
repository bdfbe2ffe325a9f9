// Stand-in for Minecraft 1.16.1's CommandManager (class_2170): the commands the stand-in server has.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only the seed command, while the game's manager registers every built-in command.
     */
    public class_2170() { class_3118.method_13616(dispatcher); }
    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    public int method_9249(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9226(new class_2585(e.getMessage()), false);
            return 0;
        }
    }
}
