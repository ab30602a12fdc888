/*
 * Plans a knight's tour on a square board by choosing the square with the fewest onward moves,
 * then replays it step by step. countWay fills moves from the start square and marks each chosen
 * square 2 on board; if it gets stuck, it clears the board and leaves only the start. getNextMove
 * then walks moves and marks each square it leaves as 1, so countWay must run before the replay.
 */
package com.lorvefen;

import android.util.Log;

import java.util.ArrayList;
import java.util.Vector;

public class HorseData {
	/**
	 * The eight knight offsets, paired with moveY by index.
	 */
	static int[] moveX = {2,2,-2,-2,1,-1,1,-1};
	static int[] moveY = {-1,1,1,-1,2,2,-2,-2};
	private Position startPosition;
	private int fieldSize;
	public  int[][] board;
	public Vector <Position> moves;
	private int currentMove;
	public HorseData(int _x,int _y,int _size)
	{
		startPosition = new Position(_x,_y);
		fieldSize = _size;
		board = new int [fieldSize][fieldSize];
		clearBoard();
		moves = new Vector <Position>();
	}
	public void setStartPos(int _x,int _y)
	{
		startPosition.x = _x;
		startPosition.y = _y;
	}
	public int getCurrentMove()
	{
		return  currentMove;
	}
	public void clearBoard()
	{
		for (int i = 0; i < fieldSize; i++)
			for (int j = 0; j < fieldSize; j++) {
				board[i][j] = 0;
			}
		currentMove = 0;
	}
	public Position getNextMove()
	{
		Position position;
		// Stops before the last entry. On reaching it, or when the list is empty, it sets
		// currentMove to -1 and returns (-1, -1).
		if(currentMove < moves.size()-1)
		{
			board[moves.get(currentMove).x][moves.get(currentMove).y] = 1;
			currentMove++;
			position = moves.get(currentMove);
		}
		else
		{
			currentMove = -1;
			position = new Position(-1,-1);
		}
		return position;
	}
	public void countWay() {
		int c = 0;
		int x = startPosition.x;
		int y = startPosition.y;
		Position p;
		clearBoard();
		moves.clear();
		board[x][y] = 2;
		moves.add(new Position(x,y));
		boolean exit = false;
		// The loop takes at most fieldSize*fieldSize - 1 steps, one for each remaining square.
		while ((c < fieldSize*fieldSize-1) && !exit) {
			c++;
			p = findNext(x, y);
			if (p.x != -1) {
				x = p.x;
				y = p.y;
				moves.add(new Position(x,y));
			}
			else {
				clearBoard();
				moves.clear();
				moves.add(new Position(startPosition.x,startPosition.y));
				exit=true;
				Log.d("MyLog","can't find way!");
			}

		}
	}
	public int getMovesCount(int _x, int _y) 
	{ 
		int res = 0; 
		// Squares marked 1 still count as free here; only 2 blocks a move.
		for (int a = 0; a < moveX.length; a++) 
			if (onBoard(moveX[a] + _x, moveY[a] + _y)) 
			if (board[moveX[a] + _x][moveY[a] + _y] !=2) 
				res++; 
		return res; 
	} 
	public Position getBestPositionFrom(int _x, int _y)
	{ 
		Position res; 
		ArrayList<Position> list = new ArrayList<Position>(); 

		for (int a = 0; a < moveX.length; a++) 
			if (onBoard(moveX[a] + _x,moveY[a] + _y)) 
				if (board[moveX[a] + _x][moveY[a] + _y] !=2)
					list.add(new Position(moveX[a] + _x,moveY[a] + _y)); 


		// Starts above 8, the most onward moves any square can have. The strict comparison keeps
		// the first minimum in moveX order.
		int minMoves = 10;
		int index = -1; 
		for (int i = 0; i < list.size(); i++) 
			if (getMovesCount(list.get(i).x, list.get(i).y) < minMoves) 
			{ 
				minMoves = getMovesCount(list.get(i).x, list.get(i).y); 
				index = i; 
			} 
		if (index != -1) 
			res = list.get(index);
		else
			res = new Position(-1,-1);
		return res; 
	} 
	
	public Position findNext(int _x, int _y) 
	{ 
		Position best = getBestPositionFrom(_x, _y); 
		if (best.x !=-1)
			board[best.x][best.y] = 2; 
		return best;
	} 
	public boolean onBoard(int x, int y)
	{
		return (x < fieldSize) && (x >= 0) && ( y < fieldSize) && (y >= 0);
	}
}
