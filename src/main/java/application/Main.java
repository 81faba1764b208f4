/*
 * Starts the JavaFX program. The runtime calls start, which loads Test.fxml into a 790 by 610
 * scene and shows it at screen position 50,50.
 */
package application;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Main extends Application {
	static Stage primaryStage;

	@Override
	public void start(Stage primaryStage) {
		try {
			// A bare name resolves beside this class, in the application package on the classpath.
			FXMLLoader loader = new FXMLLoader(getClass().getResource("Test.fxml"));
	        Pane root = loader.load();

			Scene scene = new Scene(root,790,610);
			primaryStage.setScene(scene);
			primaryStage.setTitle("簡単予想くんHYPER");
			primaryStage.setX(50);
			primaryStage.setY(50);
			primaryStage.show();
		} catch(Exception e) {
			e.printStackTrace();
			// Without the window nothing is left to close, so the program ends here.
			Platform.exit();
		}
	}



	public static void main(String[] args) {
		launch(args);
	}
}
