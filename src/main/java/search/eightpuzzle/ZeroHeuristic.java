package search.eightpuzzle;

/**
 * A heuristic always returning 0.
 * This way the search equals to the uninformed Dijkstra-search.
 * 
 */
public class ZeroHeuristic implements Heuristic {
	@Override
	public int estimate(PuzzleState current, PuzzleState goal) {
		// Zero never overestimates, so A* still returns a shortest path.
		return 0;
	}
}
