// Stand-in for Mojang's brigadier's CommandContextBuilder: only the members that akuma calls.
package com.mojang.brigadier.context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private final CommandNode<S> rootNode;
    private final S source;
    private Command<S> command;

    public CommandContextBuilder(S source, CommandNode<S> rootNode) {
        this.source = source;
        this.rootNode = rootNode;
    }

    public S getSource() { return source; }

    public CommandNode<S> getRootNode() { return rootNode; }

    public Map<String, ParsedArgument<S, ?>> getArguments() { return arguments; }

    public List<ParsedCommandNode<S>> getNodes() { return nodes; }

    public Command<S> getCommand() { return command; }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    /**
     * Brigadier's withNode also widens the builder's range to cover the node and takes over its
     * redirect modifier and fork flag; this stub only records the node.
     */
    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
        nodes.add(new ParsedCommandNode<>(node, range));
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rootNode);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.command = command;
        return copy;
    }

    /** the context for running the command on the input */
    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command, rootNode, new ArrayList<>(nodes));
    }
}
