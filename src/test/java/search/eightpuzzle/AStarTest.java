package search.eightpuzzle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Runs the main program and reads what it prints.
 *
 */
class AStarTest {

	/** One solved run: the steps, then the history from the start to the goal, then the number of moves. */
	private static final Pattern SOLVED = Pattern.compile("Found goal after (\\d+) steps\\R647/850/321\\R"
			+ "(?:\\d{3}/\\d{3}/\\d{3}\\R)*123/456/780\\RGoal 123/456/780 reached in 31 moves\\.");

	/** Each heuristic solves the puzzle in 31 moves; the informed ones take fewer steps than the zero heuristic. */
	@Test
	void mainSolvesThePuzzleWithEachHeuristic() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			AStar.main(new String[0]);
		} finally {
			System.setOut(original);
		}

		List<Integer> steps = new ArrayList<Integer>();
		Matcher matcher = SOLVED.matcher(out.toString());
		while (matcher.find()) {
			steps.add(Integer.parseInt(matcher.group(1)));
		}

		assertEquals(3, steps.size(), out.toString());
		// zero, mismatch, Manhattan -- in the order main runs them
		assertTrue(steps.get(1) < steps.get(0), "mismatch " + steps);
		assertTrue(steps.get(2) < steps.get(0), "Manhattan " + steps);
	}
}
