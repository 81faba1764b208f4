/*
 * Opens the race-result window from button10 after a card fetch. Checks that it is a Stage titled
 * レース結果, owned by the main stage, placed 30 pixels right of it, with a WebView as its root. The
 * page loads asynchronously, so the test polls the load worker every 100 ms for up to 300 tries
 * before reading the body text. It closes the window at the end so later window searches find only
 * their own.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.concurrent.Worker;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

/** The レース結果 window (button10). */
class ResultTest {
	@Test
	void resultWindowOpensOverTheMainOneWithTheRaceResult() throws Exception {
		Ui.open();
		assertNull(Ui.card("2026-12-27", "5回中山8日", "11R"));
		assertNull(Ui.press("button10"));
		Stage result = Ui.fx(() -> (Stage) Window.getWindows().stream()
				.filter(w -> w instanceof Stage && "レース結果".equals(((Stage) w).getTitle())).findFirst().orElseThrow());
		assertEquals(Ui.stage, result.getOwner());
		assertEquals(Ui.stage.getX() + 30, result.getX());
		WebView view = (WebView) result.getScene().getRoot();
		for (int i = 0; i < 300 && Ui.fx(() -> view.getEngine().getLoadWorker().getState()) != Worker.State.SUCCEEDED; i++) {
			Thread.sleep(100);
		}
		String text = Ui.fx(() -> (String) view.getEngine().executeScript("document.body.textContent"));
		assertTrue(text.contains("有馬記念(GI) レース結果"), text);
		assertTrue(text.contains("116ホセサケオルス内田"), text);
		Ui.fx(() -> {
			result.close();
			return null;
		});
	}
}
