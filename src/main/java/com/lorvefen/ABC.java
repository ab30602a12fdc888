package com.lorvefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap font. The image is one row of equal cells, one for each symbol of SYMBOLS in that order;
 * text is drawn at the factor given to setSize, and a symbol outside SYMBOLS is left blank.
 */
public class ABC {
	private static final String SYMBOLS = " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			+ "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя0123456789.?";
	private Bitmap symbols;
	private int symbolWidth, symbolHeight;
	private float size = 1f;

	public ABC(Bitmap bmp)
	{
		symbols = bmp;
		symbolWidth = bmp.getWidth() / SYMBOLS.length();
		symbolHeight = bmp.getHeight();
	}

	/**
	 * Every cell is as wide, and the size set by setSize is not applied.
	 */
	public int GetSymbolWidth(char symbol)
	{
		return symbolWidth;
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
		return Math.max(1, Math.round(text.length() * symbolWidth * size));
	}

	public Bitmap DrawBoxText(String text)
	{
		Bitmap result = Bitmap.createBitmap(GetBoxTextWidth(text), Math.max(1, Math.round(symbolHeight * size)), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (int i = 0; i < text.length(); i++)
		{
			int index = SYMBOLS.indexOf(text.charAt(i));
			if (index >= 0)
				canvas.drawBitmap(symbols, new Rect(index * symbolWidth, 0, (index + 1) * symbolWidth, symbolHeight),
						new RectF(i * symbolWidth * size, 0, (i + 1) * symbolWidth * size, result.getHeight()), paint);
		}
		return result;
	}
}
