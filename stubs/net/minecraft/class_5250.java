// Stand-in for Minecraft 1.16.1's MutableText (class_5250): a text with its siblings and style.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public abstract class class_5250 implements class_2561 {
    private final List<class_2561> siblings = new ArrayList<>();
    public class_2583 style = class_2583.field_24360;

    protected abstract String asString();

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(asString());
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String string) { return method_10852(new class_2585(string)); }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_10977(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) method_27692(formatting);
        return this;
    }

    /**
     * Gives the plain string here; Minecraft's text gives a debug form listing its text, siblings
     * and style.
     */
    @Override
    public String toString() { return getString(); }
}
