/*
 * A mutable square: x and y are public, and setPos overwrites both.
 */
package com.lorvefen;

/**
 * A square of the board, as column x and row y.
 */
public class Position {
	public int x, y;
	public Position(int x, int y)
	{
		setPos(x, y);
	}
	public void setPos(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
