/*
 * Base for every screen test, running Robolectric with native graphics so drawing yields real
 * pixels. Tests first call startToMenu or open, which set controller and activity. current, press
 * and the draw helpers then act on the view that is currently the content, and every frame is
 * drawn onto the shared screen bitmap.
 */
package com.lorvefen;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Vector;
import java.util.function.BooleanSupplier;

/**
 * The host's part: builds MainActivity on a 480x800 screen, draws a view's frames on a bitmap
 * as a phone would, and taps at a button's place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public abstract class Screens {
	/**
	 * Every draw wraps this bitmap in a new Canvas, so each frame paints over the previous one.
	 */
	protected final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** MainActivity with its splash played and the menu up. */
	protected ViewMenuActivity startToMenu() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewMenuActivity menu = activity.MENU_ACTIVITY;
		// Gives the splash at most 300 frames to reach the sun animation, after which the menu
		// buttons respond.
		drawUntil(menu, () -> menu.isSunAnimation, 300);
		return menu;
	}

	/** Opens a game screen from the menu's button and draws its first frame. */
	protected View open(String id) {
		press(startToMenu(), id);
		draw(current(), 1);
		return current();
	}

	/** The Info dialog that a button has just opened. */
	protected static Dialog shownInfo() {
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info instanceof Info && info.isShowing());
		return info;
	}

	/** Draws frames until done holds, and returns how many it took. */
	protected int drawUntil(View view, BooleanSupplier done, int most) {
		int frames = 0;
		while (!done.getAsBoolean()) {
			// frames++ < most allows at most `most` draws. A view that never finishes fails with
			// this message instead of looping forever.
			assertTrue("not done after " + most + " frames", frames++ < most);
			view.draw(new Canvas(screen));
		}
		return frames;
	}

	protected void draw(View view, int frames) {
		for (int i = 0; i < frames; i++)
			view.draw(new Canvas(screen));
	}

	protected View current() {
		// The first child of the content frame is the view the activity last set as its content.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void tap(View view, float x, float y) {
		// The events go straight to the view rather than through the window, so x and y are in the
		// view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	protected static MyButton button(View view, String id) {
		Vector<MyButton> buttons = ReflectionHelpers.getField(view, "mButtons");
		for (MyButton b : buttons)
			if (b.GetID().equals(id))
				return b;
		throw new AssertionError(id);
	}

	/** Taps the middle of a button; the sorting screen's buttons are turned a quarter. */
	protected void press(View view, String id) {
		MyButton b = button(view, id);
		// On the turned screen a button's width runs down and its height across, so the two are
		// swapped to find its centre.
		boolean turned = view instanceof ViewActivity2;
		tap(view, b.GetLeft() + (turned ? b.GetHeight() : b.GetWidth()) / 2f,
				b.GetTop() + (turned ? b.GetWidth() : b.GetHeight()) / 2f);
	}
}
