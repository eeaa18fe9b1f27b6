// Stand-in for Mojang's brigadier Suggestions.
package com.mojang.brigadier.suggestion;

public record Suggestions(java.util.List<String> getList) {}
