/*
 * Holds two ints fixed at construction and read back through getX and getY.
 */
package com.lorvefen;

/**
 * An integer pair: a point of a curve, or the two positions of one move in a sort.
 */
public class Point {
	private int x, y;
	public Point(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	public int getX()
	{
		return x;
	}
	public int getY()
	{
		return y;
	}
}
