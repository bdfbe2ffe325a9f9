// Stand-in for Minecraft 1.16.1's Style (class_2583).
package net.minecraft;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(Collections.emptySet(), null, null, null);
    public final Set<class_124> formattings;
    public final class_2558 clickEvent;
    public final class_2568 hoverEvent;
    public final String insertion;

    private class_2583(Set<class_124> formattings, class_2558 clickEvent, class_2568 hoverEvent, String insertion) {
        this.formattings = formattings;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.insertion = insertion;
    }

    public class_2583 method_10977(class_124 formatting) {
        Set<class_124> set = EnumSet.of(formatting);
        set.addAll(formattings);
        return new class_2583(set, clickEvent, hoverEvent, insertion);
    }

    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(formattings, clickEvent, hoverEvent, insertion); }

    public class_2583 method_10949(class_2568 hoverEvent) { return new class_2583(formattings, clickEvent, hoverEvent, insertion); }

    public class_2583 method_10975(String insertion) { return new class_2583(formattings, clickEvent, hoverEvent, insertion); }
}
