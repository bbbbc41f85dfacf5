// Stand-in for Brigadier's Message: a text that command errors carry.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
