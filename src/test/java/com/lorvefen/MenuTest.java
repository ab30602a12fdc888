/*
 * Checks the menu that MainActivity hosts: where the splash leaves its buttons, that the logo
 * keeps its proportions, and that buttons ignore presses until the intro ends. It also checks that
 * each button opens its screen and that Back steps from a running demo to the menu and then out.
 * Finally, it checks that the horse message dialog closes only through its button.
 */
package com.lorvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends Screens {
	@Test
	public void splashEndsOnTheMenuWithItsFourButtonsInPlace() {
		ViewMenuActivity menu = startToMenu();
		assertSame(menu, current());
		assertEquals(2, menu.allIsLoaded);
		String[] ids = {"idHorse", "idSort", "idHilbert", "idAbout"};
		for (int i = 0; i < ids.length; i++) {
			MyButton b = button(menu, ids[i]);
			// The buttons are centred across the 480-pixel screen and stacked without gaps
			// downward from y = 400.
			assertEquals(ids[i], (480 - b.GetWidth()) / 2, b.GetLeft());
			assertEquals(ids[i], 400 + i * b.GetHeight(), b.GetTop());
		}
	}

	@Test
	public void splashLogoKeepsTheShapeOfItsImage() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		draw(activity.MENU_ACTIVITY, 1);
		int[] pixels = new int[480 * 800];
		screen.getPixels(pixels, 0, 480, 0, 0, 480, 800);
		int left = 480, right = 0, top = 800, bottom = 0;
		for (int i = 0; i < pixels.length; i++)
			if (pixels[i] == Color.rgb(0x2a, 0x9d, 0x8f)) {
				left = Math.min(left, i % 480);
				right = Math.max(right, i % 480);
				top = Math.min(top, i / 480);
				bottom = Math.max(bottom, i / 480);
			}
		// The logo image is twice as wide as it is high.
		assertEquals(2 * (bottom - top + 1), right - left + 1, 2);
	}

	@Test
	public void buttonsWaitForTheIntro() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewMenuActivity menu = activity.MENU_ACTIVITY;
		tap(menu, 240, 440);
		drawUntil(menu, () -> menu.allIsLoaded == 2, 100);
		draw(menu, 5);
		// Even with allIsLoaded at 2, a press does nothing until isSunAnimation turns true.
		press(menu, "idHorse");
		assertSame(menu, current());
		drawUntil(menu, () -> menu.isSunAnimation, 100);
		press(menu, "idHorse");
		assertTrue(current() instanceof ViewActivity1);
	}

	@Test
	public void eachButtonOpensItsScreenAndMenuComesBackForOneBack() {
		ViewMenuActivity menu = startToMenu();
		String[] ids = {"idHorse", "idSort", "idHilbert"};
		Class<?>[] screens = {ViewActivity1.class, ViewActivity2.class, ViewActivity3.class};
		for (int i = 0; i < ids.length; i++) {
			press(menu, ids[i]);
			View game = current();
			assertTrue(ids[i], screens[i].isInstance(game));
			// currentView tracks the shown screen: 0 for the menu, then 1 to 3 in the order of
			// ids.
			assertEquals(i + 1, menu.currentView);
			press(game, "idMenu");
			assertSame(menu, current());
			assertEquals(0, menu.currentView);
		}
		press(menu, "idAbout");
		shownInfo().dismiss();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backStopsTheDemoThenShowsTheMenuThenLeaves() {
		ViewMenuActivity menu = startToMenu();
		press(menu, "idHilbert");
		View hilbert = current();
		press(hilbert, "idStart");
		assertTrue(menu.isStarted());
		// The first Back only stops the running demo and stays on its screen. The menu's isStarted
		// reports the demo's state.
		activity.onBackPressed();
		assertFalse(menu.isStarted());
		assertSame(hilbert, current());
		activity.onBackPressed();
		assertSame(menu, current());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutScreenBackButtonShowsTheMenu() {
		ViewMenuActivity menu = startToMenu();
		// The about screen is built directly at 480x800, because the menu's idAbout button opens a
		// dialog instead.
		ViewActivity4 about = new ViewActivity4(activity, menu, 480, 800);
		activity.setContentView(about);
		draw(about, 1);
		press(about, "idBack");
		assertSame(menu, current());
	}

	@Test
	public void horseMessageShutsOnlyByClose() {
		startToMenu();
		new Message(activity).showHorseMessage();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Message.HorseName, shadowOf(dialog).getTitle());
		assertEquals(Message.HorseDescrp, shadowOf(dialog).getMessage());
		// Back on this dialog must be swallowed. After the positive click, the main looper is
		// idled so that any posted dismissal runs before the check.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
