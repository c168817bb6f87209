package search.eightpuzzle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An immutable 8-puzzle state, which may be shifted by moving the empty tile.
 * <p>
 * Digits equal to 0 on a position of a tile mean that it the position is free.
 *
 */
public class PuzzleState implements Iterable<PuzzleState> {

	/** Tiles of this state, including the empty tile being 0. */
	private final  byte[][] tiles;

	/**
	 * Current row of each tile.
	 * "0" represents the empty tile.
	 * </p>
	 * The array is indexed like {@code rowOf[PUZZLE_TILE]}
	 * hosting the row index of the given PUZZLE_TILE.
	 * <p>
	 * The array is 1-dimensional whereas {@link #tiles} 2-dimensional to allow faster search of tile positions without
	 * nested loops.
	 */
	private final byte[] rowOf;

	/**
	 * Current column of each tile.
	 * "0" represents the empty tile.
	 * </p>
	 * The array is indexed like {@code columnOf[PUZZLE_TILE]}
	 * hosting the column index of the given PUZZLE_TILE.
	 */
	private final byte[] columnOf;

	/** Hashcode of this state. */
	private final int code;

	/** Parent state. */
	private final PuzzleState parent;

	/**
	 * Construct the state from given digits.
	 * @param tile00 top/left
	 * @param tile01 top/middle
	 * @param tile02 top/right
	 * @param tile10 middle/left
	 * @param tile11 middle/middle
	 * @param tile12 middle/right
	 * @param tile20 bottom/left
	 * @param tile21 bottom/middle
	 * @param tile22 bottom/right
	 */
	public PuzzleState(int tile00, int tile01, int tile02, int tile10, int tile11, int tile12, int tile20, int tile21, int tile22) {
		// mark each number from 0 to 8 as contained
		boolean[] contained = new boolean[9];
		// Each argument indexes this array, so a value outside 0 to 8 throws
		// ArrayIndexOutOfBoundsException; a repeated value leaves another index unmarked, which
		// only the assertions below report, and only when assertions are enabled.
		contained[tile00] = true;
		contained[tile01] = true;
		contained[tile02] = true;
		contained[tile10] = true;
		contained[tile11] = true;
		contained[tile12] = true;
		contained[tile20] = true;
		contained[tile21] = true;
		contained[tile22] = true;

		// just to debug
		for(int k=0; k<9; ++k) {
			assert contained[k];
		}

		// init the arrays
		this.tiles = new byte[3][3];
		this.tiles[0][0] = (byte) tile00;
		this.tiles[0][1] = (byte) tile01;
		this.tiles[0][2] = (byte) tile02;
		this.tiles[1][0] = (byte) tile10;
		this.tiles[1][1] = (byte) tile11;
		this.tiles[1][2] = (byte) tile12;
		this.tiles[2][0] = (byte) tile20;
		this.tiles[2][1] = (byte) tile21;
		this.tiles[2][2] = (byte) tile22;

		this.rowOf = new byte[9];
		this.columnOf = new byte[9];
		// init the rowOf and columnOf lists with the tile coordinates
		for(int k = 0; k < 3; ++k){
			for(int l = 0; l < 3; ++l){
				// Indexed by tile value, so rowOf and columnOf rely on the tiles being a
				// permutation of 0 to 8.
				this.rowOf[this.tiles[k][l]] = (byte) k;
				this.columnOf[this.tiles[k][l]] = (byte) l;
			}
		}

		// init the state's hash code
		this.code = calcHashCode();

		this.parent = null;
	}

	/**
	 * Constructor for child states,
	 * creating an own state by moving a tile from the parent to
	 * the empty position of it.
	 *
	 * @param parent Parent state
	 * @param emptyTileRow current row of the empty tile
	 * @param emptyTileColumn current column of the empty tile
	 * @param selectedTileRow row of the tile to move
	 * @param selectedTileColumn column of the tile to move
	 */
	public PuzzleState(PuzzleState parent, int emptyTileRow, int emptyTileColumn, int selectedTileRow, int selectedTileColumn) {

		assert parent.tiles[emptyTileRow][emptyTileColumn] == 0;

		// assert the empty tile & the one to move are neighboured
		int rowChange = (emptyTileRow - selectedTileRow) * (emptyTileRow - selectedTileRow);
		int columnChange = (emptyTileColumn - selectedTileColumn) * (emptyTileColumn - selectedTileColumn);
		assert (rowChange == 0 && columnChange == 1) || (rowChange == 1 && columnChange == 0);

		// copy the tiles from the parent
		this.tiles = new byte[3][3];
		// A fresh copy, so moving a tile below leaves the parent unchanged.
		for(int k = 0; k < 3; ++k){
			for(int l = 0; l < 3; ++l){
				this.tiles[k][l] = parent.tiles[k][l];
			}
		}

		// init the rowOf and columnOf lists with the tile coordinates of the parent
		this.rowOf = parent.rowOf.clone();
		this.columnOf = parent.columnOf.clone();

		// :: move the target tile to the target empty position:
		byte movedTile = this.tiles[selectedTileRow][selectedTileColumn];
		this.tiles[emptyTileRow][emptyTileColumn] = this.tiles[selectedTileRow][selectedTileColumn]; // :: the tile (from selectedTilePosition) on the empty position
		this.tiles[selectedTileRow][selectedTileColumn] = 0; // :: the selected tile position becomes free

		// :: update the row- and column-assignments of the moved tile and the empty tile
		this.rowOf[movedTile] = (byte) emptyTileRow;
		this.columnOf[movedTile] = (byte) emptyTileColumn;
		// The empty tile takes the place the moved tile left.
		this.rowOf[0] = (byte) selectedTileRow;
		this.columnOf[0] = (byte) selectedTileColumn;

		// :: init the hash code from its tiles
		this.code = calcHashCode();

		// :: finally save the parent
		this.parent = parent;

	}

	/** @return Does this state have a parent? */
	public boolean hasParent() {
		if(this.parent != null){
			return true;
		}
		return false;
	}

	/** @return The parent of this state. */
	public PuzzleState getParent() {
		return this.parent;
	}

	/**
	 * Returns the tile at the given row and column.
	 * @param row row (0-indexed)
	 * @param column column (0-indexed)
	 * @return tile at the given position
	 */
	public int get(int row, int column) {
		return this.tiles[row][column];
	}

	/**
	 * Returns the row of the given alpha-numeric tile.
	 * @param tile the value of the alpha-numeric tile (0 to 8)
	 * @return row of the numeric tile (0 to 2)
	 */
	public int getRowOf(int tile) {
		return this.rowOf[tile];
	}

	/**
	 * Returns the column of the given alpha-numeric tile.
	 * @param tile the value of the alpha-numeric tile (0 to 8)
	 * @return column of the numeric tile (0 to 2)
	 */
	public int getColumnOf(int tile) {
		return this.columnOf[tile];
	}

	/**
	 * Generate all successor states from this instance.
	 * @return Successor state iterator
	 */
	@Override
	public Iterator<PuzzleState> iterator() {

		// :: position of the empty tile
		int emptyTileRow = this.rowOf[0];
		// rowOf[0] and columnOf[0] locate the empty tile without scanning the grid.
		int emptyTileColumn = this.columnOf[0];

		// :: a list to hold the children
		List<PuzzleState> children = new ArrayList<PuzzleState>(4);

		// up
		if(emptyTileRow > 0){
			// The tile above the empty position slides down into it.
			children.add(new PuzzleState(this, emptyTileRow, emptyTileColumn, (emptyTileRow - 1), emptyTileColumn));
		}

		// down
		if(emptyTileRow < 2){
			children.add(new PuzzleState(this, emptyTileRow, emptyTileColumn, (emptyTileRow + 1), emptyTileColumn));
		}

		// left
		if(emptyTileColumn > 0){
			children.add(new PuzzleState(this, emptyTileRow, emptyTileColumn, emptyTileRow, (emptyTileColumn - 1)));
		}

		// right
		if(emptyTileColumn < 2){
			children.add(new PuzzleState(this, emptyTileRow, emptyTileColumn, emptyTileRow, (emptyTileColumn + 1)));
		}

		// return an iterator over all the found children
		return children.iterator();
	}

	/**
	 * Return the puzzle states' unique hash code.
	 * <p>
	 * The value is computed once on construction.
	 * @return The unique hash code
	 */
	@Override
	public int hashCode() {
		return this.code;
	}

	/**
	 * Test {@code obj} to be equal to this state.
	 *
	 * @param obj another object
	 * @return true in case {@code obj} is a puzzle state comprising the same hashCode
	 */
	@Override
	public boolean equals(Object obj) {

		if(obj == null){
			return false;
		}
		// safe cast checking
		if(obj instanceof PuzzleState){
			// check the states' hash codes
			if(this.hashCode() == obj.hashCode()){
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		// Nine digits plus two slashes, e.g. 123/456/780, fit in the capacity of 12.
		StringBuilder builder = new StringBuilder(12);

		// rows
		for (int i = 0; i < 3; i++) {
			// columns
			for (int j = 0; j < 3; j++) {
				builder.append(this.tiles[i][j]);
			}
			if (i < 2) {
				builder.append('/');
			}
		}

		return builder.toString();
	}

	public String printHistory() {
		if(hasParent()){
			StringBuilder history = new StringBuilder();
			// The parent is printed first, so the history runs from the start state down to this
			// one, one state per line.
			history.append(this.parent.printHistory());
			history.append('\n');
			history.append(this.toString());
			return history.toString();
		}
		return this.toString();
	}

	public int getDepth() {
		if(hasParent()){
			return this.parent.getDepth() + 1;
		}
		return 0;
	}

	/** <p>
	 *  Compute a unique hashcode depending on the puzzle states' digits.
	 *  The tiles are read starting from top/left to bottom/right (row-major).
	 *
	 * <p>
	 * Starting from 0, the accumulated value is multiplied by 10 and the digit of the current iteration is added.
	 *
	 * @return The computed unique hashcode
	 */
	private int calcHashCode(){
		int code = 0;

		// rows
		for (int i = 0; i < 3; i++) {
			// columns
			for (int j = 0; j < 3; j++) {
				// The grid is read as a nine-digit decimal number: 1 2 3 / 4 5 6 / 7 8 0 gives
				// 123456780. Each cell holds one digit, so different arrangements give different
				// values; the largest, 876543210, fits in an int.
				code *= 10;
				code += this.tiles[i][j];
			}
		}

		return code;
	}

}
