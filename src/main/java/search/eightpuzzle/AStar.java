package search.eightpuzzle;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.PriorityQueue;

/**
 * 8-puzzle using A*-search.
 * 
 */
public class AStar {

	/**
	 * Allows storing and <b>sorting</b> the information needed for A* search.
	 *
	 */
	private class WeightedState implements Comparable<WeightedState> {

		/** Number of steps the should be considered to reach the current state. */
		private final int currentCost;

		/** Heuristically estimated number of steps more that still seem to be needed. */
		private final int estimatedCost;

		/** The current state to search successors from. */
		private final PuzzleState state;

		/**
		 * Constructor.
		 * @param currentCost number of moves needed to reach the current state from the start
		 * @param state current state
		 */
		private WeightedState(int currentCost, PuzzleState state) {

			// just for debugging
			assert state != null;

			// Both fields must be set before the estimate below, which reads them; the heuristic
			// is called once per state here.
			this.currentCost = currentCost;
			this.state = state;

			// estimated costs consists of the currentCost and additionally estimated costs (heuristic) to go
			this.estimatedCost = this.currentCost + heuristic.estimate(this.state, goal);
		}

		/**
		 * Comparison method used by the {@link java.util.PriorityQueue} to <b>sort</b> the elements. 
		 * @param o another object of the same class
		 * @return a positive value if this object is "greater", a negative value if "smaller", and 0 if both are equal
		 */
		@Override
		public int compareTo(WeightedState o) {

			// a lower cost means a higher priority in the queue
			// Ties in estimated cost are not broken, so the queue may take equally weighted
			// entries in any order.
			return this.estimatedCost - o.estimatedCost;
		}
	}

	/** The target to reach during search. */
	private final PuzzleState goal;

	/** The heuristic to estimate the number of moves needed from an arbitrary puzzle to reach the goal. */
	private final Heuristic heuristic;

	/** States still open to consider, implemented as priority queue to sort the states by their costs. */
	private final PriorityQueue<WeightedState> open;

	/**
	 * Presently shortest known path to reach each puzzle state.
	 *
	 * <p>
	 * Stored as <code>&lt;hash code, cost&gt;</code> pairs.
	 */
	private final Map<Integer, Integer> minCosts; // hashcode(), cost

	/**
	 * Constructor.
	 * @param start initial puzzle to try to solve
	 * @param goal target state to reach
	 * @param heuristic utilized heurustic
	 */
	public AStar(PuzzleState start, PuzzleState goal, Heuristic heuristic) {
		assert start != null;
		assert goal != null;
		assert heuristic != null;

		this.goal = goal;
		this.heuristic = heuristic;

		// construct the queue and add the start state
		this.open = new PriorityQueue<WeightedState>();
		this.open.add(new WeightedState(0, start));

		// also remember the start in the Map of achieved puzzle states (cost = 0)
		this.minCosts =  new HashMap<Integer, Integer>();
		// Every state put into the queue must also have an entry here, since nextStateFromOpen
		// unboxes the looked-up cost and a missing key would throw NullPointerException.
		this.minCosts.put(start.hashCode(), 0);
	}

	/**
	 * Perform the search for the goal.
	 * 
	 * @return The first puzzle instance having the goal configuration. {@code null} in case the search 
	 * gets aborted for any reason. 
	 */
	private PuzzleState search() {

		PuzzleState state = null;

		int counter = 0; // number of iteration steps

		// until the goal is reached
		while (state == null) {

			counter++;

			try {
				state = this.advance();
			}
			// if the complete search space has been traversed without reaching the goal
			catch (NoSuchElementException e) {
				// The counter includes this last, failed attempt to take a state from the queue.
				System.out.println("Aborted after " + counter + " steps");
				return null;
			}
		}

		System.out.println("Found goal after " + counter + " steps");

		return state;
	}

	/**
	 * Perform the A*-search for one step.
	 * <p>
	 * This searches the next puzzle state to expand from the set <i>Open</i> and if it equals the goal, returns
	 * this puzzle, otherwise it generates all successor puzzles from it and <i>updates</i>
	 * the set <i>Open</i> and the minimal known costs.
	 * 
	 * @return The next state being the goal, {@code null} if it's not yet reached.
	 * @throws NoSuchElementException in case the search failed
	 */
	private PuzzleState advance() {

		WeightedState n = this.nextStateFromOpen();

		// if the OPEN set still was empty after removing entries for equal states, i.e. the given Puzzle is proven to be unsolvable
		if (n == null) {
			throw new NoSuchElementException();
		}

		// and it's already the goal
		if (n.state.equals(this.goal)) {
			// The goal is tested when a state is taken from the queue, not when it is generated;
			// with a heuristic that never overestimates, this makes the first goal found a
			// shortest one.
			return n.state;
		}

		// compute the cost to move from one state to a successor
		for (PuzzleState successor : n.state) {

			// costs of a state are simply the number of moves needed to reach it
			int newCost = n.currentCost + 1;

			// States are keyed by hashCode, which PuzzleState derives uniquely from the tile
			// arrangement, so the path that led to a state does not matter.
			Integer oldCost = this.minCosts.get(successor.hashCode());

			// if no path to the current state is known yet
			if (oldCost == null) {

			}
			// or an alternative path is shorter
			else if (newCost < oldCost) {
				
			}
			// or the path stored in minCosts is even shorter -- skip this move ...
			else {
				// An equal cost is skipped as well, so a state is queued again only when its cost
				// improves.
				continue;
			}

			//  then add the new state to the "open" set ...
			this.open.add(new WeightedState(newCost, successor));

			// ... update the minimal costs achieved for this state in the "minimal costs" dictionary
			this.minCosts.put(successor.hashCode(), newCost);
		}

		return null;
	}

	/**
	 * Search the next state to process from the set <i>Open</i>.
	 * <p>
	 * This effectively removes <i>Open</i> states with higher costs than the minimal known costs of their state.
	 * <p>
	 * If no such state is found <b>null</b> gets returned.
	 *
	 * @return The next {@link WeightedState} to process or {@code null} in case the set {@code open}
	 * was empty before processing or none found after processing.
	 */
	private WeightedState nextStateFromOpen() {
		WeightedState n = this.open.poll();
		if (n == null) {
			return null;
		}

		// skip entries of states that have meanwhile been reached with lower costs
		do {
			// Stale entries have a currentCost above the recorded minimum; the latest entry for a
			// state equals it.
			if (n.currentCost <= this.minCosts.get(n.state.hashCode())) {
				return n;
			}
			n = this.open.poll();

		} while (n != null);

		return null;
	}

	/**
	 * Perform A* search and print information about the progress. 
	 *
	 * @param start initial puzzle to solve
	 * @param goal target state to reach
	 * @param heuristic heuristic to utilize
	 */
	private static void run(PuzzleState start, PuzzleState goal, Heuristic heuristic) {
		System.out.println();

		// perform A* search
		AStar search = new AStar(start, goal, heuristic);

		System.out.println("Start " + start + " with heuristic " + heuristic);

		PuzzleState found = search.search();

		if (found != null) {
			System.out.println(found.printHistory());
			// getDepth counts parent links, that is, the moves from the start state.
			System.out.println("Goal " + goal + " reached in " + found.getDepth() + " moves.");
		} else {
			System.out.println("Goal " + goal + " not reached ");
		}

	}

	/**
	 * Main program.
	 */
	public static void main(String[] args) {

		// Both states contain each digit 0 to 8 exactly once, as the PuzzleState constructor
		// requires.
		PuzzleState start = new PuzzleState(6, 4, 7, 8, 5, 0, 3, 2, 1);
		PuzzleState goal  = new PuzzleState(1, 2, 3, 4, 5, 6, 7, 8, 0);

		/** Utilize the zero heuristic -- A* should act like Dijkstra. */
		run(start, goal, new ZeroHeuristic());

		/** Utilize the mismatch-between-tiles heuristic. */
		run(start, goal, new MismatchHeuristic());

		/** Utilize the Manhattan distance heuristic. */
		run(start, goal, new ManhattanHeuristic());
	}

}
