/*
 * Exercises the knight's-tour screen: board size set by the slider, squares set by tapping cells,
 * a full run with its music, stopping midway, a start square with no tour, and the help dialog.
 * Cell taps are computed from the view's own partWidth and to fields, so they follow whatever
 * layout the screen chose.
 */
package com.lorvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HorseTest extends Screens {
	/** The slider's step for a board of that size, in its band above the board. */
	private void slide(ViewActivity1 horse, int size) {
		tap(horse, 48 + (size - 5) * 16 + 8, 70);
		assertEquals(size, (int) ReflectionHelpers.getField(horse, "fieldSize"));
	}

	private void tapCell(ViewActivity1 horse, int col, int row) {
		int part = ReflectionHelpers.getField(horse, "partWidth");
		int to = ReflectionHelpers.getField(horse, "to");
		// Taps the centre of a cell. The board is inset by to on both axes and sits a further 160
		// pixels down.
		tap(horse, to + col * part + part / 2, 160 + to + row * part + part / 2);
	}

	private MediaPlayer music(ViewActivity1 horse) {
		return ReflectionHelpers.getField(horse, "mediaPlayer");
	}

	@Test
	public void tourOnABoardOverEightPlaysToItsEndWithTheGallop() {
		// Every media source reports a 1000 ms duration and no preparation delay, so the shadow
		// player can be prepared and started at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ViewActivity1 horse = (ViewActivity1) open("idHorse");
		slide(horse, 9);
		tapCell(horse, 2, 2);
		Position knight = ReflectionHelpers.getField(horse, "horse_pos");
		assertEquals(2, knight.x);
		assertEquals(2, knight.y);
		tapCell(horse, 4, 4);
		press(horse, "idStart");
		assertTrue(horse.isStarted());
		assertTrue(button(horse, "idStop").isVisible());
		assertEquals(State.STARTED, shadowOf(music(horse)).getState());

		// Pausing and resuming the activity must pause the music and then start it again.
		controller.pause();
		assertEquals(State.PAUSED, shadowOf(music(horse)).getState());
		controller.resume();
		assertEquals(State.STARTED, shadowOf(music(horse)).getState());

		drawUntil(horse, () -> !horse.isStarted(), 2000);
		HorseData tour = ReflectionHelpers.getField(horse, "horse_data");
		// A 9x9 tour covers all 81 squares. Once it has finished, getCurrentMove reports -1 and
		// the knight stands on the last square.
		assertEquals(81, tour.moves.size());
		assertEquals(-1, tour.getCurrentMove());
		assertEquals(tour.moves.lastElement().x, knight.x);
		assertEquals(tour.moves.lastElement().y, knight.y);
		assertEquals(State.STOPPED, shadowOf(music(horse)).getState());
		assertTrue(button(horse, "idStart").isVisible());
	}

	@Test
	public void stopEndsTheTour() {
		ViewActivity1 horse = (ViewActivity1) open("idHorse");
		press(horse, "idStart");
		draw(horse, 25);
		press(horse, "idStop");
		assertFalse(horse.isStarted());
		assertFalse((boolean) ReflectionHelpers.getField(horse, "isMoving"));
		assertTrue(button(horse, "idStart").isVisible());
	}

	@Test
	public void startCellWithNoTourShowsTheToast() {
		ViewActivity1 horse = (ViewActivity1) open("idHorse");
		slide(horse, 5);
		// On a 5x5 board, square (0, 1) has no tour (RulesTest checks the same dead end), so Start
		// must not begin and a toast appears instead.
		tapCell(horse, 0, 1);
		press(horse, "idStart");
		assertFalse(horse.isStarted());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Нет вариантов"));
	}

	@Test
	public void helpOpensItsDialogAndCloseShutsIt() {
		ViewActivity1 horse = (ViewActivity1) open("idHorse");
		press(horse, "idHelp");
		Dialog help = shownInfo();
		help.findViewById(R.id.btn_no).performClick();
		assertFalse(help.isShowing());
	}
}
