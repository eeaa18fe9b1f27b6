// Stand-in for Mojang's brigadier CommandSyntaxException (readable command error).
package com.mojang.brigadier.exceptions;

@SuppressWarnings("serial")
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
    // message + " at position N: <input before N><--[HERE]"
    public CommandSyntaxException(String message, String input, int cursor) { super(message + " at position " + cursor + ": " + input.substring(0, cursor) + "<--[HERE]"); }
}
