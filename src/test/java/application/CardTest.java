/*
 * Checks the race-card fetch in the window Main builds: each test opens a fresh stage with
 * Ui.open, chooses date, meeting and race through Ui.card, then reads the labels, the rows of
 * tableView1 and the style classes on rendered cells. Ui.card returns null when no alert appeared,
 * so assertNull marks a successful fetch, and a string result is the alert text.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

/** 出馬表取得 (button2): race card page 1 and the win-odds page of the stand-in. */
class CardTest {
	static String text(String id) throws Exception {
		return Ui.<Label>node(id).getText();
	}

	/**
	 * Gathers the text of every rendered cell that has the style class. Cells exist only after
	 * Ui.press has laid out the scene, and because the result is a Set, equal texts collapse into
	 * one entry.
	 */
	static Set<String> cellsWith(String styleClass) throws Exception {
		return Ui.fx(() -> Ui.stage.getScene().getRoot().lookupAll("." + styleClass).stream()
				.map(n -> ((TableCell<?, ?>) n).getText()).collect(Collectors.toSet()));
	}

	@Test
	void cardFillsTheLabelsAndTable1WithPopularityFromTheOdds() throws Exception {
		Ui.open();
		assertNull(Ui.card("2026-12-27", "5回中山8日", "11R"));
		assertEquals("11R", text("label1"));
		assertEquals("2026年12月27日（日） 5回中山8日 15:40発走", text("label2"));
		assertEquals("有馬記念(GI)", text("label3"));
		assertEquals("芝・右 2500m　天気：晴　馬場：良", text("label4"));
		TableView<Table1> table = Ui.node("tableView1");
		assertEquals(16, table.getItems().size());
		Table1 first = table.getItems().get(0);
		assertEquals("1|1|ヨシチテアコヒ|セ4|57.0|田辺|449(+0)|16.4",
				String.join("|", first.wakuColProperty().get(), first.umabanColProperty().get(), first.bameiColProperty().get(),
						first.sexColProperty().get(), first.weightColProperty().get(), first.jockeyColProperty().get(),
						first.bataiColProperty().get(), first.oddsColProperty().get()));
		// Popularity must equal one plus the number of runners with strictly lower odds. With odds
		// 3.5 and two runners below it, the rank is 3; equal odds share a rank, and runners
		// showing **** are left out of the count.
		for (Table1 row : table.getItems()) {
			if (row.oddsColProperty().get().equals("****")) {
				assertEquals("**", row.ninkiColProperty().get());
				continue;
			}
			double odds = Double.parseDouble(row.oddsColProperty().get());
			long lower = table.getItems().stream().filter(r -> !r.oddsColProperty().get().equals("****")
					&& Double.parseDouble(r.oddsColProperty().get()) < odds).count();
			assertEquals(String.valueOf(lower + 1), row.ninkiColProperty().get());
		}
		// Rows 6 and 13 are scratched runners: their sex column carries the status, and their
		// popularity shows ** like a runner without odds.
		assertEquals("出走取消", table.getItems().get(6).sexColProperty().get());
		assertEquals("競走除外", table.getItems().get(13).sexColProperty().get());
		assertEquals("**", table.getItems().get(6).ninkiColProperty().get());
		Set<String> red = cellsWith("tableCellClass_red");
		assertTrue(red.contains("出走取消"));
		// Red cells may hold only status text or odds below 10, and at least one odds of the form
		// d.d must be red.
		assertTrue(red.stream().allMatch(t -> t.startsWith("出走") || t.startsWith("競走") || Double.parseDouble(t) < 10), red::toString);
		assertTrue(red.stream().anyMatch(t -> t.matches("\\d\\.\\d")), red::toString);
		// Among the one-character texts in tableCellClass1 cells only "1" appears, and
		// tableCellClass8 cells hold nothing but "8" and "1".
		assertEquals(Set.of("1"), cellsWith("tableCellClass1").stream().filter(t -> t.length() == 1).collect(Collectors.toSet()));
		assertEquals(Set.of("1"), cellsWith("tableCellClass8").stream().filter(t -> !t.equals("8")).collect(Collectors.toSet()));
	}

	@Test
	void oddsNotOutShowStars() throws Exception {
		Ui.open();
		assertNull(Ui.card("2026-12-26", "5回中山7日", "11R"));
		TableView<Table1> table = Ui.node("tableView1");
		assertEquals(8, table.getItems().size());
		for (Table1 row : table.getItems()) {
			assertEquals("**", row.ninkiColProperty().get());
			assertEquals("****", row.oddsColProperty().get());
		}
		assertEquals("ダ・右 1800m　天気：曇　馬場：重", text("label4"));
	}

	@Test
	void cardBeforeScheduleMissingRaceAndUnfixedRaceShowTheirAlerts() throws Exception {
		Ui.open();
		assertEquals("開催日を選択して開催を取得して下さい", Ui.press("button2"));
		assertEquals("正しくレース指定してください", Ui.card("2026-12-27", "5回中山8日", "05R"));
		assertEquals("出走馬が確定していません", Ui.card("2026-12-27", "5回中山8日", "12R"));
		assertTrue(Ui.<TableView<Table1>>node("tableView1").getItems().isEmpty());
	}
}
