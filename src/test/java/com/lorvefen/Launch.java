/*
 * Relies on startToMenu to play the splash, then saves the shared screen bitmap, which holds the
 * last frame drawn.
 */
package com.lorvefen;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the host would: builds MainActivity, draws its frames until the menu is up,
 * and saves the screen as target/screenshot.png. Run with: mvn -B test -Dtest=Launch
 */
public class Launch extends Screens {
	@Test
	public void start() throws Exception {
		startToMenu();
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument is ignored for it.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Menu up; screenshot: " + file.getAbsolutePath());
	}
}
