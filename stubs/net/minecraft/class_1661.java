// Stand-in for Minecraft 1.16.1's PlayerInventory (class_1661): main, armor and off-hand stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>();
    public final List<class_1799> field_7548 = new ArrayList<>();
    public final List<class_1799> field_7544 = new ArrayList<>();
}
