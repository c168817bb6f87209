package search.eightpuzzle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The estimates of the mismatch and the Manhattan heuristic.
 *
 */
class HeuristicTest {

	/** The goal of the main program. */
	private static final PuzzleState GOAL = new PuzzleState(1, 2, 3, 4, 5, 6, 7, 8, 0);

	/** The start of the main program, 31 moves from the goal. */
	private static final PuzzleState START = new PuzzleState(6, 4, 7, 8, 5, 0, 3, 2, 1);

	/** Counts the misplaced tiles, the blank left out. */
	@Test
	void mismatchCountsMisplacedTiles() {
		Heuristic heuristic = new MismatchHeuristic();
		assertEquals(0, heuristic.estimate(GOAL, GOAL));
		assertEquals(7, heuristic.estimate(START, GOAL));
		assertEquals(1, heuristic.estimate(new PuzzleState(1, 2, 3, 4, 5, 6, 7, 0, 8), GOAL));
	}

	/** Sums the rows and columns each tile is away from its place, the blank left out. */
	@Test
	void manhattanSumsTileDistances() {
		Heuristic heuristic = new ManhattanHeuristic();
		assertEquals(0, heuristic.estimate(GOAL, GOAL));
		assertEquals(21, heuristic.estimate(START, GOAL));
	}
}
