/*
 * Plays the sorting screen through its buttons: the bar-count slider, each sort run to its end on
 * the same five falling bars, pausing midway, and the help dialog's GIFs. The test fixes the
 * contents of dataVector1, the list the screen sorts, so every sort starts from one known order.
 */
package com.lorvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Vector;

public class SortTest extends Screens {
	/** Five bars in falling order, set by the slider and then laid out for the test. */
	private Vector<Integer> fiveFalling(ViewActivity2 sort) {
		// Tapping (50, 60) sets five bars, as sliderSetsTheNumberOfBars checks. The values are
		// then replaced in place so that the screen keeps the same Vector.
		tap(sort, 50, 60);
		Vector<Integer> bars = ReflectionHelpers.getField(sort, "dataVector1");
		bars.clear();
		bars.addAll(Arrays.asList(90, 70, 50, 30, 10));
		return bars;
	}

	@Test
	public void sliderSetsTheNumberOfBars() {
		ViewActivity2 sort = (ViewActivity2) open("idSort");
		tap(sort, 50, 60);
		assertEquals(5, ((Vector<?>) ReflectionHelpers.getField(sort, "dataVector1")).size());
		tap(sort, 48 + 7 * 10 + 3, 60);
		assertEquals(15, ((Vector<?>) ReflectionHelpers.getField(sort, "dataVector1")).size());
	}

	@Test
	public void eachSortPlaysUntilTheBarsStandSorted() {
		ViewActivity2 sort = (ViewActivity2) open("idSort");
		for (String id : new String[] {"idQuick", "idShell", "idBubble", "idInsert", "idMerge", "idHeap"}) {
			Vector<Integer> bars = fiveFalling(sort);
			press(sort, id);
			assertTrue(id, sort.isStarted());
			drawUntil(sort, () -> !sort.isStarted(), 1000);
			assertEquals(id, Arrays.asList(10, 30, 50, 70, 90), bars);
			assertTrue(button(sort, id).isVisible());
		}
		// The bars are already sorted after the last run, and bubble sort yields no swaps for
		// sorted data, so nothing starts.
		press(sort, "idBubble");
		assertFalse(sort.isStarted());
	}

	@Test
	public void pauseStopsARun() {
		ViewActivity2 sort = (ViewActivity2) open("idSort");
		Vector<Integer> bars = fiveFalling(sort);
		press(sort, "idBubble");
		draw(sort, 40);
		press(sort, "idPause");
		assertFalse(sort.isStarted());
		assertFalse((boolean) ReflectionHelpers.getField(sort, "isMoving"));
		// After 40 frames the bars are neither in their first order nor sorted, and pausing leaves
		// them there.
		assertNotEquals(Arrays.asList(10, 30, 50, 70, 90), bars);
		assertNotEquals(Arrays.asList(90, 70, 50, 30, 10), bars);
	}

	@Test
	public void helpShowsTheSortGifs() throws Exception {
		ViewActivity2 sort = (ViewActivity2) open("idSort");
		press(sort, "idHelp");
		Dialog help = shownInfo();
		int[] views = {R.id.heap_anim, R.id.quick_anim, R.id.insert_anim, R.id.merge1, R.id.merge2};
		String[] gifs = {"heap", "quick", "insert", "merge1", "merge2"};
		for (int i = 0; i < views.length; i++) {
			// Opening each asset first makes a missing GIF fail on its own, apart from the URL
			// check.
			help.getContext().getAssets().open(gifs[i] + ".gif").close();
			assertEquals("file:///android_asset/" + gifs[i] + ".gif", shadowOf((WebView) help.findViewById(views[i])).getLastLoadedUrl());
		}
	}
}
