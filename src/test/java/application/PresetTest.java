/*
 * Checks the three pace buttons, which fill textField1 to textField13 with a fixed set of weights
 * chosen by the going of the fetched card. weights() reads the thirteen fields back as one
 * space-separated string. In every preset checked here, fields 1 to 4 read 1 2 2 1 and fields 8
 * and 9 read 1 2.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

/** The S, M and H pace presets (button7/8/9) for the going in label4. */
class PresetTest {
	static String weights() throws Exception {
		StringBuilder b = new StringBuilder();
		for (int n = 1; n <= 13; n++) {
			b.append(n == 1 ? "" : " ").append(Ui.<TextField>node("textField" + n).getText());
		}
		return b.toString();
	}

	@Test
	void presetsSetTheThirteenWeightsForTheGoing() throws Exception {
		Ui.open();
		assertNull(Ui.card("2026-12-26", "5回阪神7日", "11R"));
		assertNull(Ui.press("button7"));
		assertEquals("1 2 2 1 1 0.5 1 1 2 1 0.5 3.5 1", weights());
		assertNull(Ui.press("button8"));
		assertEquals("1 2 2 1 1.5 1 1 1 2 2 1.5 1.5 1", weights());
		assertNull(Ui.press("button9"));
		assertEquals("1 2 2 1 2 1 1 1 2 2.5 2.5 1 1", weights());
	}

	@Test
	void dirtAndHeavyGoingTakeTheirOwnPresets() throws Exception {
		Ui.open();
		// This race is dirt on heavy going and 3回中京7日 11R is dirt on good going (see PredictTest),
		// so each takes presets that differ from the turf race above.
		assertNull(Ui.card("2026-12-26", "5回中山7日", "11R"));
		assertNull(Ui.press("button7"));
		assertEquals("1 2 2 1 2.5 1.5 1 1 2 2 1 3.5 2", weights());
		assertNull(Ui.card("2026-12-26", "3回中京7日", "11R"));
		assertNull(Ui.press("button9"));
		assertEquals("1 2 2 1 2 1 0.5 1 2 2.5 3 1 0.5", weights());
	}
}
