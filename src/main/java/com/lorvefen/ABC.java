/*
 * Measures every glyph of a one-row font image once, in the constructor, and then draws strings as
 * scaled bitmaps. The constructor fills widths by scanning alpha in each cell. GetSymbolWidth and
 * GetBoxTextWidth read that table, and DrawBoxText copies each glyph's measured left part side by
 * side into a new ARGB bitmap, stretched by the current size.
 */
package com.lorvefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap font. The image is one row of equal cells, one for each symbol of SYMBOLS in that order,
 * each glyph at the left of its cell. A symbol is as wide as its ink plus its left margin again; a
 * symbol without ink, such as the space or one outside SYMBOLS, is a third of a cell wide and
 * draws blank. Text is drawn at the factor given to setSize.
 */
public class ABC {
	private static final String SYMBOLS = " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			+ "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя0123456789.?";
	private Bitmap symbols;
	private int cellWidth, symbolHeight;
	private int[] widths;
	private float size = 1f;

	public ABC(Bitmap bmp)
	{
		symbols = bmp;
		// Integer division drops any columns beyond a whole number of cells. An image narrower
		// than SYMBOLS.length() pixels gives a cellWidth of 0, and then every width is 0.
		cellWidth = bmp.getWidth() / SYMBOLS.length();
		symbolHeight = bmp.getHeight();
		int[] pixels = new int[bmp.getWidth() * symbolHeight];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), symbolHeight);
		widths = new int[SYMBOLS.length()];
		for (int i = 0; i < widths.length; i++)
		{
			int first = -1, last = -1;
			// A pixel counts as ink when its alpha byte is nonzero. first and last end up as the
			// leftmost and rightmost inked columns of the cell.
			for (int x = 0; x < cellWidth; x++)
				for (int y = 0; y < symbolHeight; y++)
					if ((pixels[y * bmp.getWidth() + i * cellWidth + x] >>> 24) != 0)
					{
						if (first < 0) first = x;
						last = x;
					}
			// Example: ink from column 2 to 9 gives 9 + 1 + 2 = 12. The cap at cellWidth keeps the
			// source rect in DrawBoxText inside its own cell.
			widths[i] = first < 0 ? cellWidth / 3 : Math.min(cellWidth, last + 1 + first);
		}
	}

	/**
	 * The width in the image; the size set by setSize is not applied.
	 */
	public int GetSymbolWidth(char symbol)
	{
		int index = SYMBOLS.indexOf(symbol);
		return index < 0 ? cellWidth / 3 : widths[index];
	}

	public int GetSymbolsHeight()
	{
		return symbolHeight;
	}

	public void setSize(float size)
	{
		this.size = size;
	}

	/**
	 * At least 1, since Bitmap.createBitmap refuses a width of 0.
	 */
	public int GetBoxTextWidth(String text)
	{
		int width = 0;
		for (int i = 0; i < text.length(); i++)
			width += GetSymbolWidth(text.charAt(i));
		// The scaled total is rounded once, so widths 5 and 6 at size 1.5 give round(16.5) = 17.
		return Math.max(1, Math.round(width * size));
	}

	public Bitmap DrawBoxText(String text)
	{
		Bitmap result = Bitmap.createBitmap(GetBoxTextWidth(text), Math.max(1, Math.round(symbolHeight * size)), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		float left = 0;
		for (int i = 0; i < text.length(); i++)
		{
			int index = SYMBOLS.indexOf(text.charAt(i));
			float width = GetSymbolWidth(text.charAt(i)) * size;
			if (index >= 0)
				canvas.drawBitmap(symbols, new Rect(index * cellWidth, 0, index * cellWidth + widths[index], symbolHeight),
						new RectF(left, 0, left + width, result.getHeight()), paint);
			// left sums unscaled-then-scaled widths as floats, so glyph edges may fall between
			// pixels. A symbol outside SYMBOLS only moves left on.
			left += width;
		}
		return result;
	}
}
