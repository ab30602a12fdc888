/*
 * Drives the Hilbert screen through the host helpers: picks a value with the slider, runs the
 * curve to its end or stops it early, and opens help. A full run is checked both by its frame
 * count and by sampling each segment's midpoint on the drawing bitmap.
 */
package com.lorvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Vector;

public class HilbertTest extends Screens {
	@Test
	public void startDrawsEverySegmentOfTheOrderSetThenShowsStartAgain() {
		ViewActivity3 hilbert = (ViewActivity3) open("idHilbert");
		tap(hilbert, 48 + 64 + 32, 70);
		assertEquals(2, (int) ReflectionHelpers.getField(hilbert, "dataCountSize"));
		press(hilbert, "idStart");
		assertTrue(hilbert.isStarted());
		// drawUntil also counts the frame in which the run ends, so one is taken off before
		// comparing.
		assertEquals(15, drawUntil(hilbert, () -> !hilbert.isStarted(), 100) - 1);
		assertTrue(button(hilbert, "idStart").isVisible());

		HilbertData curve = ReflectionHelpers.getField(hilbert, "hilbertEngine");
		Bitmap board = ReflectionHelpers.getField(hilbert, "all_bitmap");
		int background = board.getPixel(1, 1);
		// margin centres a curve maxModX wide within the 480-pixel board width.
		int margin = (480 - curve.getMaxModX()) / 2;
		Vector<Point> points = curve.GetMoves();
		for (int i = 1; i < points.size(); i++) {
			int x = (points.get(i - 1).getX() + points.get(i).getX()) / 2, y = (points.get(i - 1).getY() + points.get(i).getY()) / 2;
			// Each segment's midpoint, offset the way the board places the curve, must differ from
			// the background taken at pixel (1, 1). An undrawn segment would leave that pixel
			// unchanged.
			assertNotEquals(background, board.getPixel(x + 480 - margin, y + margin));
		}
	}

	@Test
	public void stopEndsTheCurveEarly() {
		ViewActivity3 hilbert = (ViewActivity3) open("idHilbert");
		press(hilbert, "idStart");
		draw(hilbert, 5);
		press(hilbert, "idStop");
		assertFalse(hilbert.isStarted());
		assertTrue(((Vector<?>) ReflectionHelpers.getField(hilbert, "dataVector")).size() > 1);
		assertTrue(button(hilbert, "idStart").isVisible());
	}

	@Test
	public void helpShowsTheCurveGif() {
		ViewActivity3 hilbert = (ViewActivity3) open("idHilbert");
		press(hilbert, "idHelp");
		Dialog help = shownInfo();
		assertEquals("file:///android_asset/hilbert_anim.gif", shadowOf((WebView) help.findViewById(R.id.hilbert_anim)).getLastLoadedUrl());
	}
}
