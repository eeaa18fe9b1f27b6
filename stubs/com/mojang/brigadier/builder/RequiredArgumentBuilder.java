// Stand-in for Mojang's brigadier RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	RequiredArgumentBuilder(String name, ArgumentType<T> type) { super(name, type); }
	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) { return new RequiredArgumentBuilder<>(name, type); }
	public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) { this.provider = provider; return this; }
}
