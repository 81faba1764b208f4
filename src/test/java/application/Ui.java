/*
 * Drives the application from JUnit. On its first call in a JVM, open starts a server process from
 * stubs/RaceSites.java on a free port, points the race.site and jockey.site properties at it and
 * starts the FX toolkit; on every call it replaces the stage with a fresh one built by Main.start.
 * Every UI read and write goes through fx, which runs on the FX thread and waits for the result.
 * press fires a button, closes any alert it shows and returns the alert's text, and card chains
 * date, button1, the combo choices and button2.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Test helper: starts the stand-in sites (stubs/RaceSites.java) once, opens the window that Main
 * builds, presses its buttons on the FX thread and reads and closes the alerts they show.
 */
final class Ui {
	/**
	 * Filled by the FX thread's uncaught-exception handler and checked in layout. A
	 * CopyOnWriteArrayList lets the FX thread add entries while the test thread reads.
	 */
	static final List<Throwable> errors = new CopyOnWriteArrayList<>();
	static Stage stage;
	static boolean started;

	static void open() throws Exception {
		if (!started) {
			started = true;
			int port;
			// Port 0 makes the system choose a free port, which is read and then released before
			// the server process binds it.
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			String java = System.getProperty("java.home") + "/bin/java";
			Process stub = new ProcessBuilder(java, "stubs/RaceSites.java", String.valueOf(port))
					.redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
			String site = "http://localhost:" + port;
			// Polls the schedule page every 100 ms until it answers 200. The 300-try limit and the
			// check that the process is alive apply only when the connection fails.
			for (int i = 0; ; i++) {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(site + "/schedule/list/2026/?month=12").openConnection();
					if (c.getResponseCode() == 200) {
						break;
					}
				} catch (java.io.IOException ex) {
					if (i > 300 || !stub.isAlive()) {
						throw ex;
					}
				}
				Thread.sleep(100);
			}
			System.setProperty("race.site", site);
			System.setProperty("jockey.site", site);
			CompletableFuture<Void> up = new CompletableFuture<>();
			// Platform.startup may run only once per JVM, which is why it sits inside the started
			// guard. setImplicitExit(false) keeps the toolkit alive when a test's stage is closed.
			Platform.startup(() -> up.complete(null));
			up.get(30, TimeUnit.SECONDS);
			Platform.setImplicitExit(false);
			fx(() -> {
				Thread.currentThread().setUncaughtExceptionHandler((t, e) -> errors.add(e));
				return null;
			});
		}
		if (stage != null) {
			fx(() -> {
				stage.close();
				return null;
			});
		}
		errors.clear();
		stage = fx(() -> {
			Stage s = new Stage();
			new Main().start(s);
			return s;
		});
	}

	/**
	 * Runs the task inline when already on the FX thread, so the thread never waits on itself.
	 * Otherwise it queues the task with runLater and waits up to 30 seconds; a task failure comes
	 * back wrapped in an ExecutionException.
	 */
	static <T> T fx(Callable<T> task) throws Exception {
		if (Platform.isFxApplicationThread()) {
			return task.call();
		}
		CompletableFuture<T> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(task.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		return f.get(30, TimeUnit.SECONDS);
	}

	@SuppressWarnings("unchecked")
	static <T extends Node> T node(String id) throws Exception {
		return fx(() -> (T) stage.getScene().lookup("#" + id));
	}

	/** Presses the button and returns the text of the alert it shows (closing it), or null. */
	static String press(String id) throws Exception {
		// The fire is queued without waiting on it. If the handler shows a dialog and waits on it,
		// fire does not return until the loop below closes that dialog.
		CompletableFuture<Void> done = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				((Button) stage.getScene().lookup("#" + id)).fire();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		// Polls every 50 ms, up to 600 times. A finished handler means no alert, so the scene is
		// laid out and null is returned; a DialogPane that is found is closed with OK, and its
		// text is returned once the handler ends.
		for (int i = 0; i < 600; i++) {
			if (done.isDone()) {
				done.get();
				layout();
				return null;
			}
			String alert = fx(() -> {
				for (Window w : Window.getWindows()) {
					if (w.getScene() != null && w.getScene().getRoot() instanceof DialogPane) {
						DialogPane pane = (DialogPane) w.getScene().getRoot();
						((Button) pane.lookupButton(ButtonType.OK)).fire();
						return pane.getContentText();
					}
				}
				return null;
			});
			if (alert != null) {
				done.get(30, TimeUnit.SECONDS);
				return alert;
			}
			Thread.sleep(50);
		}
		fail("no answer from " + id);
		return null;
	}

	/** Picks the date, fetches its meetings, picks the meeting and race and fetches the card. */
	@SuppressWarnings("unchecked")
	static String card(String date, String meeting, String race) throws Exception {
		fx(() -> {
			((javafx.scene.control.DatePicker) stage.getScene().lookup("#datePicker")).setValue(java.time.LocalDate.parse(date));
			return null;
		});
		String alert = press("button1");
		if (alert != null) {
			return alert;
		}
		fx(() -> {
			((javafx.scene.control.ComboBox<String>) stage.getScene().lookup("#comboBox1")).getSelectionModel().select(meeting);
			((javafx.scene.control.ComboBox<String>) stage.getScene().lookup("#comboBox2")).getSelectionModel().select(race);
			return null;
		});
		return press("button2");
	}

	/** Lays the window out so that the tables build their cells, and checks that no cell threw. */
	static void layout() throws Exception {
		fx(() -> {
			stage.getScene().getRoot().applyCss();
			stage.getScene().getRoot().layout();
			return null;
		});
		// Exceptions thrown on the FX thread during the handler or this layout are reported here,
		// not lost.
		assertTrue(errors.isEmpty(), () -> "the FX thread threw " + errors);
	}
}
