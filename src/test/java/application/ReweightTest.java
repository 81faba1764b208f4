/*
 * Checks the weighted re-prediction on button6, which rewrites the text area from the thirteen
 * weights once a card has been fetched and a prediction has run. zeroWeights sets every weight
 * field to 0, so the expected ranking can be worked out by hand. Each result line holds a mark, a
 * runner number, a name and a score with two decimals.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

/** The weighted re-prediction (button6). */
class ReweightTest {
	static String area() throws Exception {
		return Ui.<TextArea>node("textArea").getText();
	}

	/** Sets all thirteen weights to 0, so that only the jockey points score. */
	static void zeroWeights() throws Exception {
		Ui.fx(() -> {
			for (int n = 1; n <= 13; n++) {
				Ui.<TextField>node("textField" + n).setText("0");
			}
			return null;
		});
	}

	@Test
	void reweightWritesHeadingMarksWithDeviationsAndAdvice() throws Exception {
		Ui.open();
		assertNull(PredictTest.predict("2026-12-27", "5回中山8日", "11R"));
		assertNull(Ui.press("button6"));
		assertTrue(area().startsWith("芝：良　Mペース加味後予想\n\n◎    "), area());
		// (?s) lets .* cross line breaks. The pattern requires a ◯ line with a number, a name and
		// a two-decimal score, and the text must end with a 買い目は line.
		assertTrue(area().matches("(?s).*\n◯    \\d+  \\S+  \\d+\\.\\d\\d\n.*\n買い目は\\S+"), area());
	}

	@Test
	void reweightBeforeCardOrPredictionShowsItsAlerts() throws Exception {
		Ui.open();
		// Order matters: before any card the alert asks for the card, and after the card but
		// before button3 it asks for the prediction.
		assertEquals("出馬表を取得してください", Ui.press("button6"));
		assertNull(Ui.card("2026-12-27", "5回中山8日", "11R"));
		assertEquals("予想してみるを先に押してください", Ui.press("button6"));
	}

	@Test
	void deviationsLeaveTheScratchedRunnersOut() throws Exception {
		Ui.open();
		assertNull(PredictTest.predict("2026-12-27", "5回中山8日", "11R"));
		zeroWeights();
		assertNull(Ui.press("button6"));
		// Only the jockey points count: 8 and 6 among the 14 runners left (0,0,2,0,4,5,8,4,6,0,5,1,0,1)
		// have mean 2.57 and spread 2.61, so deviations 70.79 and 63.13.
		String[] lines = area().split("\n");
		assertEquals("◎    8  セミスト  70.79", lines[0]);
		assertEquals("◯    10  ウセチウラ  63.13", lines[1]);
	}

	@Test
	void tiesGoToTheFrontRunnerThenToTheBetterFinish() throws Exception {
		Ui.open();
		assertNull(PredictTest.predict("2026-12-26", "3回中京7日", "11R"));
		zeroWeights();
		assertNull(Ui.press("button6"));
		String[] lines = area().split("\n");
		// Under zero weights the expected order is runner numbers 1 to 4, marked ◎, ◯, ▲ and △1 on
		// the first four lines.
		assertTrue(lines[0].startsWith("◎    1  "), area());
		assertTrue(lines[1].startsWith("◯    2  "), area());
		assertTrue(lines[2].startsWith("▲    3  "), area());
		assertTrue(lines[3].startsWith("△1   4  "), area());
	}
}
