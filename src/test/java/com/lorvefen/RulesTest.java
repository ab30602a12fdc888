/*
 * Tests the algorithms without a screen: six sorts that report their work as index swaps, the
 * knight's tour, the Hilbert curve, the image-following Hilb2, and the ABC font's measuring and
 * drawing. Sorts are checked by replaying their swaps on a copy of the input. Tours and curves are
 * checked by stepping through their points and testing distances and uniqueness.
 */
package com.lorvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.function.BiFunction;

public class RulesTest extends Screens {
	/**
	 * Each entry runs one sort on a given SortingData and input and yields its swaps. The index s
	 * in failure messages follows this order.
	 */
	private static final List<BiFunction<SortingData, Vector<Integer>, Vector<Point>>> SORTS = Arrays.asList(
			SortingData::getByQuick, SortingData::getByBubble, SortingData::getByShell,
			SortingData::getByInsertion, SortingData::getByMerge, SortingData::getByHeap);

	@Test
	public void eachSortsMovesReplayedAsSwapsSortTheData() {
		Integer[] values = {50, 30, 90, 10, 70, 35, 80, 20, 60, 40, 95, 15};
		for (int s = 0; s < SORTS.size(); s++) {
			// Each sort gets a fresh Vector, so whatever a sort does to its argument cannot reach
			// the replay or the next sort.
			Vector<Point> moves = SORTS.get(s).apply(new SortingData(), new Vector<>(Arrays.asList(values)));
			Integer[] replay = values.clone();
			for (Point m : moves) {
				// A swap of an index with itself would do nothing, so none may appear.
				assertNotEquals(m.getX(), m.getY());
				Integer t = replay[m.getX()];
				replay[m.getX()] = replay[m.getY()];
				replay[m.getY()] = t;
			}
			Integer[] sorted = values.clone();
			Arrays.sort(sorted);
			assertEquals("sort " + s, Arrays.asList(sorted), Arrays.asList(replay));
			// Heap sort moves even sorted data into a heap first.
			if (s < 5)
				assertTrue("sort " + s, SORTS.get(s).apply(new SortingData(), new Vector<>(Arrays.asList(sorted))).isEmpty());
		}
	}

	@Test
	public void mergeSortSortsEachHalfBeforeMergingThem() {
		Integer[] values = {120, 110, 100, 90, 80, 70, 60, 50, 40, 30, 20, 10};
		Vector<Point> moves = new SortingData().getByMerge(new Vector<>(Arrays.asList(values)));
		// The right half 6 to 11 is sorted on its own before any value crosses between halves.
		int firstInRightHalf = moves.size(), firstAcross = moves.size();
		// Walking backward leaves each variable at the earliest index of its kind. A move with
		// both ends at 6 or above stays in the right half, and one with only its higher end there
		// crosses between halves.
		for (int i = moves.size() - 1; i >= 0; i--) {
			Point m = moves.get(i);
			if (Math.min(m.getX(), m.getY()) >= 6)
				firstInRightHalf = i;
			else if (Math.max(m.getX(), m.getY()) >= 6)
				firstAcross = i;
		}
		// This also requires at least one crossing move, since firstAcross starts at moves.size().
		assertTrue(firstInRightHalf < firstAcross && firstAcross < moves.size());
	}

	@Test
	public void fullTourIsAKnightsPathThroughEverySquareOnce() {
		for (int size : new int[] {5, 8, 9}) {
			// Starts on the centre square, for example (4, 4) on the 9x9 board.
			HorseData horse = new HorseData(size / 2, size / 2, size);
			horse.countWay();
			assertEquals(size * size, horse.moves.size());
			Set<Integer> seen = new HashSet<>();
			for (int i = 0; i < horse.moves.size(); i++) {
				Position p = horse.moves.get(i);
				// p.x * size + p.y is unique per square, so a failed add means a square was
				// visited twice.
				assertTrue(horse.onBoard(p.x, p.y) && seen.add(p.x * size + p.y));
				if (i > 0) {
					Position q = horse.moves.get(i - 1);
					// A knight's step changes one coordinate by 1 and the other by 2, so its
					// squared length is 1 + 4 = 5.
					assertEquals(5, (p.x - q.x) * (p.x - q.x) + (p.y - q.y) * (p.y - q.y));
				}
			}
			// Position does not override equals, so this demands that getNextMove hands back the
			// very objects stored in moves. After the last one it returns x = -1.
			for (int i = 1; i < size * size; i++)
				assertEquals(horse.moves.get(i), horse.getNextMove());
			assertEquals(-1, horse.getNextMove().x);
			assertEquals(-1, horse.getCurrentMove());
		}
	}

	@Test
	public void deadEndLeavesTheStartSquareAlone() {
		// From (0, 1) on a 5x5 board, countWay finds no tour and keeps only the start square.
		HorseData horse = new HorseData(0, 1, 5);
		horse.countWay();
		assertEquals(1, horse.moves.size());
		assertEquals(0, horse.moves.get(0).x);
		assertEquals(1, horse.moves.get(0).y);
		assertEquals(-1, horse.getNextMove().x);
	}

	@Test
	public void hilbertCurveStepsOneLengthAlongOneAxisAndKnowsItsWidestX() {
		for (int order = 1; order <= 4; order++) {
			HilbertData curve = new HilbertData(order, 10);
			Vector<Point> points = curve.GetMoves();
			// Order n fills a 2^n by 2^n grid, for example 16 points for order 2.
			assertEquals(1 << (2 * order), points.size());
			Set<Long> seen = new HashSet<>();
			int widest = 0;
			for (int i = 0; i < points.size(); i++) {
				Point p = points.get(i);
				assertTrue(seen.add(((long) p.getX() << 32) ^ p.getY()));
				widest = Math.max(widest, Math.abs(p.getX()));
				if (i > 0)
					assertEquals(10, Math.abs(p.getX() - points.get(i - 1).getX()) + Math.abs(p.getY() - points.get(i - 1).getY()));
			}
			// The widest |x| is the step times one less than the grid side, for example 10 * 3 =
			// 30 for order 2.
			assertEquals(10 * ((1 << order) - 1), widest);
			assertEquals(widest, curve.getMaxModX());
			assertEquals(points.size(), curve.GetMoves().size());
		}
	}

	@Test
	public void hilb2FollowsDarkPixelsAndSkipsWhiteOnes() {
		Bitmap dark = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		dark.eraseColor(Color.BLACK);
		// An all-black image must give points, all inside the 32x32 bitmap. An all-white one gives
		// none.
		Vector<Point> points = new Hilb2(dark).GetMoves();
		assertFalse(points.isEmpty());
		for (Point p : points)
			assertTrue(p.getX() >= 0 && p.getX() < 32 && p.getY() >= 0 && p.getY() < 32);
		Bitmap white = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		assertTrue(new Hilb2(white).GetMoves().isEmpty());
		// 24 is no power of two, so a leaf can span one pixel; a dark one is still followed.
		Bitmap dot = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		dot.eraseColor(Color.WHITE);
		dot.setPixel(0, 0, Color.BLACK);
		assertFalse(new Hilb2(dot).GetMoves().isEmpty());
	}

	@Test
	public void labelsAreDrawnAtTheFactorWhileSymbolSizesStay() {
		ABC abc = new ABC(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.abc_long_small));
		int w = abc.GetSymbolWidth('W'), height = abc.GetSymbolsHeight();
		// The sorting screen fits ten W widths to a button and draws at 1.2 times that.
		assertTrue(abc.GetBoxTextWidth("Bubble sort") * 1.2f < 10 * w);
		// setSize changes only drawn and boxed widths. Per-symbol widths and the height stay as
		// measured in the image.
		abc.setSize(2f);
		assertEquals(w, abc.GetSymbolWidth('W'));
		assertEquals(height, abc.GetSymbolsHeight());
		String text = "Старт?";
		int width = 0;
		for (char c : text.toCharArray())
			width += abc.GetSymbolWidth(c);
		Bitmap label = abc.DrawBoxText(text);
		// At size 2 the box is exactly twice the summed widths, because doubling an integer needs
		// no rounding.
		assertEquals(2 * width, abc.GetBoxTextWidth(text));
		assertEquals(2 * width, label.getWidth());
		assertEquals(2 * height, label.getHeight());
		// Ink must appear in the span of the first glyph and in the span of the last, so both ends
		// of the text are drawn.
		assertTrue(inked(label, 0, 2 * abc.GetSymbolWidth('С')));
		assertTrue(inked(label, 2 * (width - abc.GetSymbolWidth('?')), 2 * width));
		// A symbol outside SYMBOLS takes space but draws nothing.
		assertFalse(inked(abc.DrawBoxText("€"), 0, 2 * abc.GetSymbolWidth('€')));
		abc.setSize(0.01f);
		Bitmap blank = abc.DrawBoxText(" ");
		// At 0.01 both scaled sizes round to 0 and are raised to 1.
		assertEquals(1, blank.getWidth());
		assertEquals(1, blank.getHeight());
	}

	/**
	 * True when any pixel in the columns from from up to, but not including, to has nonzero alpha.
	 */
	private static boolean inked(Bitmap bmp, int from, int to) {
		for (int x = from; x < to; x++)
			for (int y = 0; y < bmp.getHeight(); y++)
				if (Color.alpha(bmp.getPixel(x, y)) != 0)
					return true;
		return false;
	}
}
