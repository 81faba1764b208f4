package application;
import java.util.Set;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

public final class Controller {
	
	@FXML private TextField textField1;
	@FXML private TextField textField2;
	@FXML private TextField textField3;
	@FXML private TextField textField4;
	@FXML private TextField textField5;
	@FXML private TextField textField6;
	@FXML private TextField textField7;
	@FXML private TextField textField8;
	@FXML private TextField textField9;
	@FXML private TextField textField10;
	@FXML private TextField textField11;
	@FXML private TextField textField12;
	@FXML private TextField textField13;
	@FXML private Label label4;
	String input;
	
	/**
	 * Fills the thirteen fields with one preset chosen by label4. Fields 1 to 4, 8 and 9 always
	 * get "1", "2", "2", "1", "1", "2". Only fields 5 to 7 and 10 to 13 differ between branches.
	 * Values are written as text in steps of 0.5.
	 */
	@FXML
	public void onButton7Clicked(ActionEvent event) {
		
		// The full-width colon keeps the matches apart: "：重" does not occur inside "：稍重", and "：良"
		// does not occur inside "：不良". Each text therefore hits at most one branch, whatever the
		// order of the checks. If label4 starts with neither 芝 nor ダ, or has no listed suffix, no
		// branch runs and every field keeps its previous text.
		if(label4.getText().startsWith("芝") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("2");
			textField6.setText("1");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("1.5");
			textField11.setText("1");
			textField12.setText("3");
			textField13.setText("0.5");
		}
		else if(label4.getText().startsWith("芝") && label4.getText().contains("：稍重")) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("1");
			textField6.setText("0.5");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("1");
			textField11.setText("0.5");
			textField12.setText("3.5");
			textField13.setText("1");
		}
		else if(label4.getText().startsWith("芝") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("1");
			textField6.setText("0.5");
			textField7.setText("0.5");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("1");
			textField11.setText("0.5");
			textField12.setText("3.5");
			textField13.setText("2");
		}
		else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("1");
			textField6.setText("0.5");
			textField7.setText("0.5");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("1");
			textField11.setText("0.5");
			textField12.setText("3");
			textField13.setText("0.5");
		}
		else if(label4.getText().startsWith("ダ") && label4.getText().contains("：稍重")) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("2");
			textField6.setText("1");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("1");
			textField12.setText("3.5");
			textField13.setText("1.5");
		}
		else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("2.5");
			textField6.setText("1.5");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("1");
			textField12.setText("3.5");
			textField13.setText("2");
		}
	}
	/**
	 * Same branch structure as onButton7Clicked with another set of presets. Fields 1 to 4, 8 and
	 * 9 keep the same fixed values.
	 */
	@FXML
	public void onButton8Clicked(ActionEvent event) {
		
		if(label4.getText().startsWith("芝") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("3");
			textField6.setText("1.5");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2.5");
			textField11.setText("1.5");
			textField12.setText("1.5");
			textField13.setText("0.5");
		}
		else if(label4.getText().startsWith("芝") && label4.getText().contains("：稍重")) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("1.5");
			textField6.setText("1");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("1.5");
			textField12.setText("1.5");
			textField13.setText("1");
		}
		else if(label4.getText().startsWith("芝") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("1");
			textField6.setText("0.5");
			textField7.setText("0.5");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("1.5");
			textField11.setText("1");
			textField12.setText("2");
			textField13.setText("2");
		}
		else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("2.5");
			textField6.setText("1");
			textField7.setText("0.5");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("1.5");
			textField12.setText("1.5");
			textField13.setText("0.5");
		}
		else if(label4.getText().startsWith("ダ") && label4.getText().contains("：稍重")) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("3");
			textField6.setText("1.5");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("1.5");
			textField12.setText("2");
			textField13.setText("1.5");
		}
		else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("4");
			textField6.setText("2");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("1.5");
			textField12.setText("2.5");
			textField13.setText("2");
		}
	}
	/**
	 * Same branch structure as onButton7Clicked with a third set of presets.
	 */
	@FXML
	public void onButton9Clicked(ActionEvent event) {
		
		if(label4.getText().startsWith("芝") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("4");
			textField6.setText("2");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("3");
			textField11.setText("3");
			textField12.setText("0.5");
			textField13.setText("0.5");
		}
		else if(label4.getText().startsWith("芝") && label4.getText().contains("：稍重")) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("2");
			textField6.setText("1");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2.5");
			textField11.setText("2.5");
			textField12.setText("1");
			textField13.setText("1");
		}
		else if(label4.getText().startsWith("芝") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("1");
			textField6.setText("0.5");
			textField7.setText("0.5");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2");
			textField11.setText("2");
			textField12.setText("1.5");
			textField13.setText("2");
		}
		else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("2");
			textField6.setText("1");
			textField7.setText("0.5");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("2.5");
			textField11.setText("3");
			textField12.setText("1");
			textField13.setText("0.5");
		}
		else if(label4.getText().startsWith("ダ") && label4.getText().contains("：稍重")) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("3");
			textField6.setText("1.5");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("3");
			textField11.setText("3");
			textField12.setText("1.5");
			textField13.setText("1.5");
		}
		else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {
			
			textField1.setText("1");
			textField2.setText("2");
			textField3.setText("2");
			textField4.setText("1");
			textField5.setText("4");
			textField6.setText("2");
			textField7.setText("1");
			textField8.setText("1");
			textField9.setText("2");
			textField10.setText("3");
			textField11.setText("3");
			textField12.setText("2");
			textField13.setText("2");
		}
	}
	@FXML
	public void onButton10Clicked(ActionEvent event) {
		
		// ウィンドウ処理
		Stage parent = (Stage) ((Node) event.getTarget()).getScene().getWindow();
		
		// The cast to Stage just above runs outside this try. A target that is not a Node in a
		// Stage-backed scene throws past the catch.
		try {
			WebView root = new WebView();
			WebEngine engine = root.getEngine();
			Scene scene = new Scene(root , 630 , 574);
			Stage stage = new Stage();
			stage.setScene(scene);
			stage.setTitle("レース結果");
			// initOwner must be called before show(), otherwise JavaFX throws
			// IllegalStateException. The new window is placed 30 px right of and below its owner.
			stage.initOwner(parent);
			stage.setX(parent.getX() + 30);
			stage.setY(parent.getY() + 30);
			stage.show();
			
			// input is appended as is. When input is null the URL ends in the text "null".
			String url = "https://keiba.yahoo.co.jp/race/result/" + input;
			// load() returns before the page is ready, so the window is already on screen while
			// content arrives.
			engine.load(url);
			
			// スクロールバーを非表示
			root.getChildrenUnmodifiable().addListener(new ListChangeListener<Node>() {
				@Override
				public void onChanged(ListChangeListener.Change<? extends Node> change) {
					// lookupAll searches the whole subtree for the scroll-bar style class,
					// including bars nested inside the page view.
					Set<Node> deadSeaScrolls = root.lookupAll(".scroll-bar");
					for (Node scroll : deadSeaScrolls) {
						scroll.setVisible(false);
					}
				}
			});
		}
		catch(Exception ex) {
			// Only the message is printed. A window that was already shown stays open.
			System.out.println(ex.getMessage());
		}
	}
	
	// セルの装飾
	private TableCell rankCell1(TableColumn tableColumn) {
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				// Must run first so the cell's empty and item state is current before it is
				// restyled.
				super.updateItem(item, empty);
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					// 一旦クリア
					getStyleClass().remove("tableCellClass1");
					getStyleClass().remove("tableCellClass2");
					getStyleClass().remove("tableCellClass3");
					getStyleClass().remove("tableCellClass4");
					getStyleClass().remove("tableCellClass5");
					getStyleClass().remove("tableCellClass6");
					getStyleClass().remove("tableCellClass7");
					getStyleClass().remove("tableCellClass8");
					
					// Only the first character is tested. "12" gets tableCellClass1 and "8" gets
					// tableCellClass8. Text starting with any other character gets no class.
					if(item.startsWith("1")) {
						getStyleClass().add("tableCellClass1");
					}
					else if(item.startsWith("2")) {
						getStyleClass().add("tableCellClass2");
					}
					else if(item.startsWith("3")){
						getStyleClass().add("tableCellClass3");
					}
					else if(item.startsWith("4")) {
						getStyleClass().add("tableCellClass4");
					}
					else if(item.startsWith("5")) {
						getStyleClass().add("tableCellClass5");
					}
					else if(item.startsWith("6")) {
						getStyleClass().add("tableCellClass6");
					}
					else if(item.startsWith("7")) {
						getStyleClass().add("tableCellClass7");
					}
					else if(item.startsWith("8")) {
						getStyleClass().add("tableCellClass8");
					}
				}
				else {
					setText(null);
					setGraphic(null);
				}
			}
		};
	}
	
	private TableCell statusCell(TableColumn tableColumn) {
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					// 一旦クリア
					getStyleClass().remove("tableCellClass_red");
					
					// Exact match only. Text with extra spaces or other content is not
					// highlighted.
					if(item.equals("競走除外") || item.equals("出走取消")) {
						getStyleClass().add("tableCellClass_red");
					}
				}
				else {
					setText(null);
					setGraphic(null);
				}
			}
		};
	}
	
	private TableCell rankCell2(TableColumn tableColumn) {
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					// 一旦クリア
					getStyleClass().remove("tableCellClass6");
					getStyleClass().remove("tableCellClass7");
					getStyleClass().remove("tableCellClass8");
					
					// The length check limits tableCellClass8 to exactly "1". "10" and "11" get no
					// class. "2" and "20" both get tableCellClass7 because only the first
					// character is checked.
					if(item.startsWith("1") && item.length() == 1) {
						getStyleClass().add("tableCellClass8");
					}
					else if(item.startsWith("2")) {
						getStyleClass().add("tableCellClass7");
					}
					else if(item.startsWith("3")) {
						getStyleClass().add("tableCellClass6");
					}
				}
				else {
					setText(null);
					setGraphic(null);
				}
			}
		};
	}
	
	private TableCell oddsCell(TableColumn tableColumn) {
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					// 一旦クリア
					getStyleClass().remove("tableCellClass_red");
					
					// Text containing "****" stays 0.0 and so is never highlighted.
					Double odds = 0.0;
					
					if(!item.contains("****")) {
						// Any other non-numeric text makes parseDouble throw NumberFormatException
						// inside updateItem.
						odds = Double.parseDouble(item);
					}
					
					// Highlights 1 ≤ odds < 10. "9.9" is red, while "10.0" and "0.0" are not.
					if(odds < 10 && odds >= 1) {
						getStyleClass().add("tableCellClass_red");
					}
				}
				else {
					setText(null);
					setGraphic(null);
				}
			}
		};
	}
	
	private TableCell rankCell3(TableColumn tableColumn) {
		// Same rules as rankCell1, applied to Table2 rows.
		return new TableCell<Table2, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					// 一旦クリア
					getStyleClass().remove("tableCellClass1");
					getStyleClass().remove("tableCellClass2");
					getStyleClass().remove("tableCellClass3");
					getStyleClass().remove("tableCellClass4");
					getStyleClass().remove("tableCellClass5");
					getStyleClass().remove("tableCellClass6");
					getStyleClass().remove("tableCellClass7");
					getStyleClass().remove("tableCellClass8");
					
					if(item.startsWith("1")) {
						getStyleClass().add("tableCellClass1");
					}
					else if(item.startsWith("2")) {
						getStyleClass().add("tableCellClass2");
					}
					else if(item.startsWith("3")){
						getStyleClass().add("tableCellClass3");
					}
					else if(item.startsWith("4")) {
						getStyleClass().add("tableCellClass4");
					}
					else if(item.startsWith("5")) {
						getStyleClass().add("tableCellClass5");
					}
					else if(item.startsWith("6")) {
						getStyleClass().add("tableCellClass6");
					}
					else if(item.startsWith("7")) {
						getStyleClass().add("tableCellClass7");
					}
					else if(item.startsWith("8")) {
						getStyleClass().add("tableCellClass8");
					}
				}
				else {
					setText(null);
					setGraphic(null);
				}
			}
		};
	}
}
