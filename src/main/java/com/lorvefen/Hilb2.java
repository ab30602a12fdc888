/*
 * Builds a list of integer pen positions that trace a Hilbert-style curve over the source bitmap,
 * and skips square blocks whose pixels read as white. GetMoves makes one recursive pass from the
 * origin over a square whose side is the bitmap width. Each call splits its block into four
 * half-size blocks and appends points to the shared moves vector as the recursion unwinds.
 */
package com.lorvefen;

import android.graphics.Bitmap;

import java.util.Vector;

public class Hilb2 {
	class Point2D
	{
		double x = 0;
		double y = 0;
		Point2D(double x,double y)
		{
			this.x = x;
			this.y = y;
		}
		public double getX() {
			return x;
		}
		public void setX(double x) {
			this.x = x;
		}
		public double getY() {
			return y;
		}
		public void setY(double y) {
			this.y = y;
		}
	}
	/**
	 * These are offsets in quarter turns added to direction d. With g1, the angle Math.PI*(d +
	 * g1)/2 points along the block diagonal: for d = 0 that is 45 degrees, so q = p + (size,
	 * size).
	 */
	private double g1 = 0.5;
	private double g2 = 1;
	private double g3 = 1.5;
	private Vector <Point> moves;
	private Bitmap srcImage;
	Hilb2(Bitmap initBmp)
	{
		srcImage = initBmp;
		moves = new Vector<Point>();
	}
	public Vector<Point> GetMoves()
	{
		drawHilbertCurve(new Point2D(0,0),srcImage.getWidth(),0);
		return moves;
	}
	Point2D[] drawHilbertCurve(Point2D p,double size,int d) 
	{
			// q is the corner diagonally opposite p, and the block covers the axis-aligned box
			// between them.
			Point2D q = new Point2D(p.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d + g1)/2),p.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d + g1) / 2));
			Point2D[] ds;
			if (size <= 2)
			{
				if (blockIsWhite(p, q)) ds =  null;
				else
				{
					Point2D cc =   new Point2D(p.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d + g1)/2) / 2,p.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d + g1) / 2) / 2);
					ds =  new Point2D[] { cc, cc };
				}
			} 
			else
			{
				// For size 4, p = (0, 0), d = 0, this gives cl = (0, 2), cc = (2, 2) and br = (4,
				// 0). The first two children both start at cl, one of them turned a quarter back.
				Point2D cl = new Point2D(p.getX() + Math.cos(Math.PI*(d + g2) / 2) * size / 2,p.getY() + Math.sin(Math.PI*(d + g2) / 2) * size / 2);
				Point2D cc =   new Point2D(p.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d + g1)/2) / 2,p.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d + g1) / 2) / 2);
				Point2D br = new Point2D(p.getX() + Math.cos(Math.PI*(d) / 2) * size,p.getY() + Math.sin(Math.PI*(d) / 2) * size);
				Point2D[] p1 = drawHilbertCurve(cl, size / 2, (int) (d - g2));
				Point2D[] p2 = drawHilbertCurve(cl, size / 2, d);
				Point2D[] p3 = drawHilbertCurve(cc, size / 2, d);
				Point2D[] p4 = drawHilbertCurve(br, size / 2, (int) (d + g2));
				if (p1 == null && p2 == null && p3 == null && p4 == null && blockIsWhite(p, q))
				{
					ds =  null;
				}
				else 
				{
					// A null child is replaced by a single point at its own block centre, using
					// that child's direction: d - g1 for the turned-back block and d + g3 for the
					// turned-forward one. The path therefore still passes through every quadrant.
					if (p1 == null)
					{
						p1 =new Point2D[2];
						p1[0] = p1[1] = new Point2D(cl.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d - g1)/ 2) / 4,
							cl.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d - g1) / 2) / 4);
					}					
					if (p2== null)
					{
						p2 = new Point2D[2];
						p2[0] = p2[1] = new Point2D(cl.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d + g1) / 2) / 4,
							cl.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d + g1) / 2) / 4);
					}					
					if (p3== null)
					{						
						p3 = new Point2D[2];
						p3[0] = p3[1] = new Point2D(cc.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d + g1) / 2) / 4,
							cc.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d + g1) / 2) / 4);
					}					
					if (p4 == null)
					{
						p4 = new Point2D[2];
						p4[0] = p4[1] = new Point2D(br.getX() + Math.sqrt(2)*size * Math.cos(Math.PI*(d + g3) / 2) / 4,
							br.getY() + Math.sqrt(2)*size * Math.sin(Math.PI*(d + g3) / 2) / 4);
					}							
					moves.add(new Point((int)p1[0].getX(),(int)p1[0].getY()));
					moves.add(new Point((int)p2[0].getX(),(int)p2[0].getY()));
					moves.add(new Point((int)p2[1].getX(),(int)p2[1].getY()));
					moves.add(new Point((int)p3[0].getX(),(int)p3[0].getY()));
					moves.add(new Point((int)p3[1].getX(),(int)p3[1].getY()));
					moves.add(new Point((int)p4[1].getX(),(int)p4[1].getY()));
					// The block's two ends go back to the caller; coordinates are truncated to int
					// only when stored in moves.
					ds =  new Point2D[] { p1[1], p4[0] };
				}	
			}
			return ds;
	}
	boolean blockIsWhite(Point2D p, Point2D q) {
		double c = 0;
		int l = (int) Math.min(p.getX(), q.getX());
		int r = (int) Math.max(p.getX(), q.getX());
		int t = (int) Math.min(p.getY(), q.getY());
		int b = (int) Math.max(p.getY(), q.getY());
		// The loops read the half-open box [l, r) x [t, b). If it has zero width or height, the
		// average is 0/0, which is NaN, and the block never counts as white.
		for (int i = l; i < r; i++) {
			for (int j = t; j < b; j++) {
				c += (srcImage.getPixel(i, j) & 0xff) / 255.0;
			}
		}
		// The threshold depends on the block side: side 2 gives 0, side 4 gives 0.6. A leaf of a
		// width that is not a power of two can span one pixel and counts as side 2. Only the
		// lowest byte of each pixel is read.
		return c / ((b - t) * (r - l)) > 1.2 * (1 - Math.log(2) / Math.log(Math.max(2, b - t)));
	}
}
