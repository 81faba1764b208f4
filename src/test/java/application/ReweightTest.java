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

	@Test
	void reweightWritesHeadingMarksWithDeviationsAndAdvice() throws Exception {
		Ui.open();
		assertNull(PredictTest.predict("2026-12-27", "5回中山8日", "11R"));
		assertNull(Ui.press("button6"));
		assertTrue(area().startsWith("芝：良　Mペース加味後予想\n\n◎    "), area());
		assertTrue(area().matches("(?s).*\n◯    \\d+  \\S+  \\d+\\.\\d\\d\n.*\n買い目は\\S+"), area());
	}

	@Test
	void reweightBeforeCardOrPredictionShowsItsAlerts() throws Exception {
		Ui.open();
		assertEquals("出馬表を取得してください", Ui.press("button6"));
		assertNull(Ui.card("2026-12-27", "5回中山8日", "11R"));
		assertEquals("予想してみるを先に押してください", Ui.press("button6"));
	}

	@Test
	void tiesGoToTheFrontRunnerThenToTheBetterFinish() throws Exception {
		Ui.open();
		assertNull(PredictTest.predict("2026-12-26", "3回中京7日", "11R"));
		Ui.fx(() -> {
			for (int n = 1; n <= 13; n++) {
				Ui.<TextField>node("textField" + n).setText("0");
			}
			return null;
		});
		assertNull(Ui.press("button6"));
		String[] lines = area().split("\n");
		assertTrue(lines[0].startsWith("◎    1  "), area());
		assertTrue(lines[1].startsWith("◯    2  "), area());
		assertTrue(lines[2].startsWith("▲    3  "), area());
		assertTrue(lines[3].startsWith("△1   4  "), area());
	}
}
