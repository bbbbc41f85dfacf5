// Stand-in for Mojang's brigadier's CommandDispatcher: only the members that akuma calls.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/**
 * Holds the command tree, parses a line against it (literals before arguments, backtracking to
 * the next child when a branch fails) and runs the command of the last node read.
 */
public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(source, root);
        return parseNodes(root, command, context);
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        int cursor = originalReader.getCursor();

        // literals first, then arguments
        for (int pass = 0; pass < 2; pass++) {
            for (CommandNode<S> child : node.getChildren()) {
                if ((child instanceof LiteralCommandNode) != (pass == 0)) continue;
                if (!child.canUse(source)) continue;
                // a literal is only tried when the next word is that literal
                if (child instanceof LiteralCommandNode<S> literal && !nextWord(originalReader).equals(literal.getLiteral())) continue;
                CommandContextBuilder<S> context = contextSoFar.copy();
                StringReader reader = new StringReader(originalReader);
                try {
                    child.parse(reader, context);
                    if (reader.canRead() && reader.peek() != ' ') throw EXPECTED_SEPARATOR.createWithContext(reader);
                } catch (CommandSyntaxException e) {
                    errors.put(child, e);
                    reader.setCursor(cursor);
                    continue;
                }
                context.withCommand(child.getCommand());
                ParseResults<S> result;
                if (reader.canRead(2)) {
                    reader.skip();
                    result = parseNodes(child, reader, context);
                } else {
                    result = new ParseResults<>(context, reader, Map.of());
                }
                // Returns at once the first branch that read the whole line and set a command, and
                // otherwise keeps the branch whose reader got furthest; Brigadier instead collects
                // every branch and sorts them, first those that read to the end, then those
                // without errors, so its choice rests on neither how far a failing branch got nor
                // a command being set.
                if (!result.getReader().canRead() && result.getContext().getCommand() != null) return result;
                if (best == null || result.getReader().getCursor() > best.getReader().getCursor()) best = result;
            }
            if (best != null && pass == 0) return best;
        }
        if (best != null) return best;
        return new ParseResults<>(contextSoFar, originalReader, errors);
    }

    private static String nextWord(StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        return space < 0 ? rest : rest.substring(0, space);
    }

    /** runs the parsed command; throws the parse error when the line was not read to its end */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            if (parse.getContext().getNodes().isEmpty()) throw UNKNOWN_COMMAND.createWithContext(parse.getReader());
            throw UNKNOWN_ARGUMENT.createWithContext(parse.getReader());
        }
        String input = parse.getReader().getString();
        if (parse.getContext().getCommand() == null) throw UNKNOWN_COMMAND.createWithContext(parse.getReader());
        return parse.getContext().getCommand().run(parse.getContext().build(input));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }
}
