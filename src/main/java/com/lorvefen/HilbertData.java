/*
 * Generates the vertices of a Hilbert curve with step LENGTH through four mutually recursive
 * direction routines of depth size, and records the widest horizontal excursion. GetMoves clears
 * and rebuilds the vector on each call, and depth n yields 4^n points starting at (0, 0).
 */
package com.lorvefen;

import java.util.Vector;

public class HilbertData {
	Vector <Point> moves;
	private int size;
	private int LENGTH;
	private int curX,curY,maxModX;
	HilbertData(int _size,int _length)
	{
		size = _size;
		LENGTH = _length;
		curX = 0;
		curY = 0;
		maxModX = 0; 
		moves = new Vector<Point>();
	}
	private void CreateMoves()
	{
		moves.clear();
		curX  = 0;
		curY = 0;
		maxModX = 0; 
		moves.add(new Point(curX,curY));
		GoUp(size);
	} 
	public int getSize()
	{
		return size;
	}
	public Vector <Point> GetMoves()
	{
		CreateMoves();
		return moves;
	}
	
	public int getMaxModX()
	{
		return maxModX;
	}
	private void  GoUp(int deg)
	{
		if (deg > 0)
		{
			GoRight(deg - 1);
			pLine(1);
			GoUp(deg - 1);
			pLine(2);
			GoUp(deg - 1);
			pLine(3);
		    GoLeft(deg - 1);
		}
	}
	private void  GoDown(int Deg)
	{
		if (Deg > 0)
		{
			GoLeft(Deg - 1);
			pLine(3);
			GoDown(Deg - 1);
			pLine(4);
			GoDown(Deg - 1);
			pLine(1);
			GoRight(Deg - 1);
		}
	}
	private void GoRight(int Deg)
	{
		if (Deg > 0)
		{
			GoUp(Deg - 1);
			pLine(2);
			GoRight(Deg - 1);
			pLine(1);
			GoRight(Deg - 1);
			pLine(4);
			GoDown(Deg - 1);
		}
	}
	void GoLeft(int Deg)
	{
		if (Deg > 0)
		{
			GoDown(Deg - 1);
			pLine(4);
			GoLeft(Deg - 1);
			pLine(3);
			GoLeft(Deg - 1);
			pLine(2);
			GoUp(Deg - 1);
		}
	}
	
	/**
	 * Code 1 is x minus LENGTH, 2 is y plus, 3 is x plus and 4 is y minus. For depth 1, GoUp gives
	 * (0,0), (-L,0), (-L,L), (0,L), so maxModX ends at L.
	 */
	private void pLine(int w)
	{
		switch (w)
		{
			case 1:
				curX -= LENGTH;
				break;
			case 2:
				curY +=LENGTH;
				break;
			case 3:
				curX +=LENGTH;
				break;
			case 4:
				curY -= LENGTH;
				break;
		}
	
		if (Math.abs(curX)> maxModX)
			maxModX = Math.abs(curX);
		moves.add(new Point(curX,curY));
	}
}
