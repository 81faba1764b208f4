/*
 * Checks the window that Main.start builds: its title, that it is showing, the date picker set to
 * today, comboBox2 holding 01R to 12R with 11R chosen, and tableView1 shown while tableView2 is
 * hidden.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void mainOpensTheWindowOnTodayWithRace11AndTable1() throws Exception {
		Ui.open();
		assertEquals("簡単予想くんHYPER", Ui.stage.getTitle());
		assertTrue(Ui.stage.isShowing());
		assertEquals(LocalDate.now(), Ui.<DatePicker>node("datePicker").getValue());
		ComboBox<String> races = Ui.node("comboBox2");
		assertEquals(List.of("01R", "02R", "03R", "04R", "05R", "06R", "07R", "08R", "09R", "10R", "11R", "12R"), races.getItems());
		assertEquals("11R", races.getValue());
		assertTrue(Ui.node("tableView1").isVisible());
		assertFalse(Ui.node("tableView2").isVisible());
	}
}
