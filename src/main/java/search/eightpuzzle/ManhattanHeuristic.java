package search.eightpuzzle;

/**
 * A heuristic summing the Manhattan distances, i.e. rows plus columns, of each tile to its place in the goal.
 * The empty tile is not counted, so the estimate never exceeds the moves still needed.
 * 
 */
public class ManhattanHeuristic implements Heuristic {
	@Override
	public int estimate(PuzzleState current, PuzzleState goal) {
		int distance = 0;

		// tiles 1 to 8, the empty tile 0 left out
		for (int tile = 1; tile < 9; ++tile) {
			distance += Math.abs(current.getRowOf(tile) - goal.getRowOf(tile));
			distance += Math.abs(current.getColumnOf(tile) - goal.getColumnOf(tile));
		}

		return distance;
	}
}
