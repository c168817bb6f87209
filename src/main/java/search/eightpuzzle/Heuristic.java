package search.eightpuzzle;

/**
 * Declaration of a function to estimate the costs, i.e. number of moves, needed to transform one 8-Puzzle state
 * into a desired other state.
 * 
 */
public interface Heuristic {

	/**
	 * Compute the estimated number of moves to perform to get from the <b>current</b> to the <b>goal</b> position.
	 * 
	 * @param current active 8-puzzle configuration
	 * @param goal the desired 8-puzzle configuration to be reached
	 * @return number of moves still needed to be performed to reach the goal, number of moves already done excluded
	 */
	public int estimate(PuzzleState current, PuzzleState goal);
}
