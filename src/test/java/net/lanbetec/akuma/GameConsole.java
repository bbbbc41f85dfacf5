package net.lanbetec.akuma;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Function;
import java.util.stream.Stream;

import standin.launch.Launcher;

/**
 * The game as the tests drive it: started once per test run through the launcher (mixins applied
 * as the classes load), in a fresh game folder, and played through its console.
 */
public final class GameConsole {

	private static Function<String, String> console;

	private GameConsole() {
	}

	/** Runs console lines in order and returns their replies, joined by newlines. */
	@SuppressWarnings("unchecked")
	public static synchronized String run(String... lines) {
		try {
			if (console == null) {
				Path dir = Path.of("target", "test-game");
				if (Files.exists(dir)) {
					try (Stream<Path> files = Files.walk(dir)) {
						files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
					}
				}
				Files.createDirectories(dir);
				Class<?> game = Class.forName("standin.game.Game", true, Launcher.loader());
				console = (Function<String, String>) game.getMethod("consoleFunction", String.class).invoke(null, dir.toString());
				// Traits are rolled by chance at a first login; the tests that need one give it by command.
				console.apply("config traits.chanceOnFirstJoin 0");
			}
		}
		catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("the game did not start", e);
		}
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(console.apply(line)).append('\n');
		}
		return out.toString();
	}
}
