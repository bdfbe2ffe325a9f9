// Stand-in for Minecraft 1.16.1's CommandSuggestor (class_4717): shows the command being typed.
package net.minecraft;

public class class_4717 {
    private final class_342 textField;

    public class_4717(class_342 textField) { this.textField = textField; }

    public String method_23958() {
        String text = textField.method_1882();
        return text.startsWith("/") ? text : "";
    }
}
