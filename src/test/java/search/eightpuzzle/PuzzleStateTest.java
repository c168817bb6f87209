package search.eightpuzzle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The board, its successor moves and equality.
 *
 */
class PuzzleStateTest {

	/**
	 * Checks that the parent has the given number of successors, each one move from it, and is left unchanged.
	 * @param parent the board to expand
	 * @param expected the number of successors
	 */
	private static void assertSuccessors(PuzzleState parent, int expected) {
		String before = parent.toString();
		int count = 0;
		for (PuzzleState child : parent) {
			count++;
			assertSame(parent, child.getParent());
			assertEquals(1, child.getDepth());
			// one tile and the blank have swapped, the blank moving to a neighbouring place
			int changed = 0;
			for (int k = 0; k < 9; ++k) {
				changed += parent.get(k / 3, k % 3) != child.get(k / 3, k % 3) ? 1 : 0;
			}
			assertEquals(2, changed);
			assertEquals(1, Math.abs(parent.getRowOf(0) - child.getRowOf(0)) + Math.abs(parent.getColumnOf(0) - child.getColumnOf(0)));
			assertNotEquals(parent, child);
		}
		assertEquals(expected, count);
		assertEquals(before, parent.toString());
	}

	/** A blank in a corner has two moves, one in the centre four. */
	@Test
	void successorsAreOneMoveFromTheParent() {
		assertSuccessors(new PuzzleState(1, 2, 3, 4, 5, 6, 7, 8, 0), 2);
		assertSuccessors(new PuzzleState(1, 2, 3, 4, 0, 5, 6, 7, 8), 4);
	}

	/** A board reached by moving there and back equals the board built directly. */
	@Test
	void equalBoardsByDifferentPathsAreEqual() {
		PuzzleState start = new PuzzleState(6, 4, 7, 8, 5, 0, 3, 2, 1);
		PuzzleState back = null;
		for (PuzzleState candidate : start.iterator().next()) {
			if (candidate.toString().equals(start.toString())) {
				back = candidate;
			}
		}
		assertEquals(2, back.getDepth());
		assertEquals(new PuzzleState(6, 4, 7, 8, 5, 0, 3, 2, 1), back);
		assertEquals(start.hashCode(), back.hashCode());
	}

	/** A tile value outside 0 to 8 is refused. */
	@Test
	void tileOutsideRangeThrows() {
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> new PuzzleState(1, 2, 3, 4, 5, 6, 7, 8, 9));
	}
}
