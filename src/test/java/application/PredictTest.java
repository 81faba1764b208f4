/*
 * Drives the prediction button (button3) after a fetched card and checks what it writes:
 * tableView2 with one row per runner, the weight fields, and the text area whose first line names
 * the going and the pace. A successful prediction hides tableView1 and shows tableView2, and
 * buttons 4 and 5 swap the two back and forth. Alerts come back as strings from Ui.press, and null
 * means no alert appeared.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

/** 予想してみる (button3) and the table switch (button4/5). */
class PredictTest {
	/**
	 * Fails at once if the card fetch raised an alert, so any string returned here is button3's
	 * own alert.
	 */
	static String predict(String date, String meeting, String race) throws Exception {
		assertNull(Ui.card(date, meeting, race));
		return Ui.press("button3");
	}

	static String area() throws Exception {
		return Ui.<TextArea>node("textArea").getText();
	}

	static String field(int n) throws Exception {
		return Ui.<TextField>node("textField" + n).getText();
	}

	@Test
	void predictionFillsTable2TheWeightsAndTheMarks() throws Exception {
		Ui.open();
		assertNull(predict("2026-12-27", "5回中山8日", "11R"));
		TableView<Table2> table = Ui.node("tableView2");
		assertTrue(table.isVisible());
		assertFalse(Ui.node("tableView1").isVisible());
		assertEquals(16, table.getItems().size());
		assertEquals("ヨシチテアコヒ", table.getItems().get(0).bamei2ColProperty().get());
		assertEquals("1.5", field(12));
		assertTrue(area().startsWith("芝：良　Mペース予想\n\n基礎能力比較\n◎    "), area());
	}

	@Test
	void scratchedRunnersGetNoMarkAndNoPick() throws Exception {
		Ui.open();
		assertNull(predict("2026-12-27", "5回中山8日", "11R"));
		TableView<Table2> table = Ui.node("tableView2");
		// Indices 6 and 13 are the runners shown as 出走取消 and 競走除外 in CardTest. All thirteen mark
		// columns are concatenated, so one assertion proves every one of them is empty.
		for (int i : new int[] {6, 13}) {
			Table2 row = table.getItems().get(i);
			String marks = row.bakenColProperty().get() + row.courseColProperty().get() + row.distanceColProperty().get()
					+ row.distance1ColProperty().get() + row.timeColProperty().get() + row.time1ColProperty().get()
					+ row.ninki2ColProperty().get() + row.chakuColProperty().get() + row.chakusaColProperty().get()
					+ row.agari3fColProperty().get() + row.kireColProperty().get() + row.ichidoriColProperty().get()
					+ row.babaColProperty().get();
			assertEquals("", marks);
			assertFalse(area().contains(row.bamei2ColProperty().get()));
		}
	}

	@Test
	void paceAndGoingPickTheHeadingAndWeights() throws Exception {
		Ui.open();
		assertNull(predict("2026-12-26", "5回中山7日", "11R"));
		assertTrue(area().startsWith("ダ：重・不良　Hペース予想\n"), area());
		// Weight fields 5, 6, 10 and 12 take different values in each of the three races, so these
		// four fields show which going and pace preset the prediction applied.
		assertEquals("4|2|3|2", field(5) + "|" + field(6) + "|" + field(10) + "|" + field(12));
		assertNull(predict("2026-12-26", "5回阪神7日", "11R"));
		assertTrue(area().startsWith("芝：稍重　Mペース予想\n"), area());
		assertEquals("1.5|1|2|1.5", field(5) + "|" + field(6) + "|" + field(10) + "|" + field(12));
		assertNull(predict("2026-12-26", "3回中京7日", "11R"));
		assertTrue(area().startsWith("ダ：良　Sペース予想\n"), area());
		assertEquals("1|0.5|1|3", field(5) + "|" + field(6) + "|" + field(10) + "|" + field(12));
	}

	@Test
	void noCardMaidenAndUnfixedRacesShowTheirAlerts() throws Exception {
		Ui.open();
		assertEquals("正しくレース指定してください", Ui.press("button3"));
		assertEquals("新馬戦・障害戦は予想できません", predict("2026-12-27", "5回中山8日", "01R"));
		// The unfixed race already alerts on the card fetch. Pressing button3 afterwards must
		// repeat that alert rather than predict.
		assertEquals("出走馬が確定していません", Ui.card("2026-12-27", "5回中山8日", "12R"));
		assertEquals("出走馬が確定していません", Ui.press("button3"));
	}

	@Test
	void buttons4And5SwitchTheTables() throws Exception {
		Ui.open();
		assertNull(predict("2026-12-26", "3回中京7日", "11R"));
		assertNull(Ui.press("button4"));
		assertTrue(Ui.node("tableView1").isVisible());
		assertFalse(Ui.node("tableView2").isVisible());
		assertNull(Ui.press("button5"));
		assertFalse(Ui.node("tableView1").isVisible());
		assertTrue(Ui.node("tableView2").isVisible());
	}
}
