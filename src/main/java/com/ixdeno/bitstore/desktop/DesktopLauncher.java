/*
 * Starts BitStoreGame on the desktop through the LWJGL3 backend, in a 1024x600 window titled
 * BitStore; the application takes over from main.
 */
package com.ixdeno.bitstore.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ixdeno.bitstore.BitStoreGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("BitStore");
		config.setWindowedMode(1024, 600);
		new Lwjgl3Application(new BitStoreGame(), config);
	}
}
