package com.ixdeno.bitstore.utils;

/*
 * SCREENSIZEMANAGER CLASS
 *  - knows the size the game is laid out in and the real window size
 *  - turns an x or y of the laid-out picture into window pixels
 */

// Singleton
public class ScreenSizeManager {

	private static ScreenSizeManager m_Instance = null;

	private int m_nPreferredWidth, m_nPreferredHeight;
	private int m_nScreenWidth, m_nScreenHeight;

	/* singleton related */
	private ScreenSizeManager() {

	}

	public static ScreenSizeManager getInstance() {
		if (m_Instance == null) {
			m_Instance = new ScreenSizeManager();
		}
		return m_Instance;
	}

	/* methods */

	public void setPreferredScreenSize(int width, int height) {
		m_nPreferredWidth = width;
		m_nPreferredHeight = height;
	}

	public void setScreenSize(int width, int height) {
		m_nScreenWidth = width;
		m_nScreenHeight = height;
	}

	/**
	 * Multiplying before dividing keeps integer precision: x 512 of a 1024-wide layout in an 800
	 * window gives 400. The preferred size must be set first, or this divides by zero.
	 */
	public int getCorrectedX(int x) {
		return x * m_nScreenWidth / m_nPreferredWidth;
	}

	public int getCorrectedY(int y) {
		return y * m_nScreenHeight / m_nPreferredHeight;
	}
}
