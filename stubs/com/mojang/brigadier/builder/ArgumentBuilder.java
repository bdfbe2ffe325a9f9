// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected abstract T getThis();

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Predicate<S> getRequirement() { return requirement; }
    public Command<S> getCommand() { return command; }
}
