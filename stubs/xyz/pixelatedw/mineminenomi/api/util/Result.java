// Stand-in for the host mod's Result: the outcome of a can-use check, with the message shown on failure.
package xyz.pixelatedw.mineminenomi.api.util;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public class Result {
	private static final Result SUCCESS = new Result(true, null);

	private final boolean success;
	@Nullable private final Component message;

	private Result(boolean success, @Nullable Component message) {
		this.success = success;
		this.message = message;
	}

	public static Result success() {
		return SUCCESS;
	}

	/** A failure; the message (which may be null for none) tells the user why. */
	public static Result fail(@Nullable Component message) {
		return new Result(false, message);
	}

	public boolean isSuccess() {
		return this.success;
	}

	public boolean isFail() {
		return !this.success;
	}

	@Nullable
	public Component getMessage() {
		return this.message;
	}
}
