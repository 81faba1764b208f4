package application;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.web.WebView;

/**
 * Controller for the FXML view. It fills the race-number choices and loads the venues for the
 * picked date from the schedule page.
 */
public final class Controller {
    @FXML
    private DatePicker datePicker;
    @FXML
    private ComboBox<String> comboBox1;
    @FXML
    private ComboBox<String> comboBox2;
    @FXML
    private Label label1;
    @FXML
    private Label label2;
    @FXML
    private Label label3;
    @FXML
    private Label label4;
    @FXML
    private Button button1;
    @FXML
    private Button button2;
    @FXML
    private Button button3;
    @FXML
    private Button button4;
    @FXML
    private Button button5;
    @FXML
    private Button button6;
    @FXML
    private Button button7;
    @FXML
    private Button button8;
    @FXML
    private Button button9;
    @FXML
    private Button button10;
    @FXML
    private TextArea textArea;
    @FXML
    private TextField textField1;
    @FXML
    private TextField textField2;
    @FXML
    private TextField textField3;
    @FXML
    private TextField textField4;
    @FXML
    private TextField textField5;
    @FXML
    private TextField textField6;
    @FXML
    private TextField textField7;
    @FXML
    private TextField textField8;
    @FXML
    private TextField textField9;
    @FXML
    private TextField textField10;
    @FXML
    private TextField textField11;
    @FXML
    private TextField textField12;
    @FXML
    private TextField textField13;
    @FXML
    private TableView<Table1> tableView1;
    @FXML
    private TableColumn<Table1, String> wakuCol;
    @FXML
    private TableColumn<Table1, String> umabanCol;
    @FXML
    private TableColumn<Table1, String> bameiCol;
    @FXML
    private TableColumn<Table1, String> sexCol;
    @FXML
    private TableColumn<Table1, String> weightCol;
    @FXML
    private TableColumn<Table1, String> jockeyCol;
    @FXML
    private TableColumn<Table1, String> ninkiCol;
    @FXML
    private TableColumn<Table1, String> oddsCol;
    @FXML
    private TableColumn<Table1, String> bataiCol;
    @FXML
    private TableView<Table2> tableView2;
    @FXML
    private TableColumn<Table2, String> waku2Col;
    @FXML
    private TableColumn<Table2, String> umaban2Col;
    @FXML
    private TableColumn<Table2, String> bamei2Col;
    @FXML
    private TableColumn<Table2, String> bakenCol;
    @FXML
    private TableColumn<Table2, String> courseCol;
    @FXML
    private TableColumn<Table2, String> distanceCol;
    @FXML
    private TableColumn<Table2, String> distance1Col;
    @FXML
    private TableColumn<Table2, String> timeCol;
    @FXML
    private TableColumn<Table2, String> time1Col;
    @FXML
    private TableColumn<Table2, String> ninki2Col;
    @FXML
    private TableColumn<Table2, String> chakuCol;
    @FXML
    private TableColumn<Table2, String> chakusaCol;
    @FXML
    private TableColumn<Table2, String> agari3fCol;
    @FXML
    private TableColumn<Table2, String> kireCol;
    @FXML
    private TableColumn<Table2, String> ichidoriCol;
    @FXML
    private TableColumn<Table2, String> babaCol;
    @FXML
    private WebView webView;



    private ArrayList<Double> array_kire;
	private ArrayList<Double> array_ichi;
	private ArrayList<String> array_s_a;
	private ArrayList<String> array_s_b;
	private ArrayList<String> array_s_c;
	private ArrayList<String> array_s_d;
	private ArrayList<String> array_m_a;
	private ArrayList<String> array_m_b;
	private ArrayList<String> array_m_c;
	private ArrayList<String> array_m_d;
	private ArrayList<String> array_m_e;
	private ArrayList<String> array_m_f;
	private ArrayList<String> array_m_g;
	private ArrayList<String> array_m_h;
	private ArrayList<String> array_m_i;
	private ArrayList<String> array_m_j;
	private ArrayList<String> array_m_k;
	private ArrayList<String> array_m_l;
	private ArrayList<String> array_m_m;
	private ArrayList<String> array_m_n;

	String year;
	String month;
	String day;

    String input;
    String input2;

	String str;


    @FXML
    void initialize() {
    	ObservableList<String> list2 = FXCollections.observableArrayList("01R", "02R", "03R" ,"04R","05R", "06R", "07R" ,"08R","09R", "10R", "11R" ,"12R");
        comboBox2.getItems().addAll(list2);
        // Index 10 is "11R", the default race.
        comboBox2.getSelectionModel().select(10);
		datePicker.setValue (LocalDate.now());
        tableView1.setVisible(true);
        // Only the first table is visible at start.
        tableView2.setVisible(false);

    }

    @FXML
	public void onButton1Clicked(ActionEvent event) {
        // LocalDate.toString gives ISO yyyy-MM-dd, so the fixed offsets 0-4, 5-7 and 8-10 always
        // hit year, month and day.
        String ymd = datePicker.getValue().toString();
		year = ymd.substring(0, 4);
        month = ymd.substring(5, 7);
        day = ymd.substring(8, 10);

		String urlName = "https://keiba.yahoo.co.jp/schedule/list/"+ year + "/?month=" + month;
		// Cleared on every click so a second lookup does not append to the previous page.
		str = "";

		//webから開催日の競馬場、回数、日程を取得
		try {
			URL url = new URL(urlName);
			Object content = url.getContent();

			// getContent may return something other than a stream; its text is then shown and
			// nothing else changes.
			if (!(content instanceof InputStream)) {
	            Alert alart = new Alert(Alert.AlertType.NONE,content.toString(),ButtonType.OK);
	            alart.showAndWait();
				return;
			}

			BufferedReader bf = new BufferedReader(new InputStreamReader((InputStream) content, "UTF-8"));
			String line;
			while ((line = bf.readLine()) != null) {
				// The whole page is kept in one string because the table search below works on raw
				// text.
				str = str + line + "\n";
			}
		} catch (FileNotFoundException ex) {
            // A missing schedule page is reported the same way as a date without racing.
            Alert alart = new Alert(Alert.AlertType.NONE,"競馬開催のある日付を選択して下さい",ButtonType.OK);
            alart.showAndWait();
			return;
		} catch (IOException ex) {
            Alert alart = new Alert(Alert.AlertType.NONE,ex.toString(),ButtonType.OK);
            alart.showAndWait();
			return;
		}

		//スケジュールデータ部分のみ取得
		int startNo = str.indexOf("<table width=\"100%\" class=\"scheLs mgnBS\">");
		int endNo = str.indexOf("</table>", startNo);
		String str_a = str.substring(startNo, endNo);

		String kaisai1 = "";
		String kaisai2 = "";
		String kaisai3 = "";

		// The page writes the day without a leading zero, so "09" must become "9" to match ">9日".
		if (day.startsWith("0")) {
			day = day.substring(1);
		}
		// Up to three venues can race on one day, so each search starts one past the previous
		// match. If only one match exists, startNo2 is -1 and the third search restarts at 0,
		// finding the first match again.
		int startNo1 = str_a.indexOf(">"+day+"日");
		int startNo2 = str_a.indexOf(">"+day+"日",startNo1+1);
		int startNo3 = str_a.indexOf(">"+day+"日",startNo2+1);

		//指定日が開催データにないときメッセージを表示して処理終了
		if (startNo1 < 0) {
            Alert alart = new Alert(Alert.AlertType.NONE,"競馬開催のある日付を選択して下さい",ButtonType.OK);
            alart.showAndWait();
			return;
		}

		if (startNo1>= 0) {
			int startNo11 = str_a.indexOf(">",startNo1+1);
			int endNo1 = str_a.indexOf("</",startNo1+1);
			// Takes the text from two characters past the next '>' (skipping '>' and the character
			// after it) up to the next "</".
			kaisai1 = str_a.substring(startNo11+2, endNo1);
		}
		if (startNo2>= 0) {
			int startNo22 = str_a.indexOf(">",startNo2+1);
			int endNo2 = str_a.indexOf("</",startNo2+1);
			kaisai2 = str_a.substring(startNo22+2, endNo2);
		}
		if (startNo3>= 0) {
			int startNo33 = str_a.indexOf(">",startNo3+1);
			int endNo3 = str_a.indexOf("</",startNo3+1);
			kaisai3= str_a.substring(startNo33+2, endNo3);
		}

		//kaisai1とkaisai3が同じ場合はkaisai3を削除
		if (kaisai1.equals(kaisai3)) {
			kaisai3 = "";
		}

        // Old venues are removed first, so the list holds only the one to three venues for the
        // chosen date.
        comboBox1.getItems().clear();
        ObservableList<String> list = FXCollections.observableArrayList();
        list = FXCollections.observableArrayList(kaisai1);
        if (kaisai2!="") {
            list = FXCollections.observableArrayList(kaisai1,kaisai2);
        }
        if (kaisai3!="") {
            list = FXCollections.observableArrayList(kaisai1,kaisai2,kaisai3);
        }
        comboBox1.getItems().addAll(list);
        // The first venue is preselected so a selection always exists after a successful lookup.
        comboBox1.getSelectionModel().select(0);
        return;
	}


}
