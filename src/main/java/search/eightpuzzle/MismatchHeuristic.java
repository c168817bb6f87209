package search.eightpuzzle;

/**
 * A heuristic counting the tiles that are not on their place in the goal.
 * The empty tile is not counted, so the estimate never exceeds the moves still needed.
 * 
 */
public class MismatchHeuristic implements Heuristic {
	@Override
	public int estimate(PuzzleState current, PuzzleState goal) {
		int mismatches = 0;

		// tiles 1 to 8, the empty tile 0 left out
		for (int tile = 1; tile < 9; ++tile) {
			if (current.getRowOf(tile) != goal.getRowOf(tile) || current.getColumnOf(tile) != goal.getColumnOf(tile)) {
				mismatches++;
			}
		}

		return mismatches;
	}
}
