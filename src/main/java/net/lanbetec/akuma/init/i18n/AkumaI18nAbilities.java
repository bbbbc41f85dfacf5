/*
 * Empty holder whose init() only forces class loading; it registers nothing.
 */
package net.lanbetec.akuma.init.i18n;

public class AkumaI18nAbilities
{
	public static void init() {  }
}
