/*
 * Checks the meeting fetch on button1. meetings() sets the date picker on the FX thread, presses
 * the button and returns the alert text or null. A race day fills comboBox1 with its meetings in
 * the page's order and selects the first. Three failures share one alert: a date without racing in
 * a month that has some, a month without a schedule, and a year whose schedule page is absent.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;

import org.junit.jupiter.api.Test;

/** 開催取得 (button1) against the stand-in's schedule page. */
class ScheduleTest {
	static String meetings(String date) throws Exception {
		Ui.fx(() -> {
			Ui.<DatePicker>node("datePicker").setValue(LocalDate.parse(date));
			return null;
		});
		return Ui.press("button1");
	}

	@Test
	void raceDaysListTheirMeetingsWithTheFirstChosen() throws Exception {
		Ui.open();
		ComboBox<String> list = Ui.node("comboBox1");
		assertNull(meetings("2026-12-26"));
		assertEquals(List.of("5回中山7日", "5回阪神7日", "3回中京7日"), list.getItems());
		assertEquals(0, list.getSelectionModel().getSelectedIndex());
		assertNull(meetings("2026-12-27"));
		assertEquals(List.of("5回中山8日"), list.getItems());
	}

	@Test
	void dayWithoutRacingMonthWithoutScheduleAndMissingPageShowTheAlert() throws Exception {
		Ui.open();
		assertEquals("競馬開催のある日付を選択して下さい", meetings("2026-12-25"));
		assertEquals("競馬開催のある日付を選択して下さい", meetings("2026-11-28"));
		assertEquals("競馬開催のある日付を選択して下さい", meetings("2025-12-27"));
	}
}
