/*
 * Sorts a vector of integers in place with one of six algorithms and records each relocation as a
 * pair of positions in the shared moves vector, which each entry point returns. The quick, bubble,
 * heap and merge entry points first point the data field at the caller's vector, so their private
 * helpers work on it directly. The shell and insertion sorts read and write the passed vector
 * themselves. Moves from earlier calls stay in the log until clear() is called.
 */
package com.lorvefen;

import java.util.Vector;

public class SortingData {

	/**
	 * Vector being sorted; four entry points replace it with the caller's vector, so sorting
	 * changes the caller's data.
	 */
	Vector<Integer> data = new Vector<Integer>();
	/**
	 * Move log shared by all sorts; it grows across calls and is handed out directly by getMoves
	 * and every getBy method.
	 */
	Vector<Point> moves = new Vector<Point>();
	
	SortingData(){
		
	}
	
	/**
	 * Empties the current data vector, which may be the caller's own vector after a getBy call, as
	 * well as the move log.
	 */
	public void clear() {
		data.clear();
		moves.clear();
	}
	
	/**
	 * Drops moves whose positions match, so only real relocations reach the log.
	 */
	private void add(int old_poz, int new_poz) {
		if(old_poz != new_poz) {
			moves.add(new Point(old_poz, new_poz));
		}
	}
	
	public Vector<Point> getMoves() {
		return moves;
	}
	
	private void swap(int i, int j) {
		int temp = data.get(i);
		data.set(i, data.get(j));
		data.set(j, temp);
	}
	
	public Vector<Point> getByQuick(Vector<Integer> enterData) {
		data = enterData;
		
		// The empty check avoids quick(0, -1), which would fail reading the pivot from an empty
		// vector.
		if (!data.isEmpty())
			quick(0, data.size() - 1);
		
		return moves;
	}
	
	public Vector<Point> getByBubble(Vector<Integer> enterData) {
		data = enterData;
		
		boolean swapped = true;
		int j = 0;
		while (swapped) {
			swapped = false;
			j++;
			// After pass j the largest j values sit at the end, so each pass stops one pair
			// earlier; for five values pass 1 compares up to index 3 and pass 2 up to index 2.
			for (int i = 0; i < enterData.size() - j; i++) {
				if (enterData.get(i) > enterData.get(i + 1)) {
					swap(i, i + 1);
					add(i, i + 1);
					swapped = true;
				}
			}
		}
		
		return moves;
	}
	
	public Vector<Point> getByHeap(Vector<Integer> enterData) {
        data = enterData;
        
        // Builds a max-heap by sifting each element up; the parent of index cur is (cur - 1) / 2,
        // so index 5 can rise to 2, then 0.
        for (int i = 0; i < data.size(); i++){
            int cur = i;
            while(cur > 0) {
                int p = (cur - 1) / 2;
                if (data.get(cur) > data.get(p)) {
                	swap(cur, p);
                	add(cur, p);
                }
                else
                    break;
                cur = p;
            }
        }

        // Swaps the root maximum to the end of the shrinking heap, then sifts the new root down
        // among children 2p + 1 and 2p + 2 below size.
        int size = data.size();
        while(size > 0){
        	size--;
            swap(0, size);
            add(0, size);
            int p = 0, l, r;
            while ((l = p * 2 + 1) < size){
                // Only a left child exists, so at most one swap is needed and the descent ends.
                if ((r = l + 1) >= size){
                    if (data.get(l) > data.get(p)){
                    	swap(l,  p);
                    	add(l, p);
                    }
                    break;
                }
                // With two children the parent swaps with the larger one; on a tie the right child
                // is taken.
                if (data.get(l) > data.get(p)){
                    if (data.get(l) > data.get(r)){
                    	swap(l,  p);
                    	add(l, p);
                        p = l;
                    }
                    else {
                    	swap(r,  p);
                    	add(r, p);
                        p = r;
                    }
                }
                else if (data.get(r) > data.get(p)){
                	swap(r,  p);
                	add(r, p);
                    p = r;
                }
                else
                    break;
            }
        }
        return moves;
    }
	
	public Vector<Point> getByShell(Vector<Integer> enterData) {
		int m = 0, b = enterData.size();
        // The final Integer.MAX_VALUE stops the search below for any size; the loop then uses each
        // smaller gap downward, so size 20 gives gaps 10, 4, 1.
        int [] d = {1, 4, 10, 23, 57, 145, 356, 911,
            1968, 4711, 11969, 27901, 84801, 213331, 543749,
            1355339, 3501671, 8810089, 21521774, 58548857,
            157840433, 410151271, 1131376761, Integer.MAX_VALUE};
 
        while (d[m] < b) m++;
        while (--m >= 0) {
            int k = d[m];
            for (int i = k; i < b; i++) {
                int j = i;
                int h = enterData.get(i);
                // Each shift of a larger value k places right is logged as the pair (j, j - k).
                while (j >= k && enterData.get(j - k) > h) {
                	enterData.set(j, enterData.get(j - k));
                	add(j, j - k);
                    j -= k;
                }
                enterData.set(j, h);
            }
        }
        return moves;
	}
	
	public Vector<Point> getByInsertion(Vector<Integer> enterData) {
		// Each one-step shift is logged as (j, j - 1), and the held value is written where
		// shifting stops.
		for (int i = 1; i < enterData.size(); i++) {
            int newValue = enterData.get(i);
            int j;
            for (j = i; j > 0 && enterData.get(j - 1) > newValue; j--) {
            	enterData.set(j, enterData.get(j - 1));
            	add(j, j - 1);
            }
            enterData.set(j, newValue);
        }
		
		return moves;
	}
	
	private void merge(int [] tmp, int begin, int middle, int end) {
        // Copies the range first because data is overwritten while merging; on equal values the
        // left run wins, keeping the sort stable. The left run's rest always lies just before
        // j, so taking tmp[j] is recorded as moving it down to k one swap at a time.
        for (int k = begin; k <= end; k++)
        {
            tmp[k] = data.get(k);
        }
        
        int i = begin;
        int j = middle+1;
        for (int k = begin; k <= end; k++)
        {
            if (i > middle)
            {
            	data.set(k, tmp[j++]);
            }
            else if (j > end)
            {
            	data.set(k, tmp[i++]);
            }
            else if (tmp[j] < tmp[i])
            {
            	for (int p = j; p > k; p--) add(p, p - 1);
            	data.set(k, tmp[j++]);
            }
            else
            {
            	data.set(k, tmp[i++]);
            }
        }
    }
	
	private void insertionSortForMerge(int begin, int end) {
        for (int i = begin; i <= end; i++)
            for (int j = i; j > begin && data.get(j) < data.get(j-1); j--)
            {
                swap(j, j-1);
                add(j, j-1);
            }

    }
	
	private void sort(int[] tmp, int begin, int end) 
    {
        // Ranges of up to 7 values are sorted by insertion; longer ones are split and merged.
        int N = end - begin + 1;
        if (N <= 7)
        {
            insertionSortForMerge(begin, end);
        }
        else
        {
            if (end > begin)
            {
                // For begin 8 and end 15 the midpoint is 11, giving halves 8-11 and 12-15.
                int middle = begin + (end - begin) / 2;
                sort(tmp, begin, middle);
                sort(tmp, middle+1, end);
                merge(tmp, begin, middle, end);
            }
        }
    }
	
	public Vector<Point> getByMerge(Vector<Integer> enterData) {
		data = enterData;
		int [] tmp = new int[data.size()];
        // An empty vector calls sort(tmp, 0, -1), which takes the insertion branch and does
        // nothing.
        sort(tmp, 0, data.size() - 1);
        return moves;
	}
	
	private void quick(int low, int high) {
		
		// After the loop, low..j holds values no greater and i..high values no smaller than the
		// pivot.
		int i = low;
        int j = high;
        // Pivot index is low plus half the span, so low 2 and high 7 give index 4.
        int pivot = data.get(low + (high - low) / 2);


        while (i <= j) {

            while (data.get(i) < pivot) {
                i++;
            }
 
            while (data.get(j) > pivot) {
                j--;
            }
 
            if (i <= j) {
                swap(i, j);
                if (i != j) {
                	add(i, j);
                }
                i++;
                j--;
            }
        }
 
        // Only sides with at least two elements recurse.
        if (low < j)
        	quick(low, j);
 
        if (i < high)
        	quick(i, high);
	}
}
