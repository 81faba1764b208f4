/*
 * Builds a race-prediction screen in JavaFX from pages read over HTTP from two sites (site1 and
 * site2), cutting each HTML page apart with indexOf and substring. onButton1Clicked reads the
 * month schedule for the picked date and fills comboBox1 with that day's meetings.
 * onButton2Clicked turns the chosen meeting and race into the codes kept in input and input2, then
 * fills the header labels and tableView1 from the entry page and the odds page. onButton3Clicked
 * reads the entry page again, plus its page 2 and page 3 views and a page on site2, and grades
 * every horse on fourteen factors into the array_m_* fields. It fills tableView2, loads preset
 * weights into textField1–13 and prints a first ranking; onButton6Clicked reweights the same
 * grades into standard scores and a betting hint. The buttons depend on each other: 2 needs the
 * year and meeting from 1, 3 needs the codes from 2, and 6 needs the lists from 3.
 */
package application;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.paint.Color;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

public final class Controller {
    /**
     * Starts at today's date (set in initialize); onButton1Clicked reads its ISO text "yyyy-MM-dd"
     * by fixed character positions.
     */
    @FXML
    private DatePicker datePicker;
    /**
     * Filled by onButton1Clicked with up to three meeting labels for the chosen day;
     * onButton2Clicked reads the kai count before "回", the course name, and the day number between
     * index 4 and "日".
     */
    @FXML
	private ComboBox<String> comboBox1;		//開催回日が入る
    /**
     * Holds "01R" to "12R"; onButton2Clicked keeps only the first two characters as the two-digit
     * race number.
     */
    @FXML
	private ComboBox<String> comboBox2;		//第何レースかを入れる
    @FXML
	private Label label1;	//レース番号を入れる
    @FXML
	private Label label2;	//日時を入れる
    @FXML
	private Label label3;	//競争名
    /**
     * Its text begins with 芝 or ダ and contains "：" plus the going (or "：－" when none is shown).
     * onButton3Clicked and onButton6Clicked through onButton9Clicked all pick their weight set or
     * heading by matching this text.
     */
    @FXML
	private Label label4; //コース・馬場状態
    /**
     * The handlers onButton1Clicked to onButton10Clicked are bound to these buttons by the FXML
     * file, which is not part of this class.
     */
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
	private TextArea textArea; //予想結果
    /**
     * textField1 to textField13 are the weights onButton6Clicked multiplies into the grades from
     * array_m_a to array_m_m in that order (textField1 with array_m_a, textField13 with
     * array_m_m). onButton6Clicked also reads the exact text of textField12 to name the pace in
     * its heading.
     */
    @FXML
	private TextField textField1; //重み付け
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
    /**
     * tableView1 shows the plain entry list and tableView2 shows the graded factors; each loading
     * step and onButton4Clicked/onButton5Clicked make exactly one of them visible.
     */
    @FXML
    private TableView<Table1> tableView1;
    /**
     * These nine columns get their cell value factories in onButton2Clicked, by property names
     * that must match Table1.
     */
    @FXML
	private TableColumn<Table1,String> wakuCol;		//枠番
    @FXML
	private TableColumn<Table1, String> umabanCol;	//馬番
    @FXML
	private TableColumn<Table1, String> bameiCol;	//馬名
    @FXML
	private TableColumn<Table1, String> sexCol;		//性別
    @FXML
	private TableColumn<Table1, String> weightCol;	//斤量
    @FXML
	private TableColumn<Table1, String> jockeyCol;	//騎手
    @FXML
	private TableColumn<Table1, String> ninkiCol;	//人気
    @FXML
	private TableColumn<Table1, String> oddsCol;	//オッズ
    @FXML
	private TableColumn<Table1, String>	bataiCol;	//馬体重
    /**
     * Filled only by onButton3Clicked, one row per horse, in the same order as array_s_a.
     */
    @FXML
    private TableView<Table2> tableView2;
    /**
     * The sixteen columns below are bound by name to Table2 properties in onButton3Clicked; only
     * waku2Col gets a custom cell.
     */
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



    /**
     * For each horse, the smallest of its last five closing ratios (99 for a scratched horse or
     * when no run gave a ratio). Both onButton3Clicked and onButton6Clicked use it as the second
     * tie-breaker when scores and array_ichi are equal.
     */
    private ArrayList<Double> array_kire;
	/**
	 * For each horse, the average early-position figure from onButton3Clicked (99 when unknown or
	 * scratched). It is the first tie-breaker when two horses share a score; the higher value
	 * ranks lower.
	 */
	private ArrayList<Double> array_ichi;
	/**
	 * Only onButton3Clicked fills these four fields; onButton2Clicked declares local lists with
	 * the same names, which hide them. array_s_d ends up holding "除外", "取消" or other text, and
	 * every scoring step zeroes a horse whose entry is one of the first two.
	 */
	private ArrayList<String> array_s_a;	//枠
	private ArrayList<String> array_s_b;	//馬番
	private ArrayList<String> array_s_c;	//馬名
	private ArrayList<String> array_s_d; //除外・取消の判定に使う列
    /**
     * array_m_a to array_m_m each hold one mark per horse: "◎", "◯", "△" or "" for one graded
     * factor. array_m_n holds the site2 mark count as text. All fourteen lists are in entry-row
     * order and must be the same length, because onButton3Clicked and onButton6Clicked index them
     * together.
     */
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

	/**
	 * Stays "" until onButton1Clicked runs; onButton2Clicked treats "" as "no schedule read yet".
	 */
	String year = "";
	/**
	 * month keeps its leading zero. day loses it in onButton1Clicked (to match the schedule text)
	 * and gets it back in onButton2Clicked for input2.
	 */
	String month;
	String day;

	/**
	 * Ten digits: two-digit year, course code, kai, day and race. For course 05, kai 02, day 08
	 * and race 11 it ends in "05020811". Every site1 URL built later uses it.
	 */
	String input;		//読み込むURLに含まれるレースの情報
	/**
	 * Four-digit year + month + day + course code + race number, used only in the site2 URL inside
	 * onButton3Clicked.
	 */
	String input2;		//年月日 + 開催競馬場 + レース

	/**
	 * Holds the raw schedule page text. onButton1Clicked resets it to "" at the start of each run,
	 * and onButton6Clicked refuses to run while it is "".
	 */
	String str = ""; //出馬表を取得済みかチェック用の変数

	// 二つのサイトの基底アドレス。システムプロパティ race.site と jockey.site で差し替えられる
	String site1 = System.getProperty("race.site", "https://keiba.yahoo.co.jp");
	String site2 = System.getProperty("jockey.site", "https://www.keibalab.jp");


    /**
     * Runs once after FXML injection, before any handler can fire.
     */
    @FXML
    void initialize() {
    	// Picking index 10 selects "11R" as the default race.
    	ObservableList<String> list2 = FXCollections.observableArrayList("01R", "02R", "03R" ,"04R","05R", "06R", "07R" ,"08R","09R", "10R", "11R" ,"12R");
        comboBox2.getItems().addAll(list2);
        comboBox2.getSelectionModel().select(10);
		datePicker.setValue (LocalDate.now());
        tableView1.setVisible(true);
        tableView2.setVisible(false);

    }

    /**
     * Needs a value in datePicker. It shows an alert and leaves comboBox1 unchanged whenever the
     * page cannot be read or the day has no racing.
     */
    @FXML
	public void onButton1Clicked(ActionEvent event) {
        // LocalDate.toString gives "yyyy-MM-dd", so positions 0–4, 5–7 and 8–10 hold the year, the
        // month and the day, each as text.
        String ymd = datePicker.getValue().toString();
		year = ymd.substring(0, 4);
        month = ymd.substring(5, 7);
        day = ymd.substring(8, 10);

		// The schedule is requested per month, so one download covers every day of that month.
		String urlName = site1 + "/schedule/list/"+ year + "/?month=" + month;
		str = "";

		//webから開催日の競馬場、回数、日程を取得
		try {
			URL url = new URL(urlName);
			// If the result is anything other than an InputStream, its toString is shown instead
			// and the handler stops. An HTTP error such as a missing page arrives as
			// FileNotFoundException in the catch below.
			Object content = url.getContent();

			if (!(content instanceof InputStream)) {
	            Alert alart = new Alert(Alert.AlertType.NONE,content.toString(),ButtonType.OK);
	            alart.showAndWait();
				return;
			}

			// The page is decoded as UTF-8 so that the Japanese day and venue text matches the
			// literals searched for below.
			BufferedReader bf = new BufferedReader(new InputStreamReader((InputStream) content, "UTF-8"));
			String line;
			while ((line = bf.readLine()) != null) {
				// A "\n" is put back after every line because later searches in this class include
				// line breaks inside tag patterns.
				str = str + line + "\n";
			}
			bf.close();
		} catch (FileNotFoundException ex) {
            // A missing page is reported with the same no-racing message as a date with no
            // meeting.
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
		// A page without the schedule table, such as a month without racing, is reported the
		// same way as a date without racing.
		if (startNo < 0) {
            Alert alart = new Alert(Alert.AlertType.NONE,"競馬開催のある日付を選択して下さい",ButtonType.OK);
            alart.showAndWait();
			return;
		}
		// endNo is the first "</table>" after the schedule table starts, so str_a holds only that
		// table.
		int endNo = str.indexOf("</table>", startNo);
		String str_a = str.substring(startNo, endNo);

		String kaisai1 = "";
		String kaisai2 = "";
		String kaisai3 = "";

		// The zero is dropped so that ">5日" can match the page. The leading ">" stops ">1日" from
		// matching ">11日" or ">10日".
		if (day.startsWith("0")) {
			day = day.substring(1);
		}
		// Up to three matches allow three meetings on the same day. If a match is missing, indexOf
		// returns -1; the next search then starts at 0 and can find the first meeting again.
		int startNo1 = str_a.indexOf(">"+day+"日");
		int startNo2 = str_a.indexOf(">"+day+"日",startNo1+1);
		int startNo3 = str_a.indexOf(">"+day+"日",startNo2+1);

		//指定日が開催データにないときメッセージを表示して処理終了
		if (startNo1 < 0) {
            Alert alart = new Alert(Alert.AlertType.NONE,"競馬開催のある日付を選択して下さい",ButtonType.OK);
            alart.showAndWait();
			return;
		}

		// Each label starts two characters after the next ">" and runs to the next "</".
		if (startNo1>= 0) {
			int startNo11 = str_a.indexOf(">",startNo1+1);
			int endNo1 = str_a.indexOf("</",startNo1+1);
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
			// When only one meeting exists, the third search wraps back to the first match and
			// copies its label. Clearing it here keeps a duplicate out of the list.
			kaisai3 = "";
		}

        // Old entries are cleared so that meetings from an earlier date cannot be selected.
        comboBox1.getItems().clear();
        ObservableList<String> list = FXCollections.observableArrayList();
        list = FXCollections.observableArrayList(kaisai1);
        // The list grows from one to three labels. Because a wrapped third label is already
        // cleared, kaisai3 is only kept when kaisai2 was also found.
        if (kaisai2!="") {
            list = FXCollections.observableArrayList(kaisai1,kaisai2);
        }
        if (kaisai3!="") {
            list = FXCollections.observableArrayList(kaisai1,kaisai2,kaisai3);
        }
        comboBox1.getItems().addAll(list);
        // The first meeting is preselected, so onButton2Clicked normally sees index 0 rather than
        // -1.
        comboBox1.getSelectionModel().select(0);
        return;
	}


	/**
	 * Refuses to run until onButton1Clicked has set year and something is selected. It stores
	 * input and input2, fills the labels and tableView1, and returns early with an alert when a
	 * page is missing or the entries are not final.
	 */
	@FXML
	public void onButton2Clicked(ActionEvent event) {

		// A selected index below 0 means comboBox1 is empty; year "" means onButton1Clicked never
		// succeeded.
		if((year.equals("")) || (comboBox1.getSelectionModel().getSelectedIndex() < 0)) {
			Alert alart = new Alert(AlertType.NONE, "開催日を選択して開催を取得して下さい", ButtonType.OK);
			alart.showAndWait();
		}else {

			// Keeps the last two digits of the year for the ten-digit race code.
			String year1 = year.substring(2);		//yearを2桁に
			String course1 = "";
			//開催コースを選択
			if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("札幌")) {
				// The ten venue names map to codes 01 to 10. These codes go into both input and
				// input2, so they must match what both sites expect.
				course1 = "01";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("函館")) {
				course1 = "02";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("福島")) {
				course1 = "03";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("新潟")) {
				course1 = "04";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("東京")) {
				course1 = "05";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("中山")) {
				course1 = "06";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("中京")) {
				course1 = "07";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("京都")) {
				course1 = "08";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("阪神")) {	//開催コースが阪神の処理
				course1 = "09";
			}else if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("小倉")) {
				course1 = "10";
			}else {
				// A label that names none of the ten venues stops here, before any URL is built.
				Alert alart = new Alert(AlertType.NONE, "開催を指定して下さい", ButtonType.OK);
				alart.showAndWait();
				return;
			}


			// For a label such as "2回東京8日", the text before "回" is "2", and the zero added next
			// makes it "02".
			String kaisai1 = comboBox1.getSelectionModel().getSelectedItem().toString().substring(0, comboBox1.getSelectionModel().getSelectedItem().toString().indexOf("回"));	//回数を入れてる
			kaisai1 = "0" + kaisai1;


			// Reads from index 4 to "日". With a two-character venue name, "2回東京8日" gives "8",
			// which the padding turns into "08".
			String day1 = comboBox1.getSelectionModel().getSelectedItem().toString().substring(4, comboBox1.getSelectionModel().getSelectedItem().toString().indexOf("日"));	//日にち
			if(day1.length() < 2) {
				day1 = "0" + day1;
			}

			// "11R" gives "11".
			String race1 = comboBox2.getSelectionModel().getSelectedItem().toString().substring(0, 2);	//何レースか



			// This value is kept in the field so that onButton3Clicked and onButton10Clicked can
			// reuse the same race without reading the combo boxes again.
			input = year1 + course1 + kaisai1 + day1 + race1;	//2桁年 + 開催競馬場 + 回(2桁) + 日(2桁) + レース(2桁)
			// onButton1Clicked removed the leading zero from day, so it is padded here. On a
			// second press day already has two digits and stays unchanged.
			if(day.length() < 2) {
				day = "0" + day;
			}
			// Built only for the site2 URL in onButton3Clicked.
			input2 = year + month + day + course1 + race1;


			// Entry (denma) page of site1 for the chosen race.
			String urlName1 = site1 + "/race/denma/" + input + "/";

			URL url ;
			String str1 = "";
			InputStreamReader ir;
			String inputLine;
			String address = "";

			try{
				url = new URL(urlName1);
				Object content = 	url.getContent();

				// The same fetch pattern as in onButton1Clicked: content that is not a stream, a
				// missing page or an I/O error each show an alert and end the handler.
				if(!(content instanceof InputStream)){
					 Alert alart = new Alert(AlertType.NONE, content.toString(), ButtonType.OK);
				     alart.showAndWait();
				     return;
				}


				// 文字コード UTF-8
				ir = new InputStreamReader((InputStream) content, "UTF-8");
				BufferedReader bf =    new BufferedReader(ir);


				// Line breaks are kept, as in the schedule download.
				while((inputLine = bf.readLine()) != null){
				    str1 = str1 + inputLine + "\n";
				}
				bf.close();
			}catch(FileNotFoundException ex){
				Alert alart = new Alert(AlertType.NONE, "正しくレース指定してください", ButtonType.OK);
				alart.showAndWait();
				return;
			}catch(IOException ex){
				Alert alart = new Alert(AlertType.NONE, ex.toString(), ButtonType.OK);
			    alart.showAndWait();
			    return;
			}

				// Either phrase marks a page shown before the final entries. The table is left as
				// it was.
				if((str1.contains("※特別登録馬名表は中央所属馬のみを対象としております")) || (str1.contains("全競馬場"))){	//出走馬確定前の処理
					Alert alart = new Alert(AlertType.NONE, "出走馬が確定していません", ButtonType.OK);
					alart.showAndWait();
					return;
				}


			//オッズ取得
			String urlName4 ;
			URL url2 ;
			InputStreamReader ir2 ;

			String str4 ="";	//オッズのページ
			int mae1;
			int mae2;
			String address2 = "";
			String address3 = "";
			String address4 = "";
			String inputLine4 ;




			// Odds page for the same race. A failure here also aborts, even though the entry page
			// was already read.
			urlName4 = site1 + "/odds/tfw/" + input + "/";
			try{

			    url2 = new URL(urlName4);
				Object content = 	url2.getContent();


				if(!(content instanceof InputStream)){
					 Alert alart = new Alert(AlertType.NONE, content.toString(), ButtonType.OK);
				     alart.showAndWait();
				     return;
				}

				// 文字コード UTF-8
				ir2 = new InputStreamReader((InputStream) content, "UTF-8");
				BufferedReader bf2 =    new BufferedReader(ir2);


				while((inputLine4 = bf2.readLine()) != null){
				    str4 = str4 + inputLine4 + "\n";
				}
				bf2.close();
			}catch(FileNotFoundException ex){
				Alert alart = new Alert(AlertType.NONE, "正しくレース指定してください", ButtonType.OK);
				alart.showAndWait();
				return;
			}catch(IOException ex){
				Alert alart = new Alert(AlertType.NONE, ex.toString(), ButtonType.OK);
			    alart.showAndWait();
			    return;
			}




			// If either marker is missing, indexOf returns -1 and substring throws an unchecked
			// exception that no catch here handles.
			str1 = str1.substring(str1.indexOf("<!--- RACE HEAD -->"), str1.indexOf("<!--- /CONTENTS -->"));

			//レース番号
			int p =str1.indexOf("<td id=\"raceNo\">");		//「スタートタグの文字列」を検索して、あれば位置を返す
			int q =str1.indexOf("</td>",p);		//pの位置から「エンドタグの文字列」を検索して、あれば位置を返す。なければ-1

			// The offset 16 is the exact length of the searched tag, so the text starts right
			// after it.
			address = str1.substring(p+16, q);
			label1.setText(address);
			label1.setBackground(new Background(new BackgroundFill(Color.BLUE, null, null)));
			label1.setVisible(true);

			//日付、レース番号
			p =str1.indexOf("<p id=\"raceTitDay\" class=\"fntSS\">");
			q =str1.indexOf("</p>",p);
			// The offset 33 is the length of the raceTitDay tag.
			address2 = str1.substring(p+33, q);
			// Removes the separator spans so the label reads as one line.
			address2 = address2.replace("<span>|</span>", "");
			label2.setText(address2);

			//レース名
			p =str1.indexOf("<h1 class=\"fntB\">");
			q =str1.indexOf("</h1>",p);
			// The offset 18 is one character past the 17-character h1 tag.
			address3 = str1.substring(p+18, q);
			label3.setText(address3);



			//距離、芝ダ、天気、馬場
			p =str1.indexOf("<p id=\"raceTitMeta\" class=\"fntSS gryB\">");
			// The offset 39 used below is the length of the raceTitMeta tag. The text up to "
			// <span>" holds the distance and the turf or dirt part.
			q =str1.indexOf(" <span>",p);

			// Weather and going are the next two alt attribute values. The offset 5 skips alt= and
			// its opening quote.
			int r =str1.indexOf("alt=",q);		//天気
			int s =str1.indexOf("\" />",r);

			int t =str1.indexOf("alt=",s);		//馬場
			int u =str1.indexOf("\" />",t);

			// An empty weather alt (r+5 == s) means neither value is published yet, so both show
			// "－". label4 later matches "：－" as good going.
			if(r+5 == s) {
				address4 = str1.substring(p+39, q) + "　天気：－　馬場：－";
			}else {
				address4 = str1.substring(p+39, q) + "　天気：" + str1.substring(r+5, s)+ "　馬場：" + str1.substring(t+5, u);
			}
			label4.setText(address4);


			//出馬表に載っているページのとき
			//各馬の枠、番号、名前、年齢などを取得

			ArrayList<String> array_s_a = new ArrayList<String> (); //枠
			// These are local lists; they hide the fields of the same names, so onButton2Clicked
			// never touches the fields used by onButton3Clicked and onButton6Clicked.
			ArrayList<String> array_s_b = new ArrayList<String> (); //馬番
			ArrayList<String> array_s_c = new ArrayList<String> (); //馬名
			ArrayList<String> array_s_d = new ArrayList<String> (); //性、年
			ArrayList<String> array_s_e = new ArrayList<String> (); //斤量
			ArrayList<String> array_s_f = new ArrayList<String> (); //騎手
			ArrayList<String> array_s_g = new ArrayList<String> (); //人気

			ArrayList<String> array_s_h = new ArrayList<String> (); //オッズ
			ArrayList<String> array_s_i = new ArrayList<String> (); //馬体重

			// From here on only the body after the contents marker is scanned, so header tags with
			// the same classes are not counted as horses.
			str1 = str1.substring(str1.indexOf("<!--- CONTENTS -->"));

			//馬の枠番と馬番と馬名
			for(int i = 0 ; i < str1.length() ; i++){

				// Each scan loop tests every index i and records a match only when the next
				// occurrence starts exactly at i. Each occurrence is therefore taken once, in page
				// order. When no match is left, p is -1 and never equals i.
				p = str1.indexOf("<td class=\"txC\"><span",i);
				q = str1.indexOf("</span>", p);

				if(i == p) {
					// Skips 34 characters from the start of the cell to reach the frame-number
					// text, which ends at "</span>".
					String d = str1.substring(p+34, q);
					array_s_a.add(d);
				}

			}

			for(int i = 0 ; i < str1.length() ; i++){

				p = str1.indexOf("<td class=\"txC fntB\">",i);
				q = str1.indexOf("</strong>", p);

				if(i == p) {
					// 29 is the 21-character cell tag plus the 8-character "<strong>", so this is
					// the horse number up to "</strong>".
					String d = str1.substring(p+29, q);
					array_s_b.add(d);
				}

			}

			for(int i = 0 ; i < str1.length() ; i++){

				// The name is read 47 characters past the link start, up to "</strong>". It is
				// taken from the first link after each fntN cell.
				p = str1.indexOf("<td class=\"fntN\">",i);
				mae1 = str1.indexOf("<a href=",p);
				q = str1.indexOf("</strong>", mae1);

				if(i == p) {
					String d = str1.substring(mae1+47, q);
					array_s_c.add(d);
				}

			}

			//取消馬に対応するために設けた。
			for(int i = 0 ; i < str1.length() ; i++){

				// Starts at the newline before the fntSS span. The 21-character skip covers the
				// newline, the 19-character "\n<span class=\"fntSS" pattern and two more
				// characters.
				mae1 = str1.indexOf("\n<span class=\"fntSS",i);
				mae2 = str1.indexOf("<a href=", mae1);

				if(i == mae1) {
					String d = str1.substring(mae1+21, mae2);
					// Scratched horses get the full text 競走除外 or 出走取消, which statusCell matches
					// exactly to paint them red.
					if(d.contains("除外")) {
						d = "競走除外";
					}else if(d.contains("取消")) {
						d = "出走取消";
					}
					array_s_d.add(d);
				}
			}


			//斤量
			for(int i = 0 ; i < str1.length() ; i++){

				// The weight carried is the second line of the first linked txC cell, from just
				// after "<br />" (6 characters) to "</td>".
				p = str1.indexOf("<td class=\"txC\"><a href",i);
				q = str1.indexOf("<br />",p);
				mae1 = str1.indexOf("</td>",q);

				if(i == p) {
					String d = str1.substring(q+6, mae1);
					array_s_e.add(d);
				}

			}


			//騎手
			for(int i = 0 ; i < str1.length() ; i++){

				// The same cell's link text, between "/\">" and "</a>", is the jockey name.
				p = str1.indexOf("<td class=\"txC\"><a href",i);
				mae1 = str1.indexOf("/\">",p);
				q = str1.indexOf("</a>",p);

				if(i == p) {
					String d = str1.substring(mae1+3, q);
					array_s_f.add(d);
				}

			}


			//馬体重取得
			for(int i = 0 ; i < str1.length() ; i++){
				// Each fntSS span anchors a row's body-weight cell. The text after "txC" plus six
				// characters and the line after "<br />" are joined into one string.
				p = str1.indexOf("<span class=\"fntSS",i);
				mae1 = str1.indexOf("txC",p+1);
				mae2 = str1.indexOf("<br />",mae1+1);
				q = str1.indexOf("</td>",mae2+1);

				if(i == p) {
					String d = str1.substring(mae1+6, mae2);
					String d2 = str1.substring(mae2+6, q);
					d = d + d2;
					array_s_i.add(d);
				}

			}


			//単勝、複勝のオッズが出ているとき
			if((str4.contains("オッズ情報の更新について")) && (str4.contains("単勝・複勝</h3>"))) {

				// Odds are used only when the update notice and the win/place heading are both
				// present; otherwise every horse gets placeholders in the else branch. The cut
				// ends at the bracket-quinella comment.
				str4 = str4.substring(str4.indexOf("単勝・複勝</h3>"), str4.indexOf("<!-- 枠連 -->"));

				//オッズを抽出
				for(int i = 0 ; i < str4.length() ; i++){

					// One row per "txL" cell. The win odds are the first "txR" value after it; the
					// offset 5 skips txR">.
					p = str4.indexOf("<td class=\"txL\">",i);		//単勝のオッズが先頭にくる
					mae1 = str4.indexOf("txR\">", p+1);
					q = str4.indexOf("</td>", mae1+1);

					if(i == p) {
						String d = str4.substring(mae1+5, q);
						// An odds value that is missing or shows "****" becomes the sentinel
						// 1000.0, so it can be parsed and ranks behind every real price.
						if((d.contains("****")) || (d.isEmpty())) {       //オッズが出ていない馬は1000.0として扱う
							d = "1000.0";
						}
						array_s_h.add(d);
					}
				}

				// The ranking assumes array_s_h has at least as many entries as array_s_a; a
				// shorter list throws IndexOutOfBoundsException in get.
				int array_len = array_s_a.size();       //頭数でarrayを作る
				int rank[] = new int[array_len];        //配列の宣言

				//オッズの低い順に人気を付ける
				for(int i = 0 ; i < array_len; i++) {
					rank[i] = 1;
					for(int r1 = 0 ; r1 < array_len ; r1++) {
						// Rank = 1 + the number of horses with strictly lower odds, so ties share
						// a rank. For odds 2.5, 4.0 and 2.5 the ranks are 1, 3 and 1.
						if(Double.parseDouble(array_s_h.get(i)) > Double.parseDouble(array_s_h.get(r1))) {		//自分よりオッズの低い馬の数だけ順位を下げる
							rank[i]++;
						}
					}
					// The rank is stored as text because Table1 columns hold strings.
					array_s_g.add(String.valueOf(rank[i]));
				}

				//オッズが出ていない馬は人気とオッズを伏せる
				for(int i = 0 ; i < array_len; i++) {
					// Sentinel rows get their masks back: odds "****" and rank "**". ninkiCell and
					// oddsCell leave both unstyled.
					if(array_s_h.get(i).contains("1000.0")) {
						array_s_h.set(i,"****");
						array_s_g.set(i, "**");
					}
				}
			}else {
				// Without an odds table every horse gets "**" and "****", so all nine lists still
				// line up with array_s_a.
				for(int i = 0 ; i < array_s_a.size() ; i++) {
					array_s_g.add("**");
					array_s_h.add("****");
				}
			}


			//処理できる表
			textArea.setText("");
			// The old items are cleared before the new list is built, so no earlier race's rows
			// stay on show.
			tableView1.setItems(null);	//テーブルと表示されてたデータをnullに

			ObservableList<Table1> list = FXCollections.observableArrayList();

			// Builds one Table1 row per frame entry. If any of the other eight lists is shorter,
			// get throws and the table stays empty.
			for(int i = 0 ; i < array_s_a.size() ; i++) {

				Table1 tbl = new Table1();

				//定義しておいたフィールドにセット
				tbl.setwakuCol(array_s_a.get(i));
				tbl.setumabanCol(array_s_b.get(i));
				tbl.setbameiCol(array_s_c.get(i));
				tbl.setsexCol(array_s_d.get(i));
				tbl.setweightCol(array_s_e.get(i));
				tbl.setjockeyCol(array_s_f.get(i));
				tbl.setninkiCol(array_s_g.get(i));
				tbl.setoddsCol(array_s_h.get(i));
				tbl.setbataiCol(array_s_i.get(i));

				//Listに追加
				list.add(tbl);
			}

			//list内のデータをテーブルに設定
			tableView1.setItems(list);

			//セルへの表示する文字列の設定（第引数の文字はTable1に設定した文字に合わせてください）
			wakuCol.setCellValueFactory(new PropertyValueFactory("wakuCol"));
			// PropertyValueFactory finds each property by name on Table1 through reflection, so
			// these strings must match Table1's accessors.
			umabanCol.setCellValueFactory(new PropertyValueFactory("umabanCol"));
			bameiCol.setCellValueFactory(new PropertyValueFactory("bameiCol"));
			sexCol.setCellValueFactory(new PropertyValueFactory("sexCol"));
			weightCol.setCellValueFactory(new PropertyValueFactory("weightCol"));
			jockeyCol.setCellValueFactory(new PropertyValueFactory("jockeyCol"));
			ninkiCol.setCellValueFactory(new PropertyValueFactory("ninkiCol"));
			oddsCol.setCellValueFactory(new PropertyValueFactory("oddsCol"));
			bataiCol.setCellValueFactory(new PropertyValueFactory("bataiCol"));

			// The factories are reinstalled on every press. Each new cell clears its style classes
			// in updateItem before adding one.
			wakuCol.setCellFactory( column -> {
				return wakuCell(column);
			});

			sexCol.setCellFactory( column -> {
				return statusCell(column);
			});


			ninkiCol.setCellFactory( column -> {
				return ninkiCell(column);
			});

			oddsCol.setCellFactory( column -> {
				return oddsCell(column);
			});

			// The entry table is shown and the graded table is hidden, even when tableView2 still
			// holds an earlier race.
			tableView1.setVisible(true);
			tableView2.setVisible(false);



		}
	}


// 出馬表を取得して各項目を評価し、予想結果を表示する
@FXML
public void onButton3Clicked(ActionEvent event) {

	// 新規テーブル2の配列を空の配列に設定する
		  array_s_a = new ArrayList<String>();
		  // The shared lists are recreated at each press, so rows from an earlier race never mix
		  // with this one. onButton6Clicked later reads the same instances.
		  array_s_b = new ArrayList<String>();
	      array_s_c = new ArrayList<String>();
	      array_s_d = new ArrayList<String>();
	      array_m_a = new ArrayList<String>();
	      array_m_b = new ArrayList<String>();
	      array_m_c = new ArrayList<String>();
	      array_m_d = new ArrayList<String>();
	      array_m_e = new ArrayList<String>();
	      array_m_f = new ArrayList<String>();
	   	  array_m_g = new ArrayList<String>();
	   	  array_m_h = new ArrayList<String>();
	   	  array_m_i = new ArrayList<String>();
	   	  array_m_j = new ArrayList<String>();
	   	  array_m_k = new ArrayList<String>();
	   	  array_m_l = new ArrayList<String>();
          array_m_m = new ArrayList<String>();
          array_m_n = new ArrayList<String>();

	//この部分はレース名を取得し、出馬表からhtmlをダウンロードし、そのHTMLをString型のHTML文字列に変換する
    String urlName1 = site1 + "/race/denma/" + input + "/";
    // Reuses input from onButton2Clicked; if that handler never ran, input is null and the URL
    // contains "null".
    String str1="";
    try {
      // URLの作成
      URL url = new URL(urlName1);
   	  // データの読み込み
   	  Object content = url.getContent();

   	  // From here on, every page fetch uses this pattern: a stream is read fully, anything else is
   	  // shown in an alert and the handler returns.
   	  if (content instanceof InputStream) {
        InputStream inStr=(InputStream)content;
        BufferedReader bf = new BufferedReader(new InputStreamReader(inStr,"UTF-8"));
        String line;
        while((line =bf.readLine())!= null) {
       	  str1 = str1+line+"\n";
        }
        bf.close();
      }else {
    	  Alert alart=new Alert(Alert.AlertType.NONE,content.toString(),ButtonType.OK);
    	  alart.showAndWait();
    	  return;
      }
    }catch(FileNotFoundException ex) {
   	  Alert alart=new Alert(Alert.AlertType.NONE,"正しくレース指定してください",ButtonType.OK);
   	  alart.showAndWait();
      return;
   	}catch(java.io.IOException ex) {
   	  Alert alart=new Alert(Alert.AlertType.NONE,ex.toString(),ButtonType.OK);
   	  alart.showAndWait();
      return;
    }
    //str1をparseする場合、頭から「RACE HEAD」、後ろは「CONTENTS」までを指定することで、その部分の
    //HTMLだけを取り出すことができる。
    //出走馬が確定している場合のみパース処理をする
    if(!str1.contains("※特別登録馬名表は中央所属馬のみを対象としております") && !str1.contains("全競馬場")) {
    // Runs only when neither "not final" phrase is present; otherwise the else at the end shows
    // the same alert as onButton2Clicked. A missing marker makes substring throw.
    str1 =  str1.substring(str1.indexOf("<!--- RACE HEAD -->"),str1.indexOf("<!--- /CONTENTS -->"));
	    //新たにテーブル1の配列を空の配列に設定する
	    ArrayList<ArrayList<String>> array_1 = new ArrayList<ArrayList<String>>();
	    
		//新馬戦・障害戦は予想の対象外とする
		int start=str1.indexOf("<h1 class=\"fntB\">");
        // Here start+17 is exactly past the h1 tag. The title is checked for newcomer and
        // jump-race words, which this scoring does not handle.
        int end=str1.indexOf("</h1>",start);
        String title=str1.substring(start+17,end);
        // These races stop the handler with an alert before any list is filled. array_s_a and the
        // other field lists stay empty, and onButton6Clicked then has no horses to score.
        if(title.contains("新馬") || title.contains("障害") || title.contains("ジャンプ")){
      	  Alert alart=new Alert(Alert.AlertType.NONE,"新馬戦・障害戦は予想できません",ButtonType.OK);
      	  alart.showAndWait();
          return;
        }

	    // 枠順をパース
	    for(int i=0; i<str1.length(); i++) {
	      // The same scan-from-every-index pattern as in onButton2Clicked. The offsets 34, 29 and
	      // 47 below match that handler's, so both read the same fields.
	      int startNo5=str1.indexOf("<td class=\"txC\"><span", i);
	      int endNo5=str1.indexOf("</span>", startNo5);
	      if(i==startNo5) {
		      // Every row adds one entry to each of array_s_a, array_s_b and array_s_c; later
		      // loops index these lists and array_1 by the same i.
		      String waku = str1.substring(startNo5+34,endNo5);
		      array_s_a.add(waku);
	      }
	    }

	    // 馬番をパース
	    for(int i=0; i<str1.length(); i++) {
	      int startNo6=str1.indexOf("<td class=\"txC fntB\">", i);
	      int endNo6=str1.indexOf("</strong>", startNo6);
	      if(i==startNo6) {
	    	  String umaban = str1.substring(startNo6+29,endNo6);
	    	  array_s_b.add(umaban);
	      }
	    }

	    // 馬名をパース
	    for(int i=0; i<str1.length(); i++) {
	      int startNo7=str1.indexOf("<td class=\"fntN\">", i);
	      int startNo8=str1.indexOf("<a href=",startNo7);
	      int endNo7=str1.indexOf("</strong>", startNo8);
	      if(i==startNo7) {
	    	  String bamei = str1.substring(startNo8+47,endNo7);
	    	  array_s_c.add(bamei);
	      }
	    }
	    
	    // 性のパース
	    for(int i=0; i<str1.length(); i++) {
	      // The pattern includes the "<br />" before the newline; 27 is its 26 characters plus one
	      // more. indexOf(...) > 0 needs the word to appear after the first character.
	      int startNo9=str1.indexOf("<br />\n<span class=\"fntSS", i);
	      int endNo8=str1.indexOf("<a href=",startNo9);
	      if(i==startNo9) {
	    	  String sex = str1.substring(startNo9+27,endNo8);
	    	  // Stores the short forms 除外 and 取消. Every later step compares array_s_d against
	    	  // exactly these two strings.
	    	  if(sex.indexOf("除外")>0) {
	    		  sex="除外";
	    	  }else if(sex.indexOf("取消")>0) {
	    		  sex="取消";
	    	  }
	    	  array_s_d.add(sex);
	      }
	    }


	    // 馬番、成績、コース・距離・馬場成績、持ち時計のパース
	    for(int i=0; i<str1.length(); i++) {
	      // Anchored on the horse-number cell, this chain walks forward through the following txC
	      // cells. It collects the overall record, the going record (third line of a cell), the
	      // course record, three distance records and three best times. The offsets of 17 and 20
	      // are one character past the 16-character txC tag and the 19-character noBdrR tag.
	      int startNo1=str1.indexOf("<td class=\"txC fntB\">", i);
	      int endNo1=str1.indexOf("</strong>", startNo1);
	      // Every later search starts from the previous position, so the fields of one row never
	      // come from the next row unless a cell is missing.
	      int startNo2=str1.indexOf("<td class=\"txC\"><a href", endNo1);
	      int startNo3=str1.indexOf("<td class=\"txC\">", startNo2+1);
	      int endNo2=str1.indexOf("<br />", startNo3);
	      int startNo4=str1.indexOf("<td class=\"txC\">", endNo2);
	      int endNo21=str1.indexOf("<br />", startNo4);
	      int endNo22=str1.indexOf("<br />", endNo21+1);
	      int endNo23=str1.indexOf("</td>", endNo22+1);
	      int startNo5=str1.indexOf("<td class=\"txC\">", startNo4+1);
	      int endNo3=str1.indexOf("<br />", startNo5);
	      int startNo6=str1.indexOf("<td class=\"txC\">", endNo3);
	      int startNo7=str1.indexOf("<td class=\"txC\">", startNo6+1);
	      int endNo4=str1.indexOf("<br />", startNo7);
	      int endNo5=str1.indexOf("<br />", endNo4+1);
	      int endNo6=str1.indexOf("</td>", endNo5+1);
	      int startNo8=str1.indexOf("<td class=\"noBdrR\">", endNo6);
	      int endNo7=str1.indexOf("<br />", startNo8);
	      int endNo8=str1.indexOf("<br />", endNo7+1);
	      int endNo9=str1.indexOf("</td>", endNo8+1);

	      // The cells are sliced only when this row's number cell starts exactly at i, so each
	      // horse yields one array_1a.
	      if(i==startNo1) {
	    	  String umaban = str1.substring(startNo1+29,endNo1);
	    	  // Lines after a "<br />" are read 7 characters past it, the 6-character tag plus the
	    	  // line break.
	    	  String seiseki = str1.substring(startNo3+17,endNo2);
	    	  // The going record is the third line of the cell that starts at startNo4, read from
	    	  // after its second "<br />" up to "</td>".
	    	  String baba_seiseki = str1.substring(endNo22+7,endNo23);
	    	  String course_seiseki = str1.substring(startNo5+17,endNo3);
	    	  String kyori_seiseki1 = str1.substring(startNo7+17,endNo4);
	    	  String kyori_seiseki2 = str1.substring(endNo4+7,endNo5);
	    	  String kyori_seiseki3 = str1.substring(endNo5+7,endNo6);
	    	  // The three best times come from the noBdrR cell, one per line.
	    	  String kyori_time1 = str1.substring(startNo8+20,endNo7);
	    	  String kyori_time2 = str1.substring(endNo7+7,endNo8);
	    	  String kyori_time3 = str1.substring(endNo8+7,endNo9);

          // Values that are links keep only the text between the first ">" and "</a>", so each
          // record is left as its dotted numbers.
          if(seiseki.contains("<a")) {
        	  seiseki=seiseki.substring(seiseki.indexOf(">")+1,seiseki.indexOf("</a>"));
          }
          if(baba_seiseki.contains("<a")) {
        	  baba_seiseki=baba_seiseki.substring(baba_seiseki.indexOf(">")+1,baba_seiseki.indexOf("</a>"));
          }
          if(course_seiseki.contains("<a")) {
        	  course_seiseki=course_seiseki.substring(course_seiseki.indexOf(">")+1,course_seiseki.indexOf("</a>"));
          }
          if(kyori_seiseki1.contains("<a")) {
        	  kyori_seiseki1=kyori_seiseki1.substring(kyori_seiseki1.indexOf(">")+1,kyori_seiseki1.indexOf("</a>"));
          }
          if(kyori_seiseki2.contains("<a")) {
        	  kyori_seiseki2=kyori_seiseki2.substring(kyori_seiseki2.indexOf(">")+1,kyori_seiseki2.indexOf("</a>"));
          }
          if(kyori_seiseki3.contains("<a")) {
        	  kyori_seiseki3=kyori_seiseki3.substring(kyori_seiseki3.indexOf(">")+1,kyori_seiseki3.indexOf("</a>"));
          }
          // Linked times are cut at "(" so that only the time text is kept.
          if(kyori_time1.contains("<a")) {
        	  kyori_time1=kyori_time1.substring(kyori_time1.indexOf(">")+1,kyori_time1.indexOf("("));
          }
          if(kyori_time2.contains("<a")) {
        	  kyori_time2=kyori_time2.substring(kyori_time2.indexOf(">")+1,kyori_time2.indexOf("("));
          }
          if(kyori_time3.contains("<a")) {
        	  kyori_time3=kyori_time3.substring(kyori_time3.indexOf(">")+1,kyori_time3.indexOf("("));
          }
          // Only the first time gets this: a time starting with "5" becomes "0.5…", so string
          // comparison puts it before times starting "1." (for example "0.59.8" sorts before
          // "1.08.5").
          if(kyori_time1.startsWith("5")) {
        	  kyori_time1="0."+kyori_time1;
          }

	      //テーブル1の配列を空の配列に設定する
	      ArrayList<String> array_1a = new ArrayList<String>();

	      // Index layout of each row: 0 number, 1 overall record, 2 course, 3–5 the three distance
	      // records, 6–8 the three best times, 9 going record.
	      array_1a.add(umaban);
	      array_1a.add(seiseki);
	      array_1a.add(course_seiseki);
	      array_1a.add(kyori_seiseki1);
	      array_1a.add(kyori_seiseki2);
	      array_1a.add(kyori_seiseki3);
	      array_1a.add(kyori_time1);
	      array_1a.add(kyori_time2);
	      array_1a.add(kyori_time3);
	      array_1a.add(baba_seiseki);
	      array_1.add(array_1a);
	      }
	    }

	    // 着外以外の成績を計算し、それを馬番ごとに分解してm_aに入れる
	    for(int i=0; i<array_1.size(); i++) {
	    	// A record has four dot-separated counts: wins, seconds, thirds and unplaced. Any part
	    	// that is not a plain integer makes parseInt throw.
	    	String seiseki = array_1.get(i).get(1);
	    	int startNo1 = 0;
		    int endNo1 = seiseki.indexOf(".");
		    int startNo2 = endNo1+1;
		    int endNo2 = seiseki.indexOf(".",startNo2);
		    int startNo3 = endNo2+1;
		    int endNo3 = seiseki.indexOf(".",startNo3);
		    int startNo4 = endNo3+1;
		    int endNo4 = seiseki.length();
		    // The fourth count runs to the end of the string, so the record must not end with a
		    // dot.
		    int icchaku =	Integer.parseInt(seiseki.substring(startNo1,endNo1));
		    int nichaku =  	Integer.parseInt(seiseki.substring(startNo2,endNo2));
		    int sanchaku = 	Integer.parseInt(seiseki.substring(startNo3,endNo3));
		    int chakugai = 	Integer.parseInt(seiseki.substring(startNo4,endNo4));

		    double bakenritsu;
		    if((icchaku + nichaku + sanchaku + chakugai)!=0) {
			    bakenritsu =  (double)(icchaku + nichaku +sanchaku)/(icchaku + nichaku +sanchaku + chakugai)*100;
		    }else {
			    bakenritsu = 0;
		    }
		    	// Scratched horses are forced to 0 so that they get no mark.
		    	if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
		    		bakenritsu = 0;
		    	}

		    String rank_baken = "";
		    // At 85% or more the mark is ◎, from 70% ◯, from 50% △; below 50% it is "", which
		    // every score step treats as 0.
		    if(bakenritsu >= 85) {
		    	rank_baken = "◎";
		    }else if(bakenritsu >= 70 && bakenritsu < 85) {
		    	rank_baken = "◯";
		    }else if(bakenritsu >= 50 && bakenritsu < 70) {
		    	rank_baken = "△";
		    }
		    array_m_a.add(rank_baken);
	    }

	    // 当該コース馬券率を計算し、それを馬番ごとに分解してm_bに入れる
	    for(int i=0; i<array_1.size(); i++) {
	    	// The same top-three-rate grading, taken from the course record at index 2.
	    	String course_seiseki = array_1.get(i).get(2);
	    	int startNo1 = 0;
		    int endNo1 = course_seiseki.indexOf(".");
		    int startNo2 = endNo1+1;
		    int endNo2 = course_seiseki.indexOf(".",startNo2);
		    int startNo3 = endNo2+1;
		    int endNo3 = course_seiseki.indexOf(".",startNo3);
		    int startNo4 = endNo3+1;
		    int endNo4 = course_seiseki.length();
		    int icchaku =	Integer.parseInt(course_seiseki.substring(startNo1,endNo1));
		    int nichaku =  	Integer.parseInt(course_seiseki.substring(startNo2,endNo2));
		    int sanchaku = 	Integer.parseInt(course_seiseki.substring(startNo3,endNo3));
		    int chakugai = 	Integer.parseInt(course_seiseki.substring(startNo4,endNo4));

		    double course_bakenritsu;
		    if((icchaku + nichaku + sanchaku + chakugai)!=0) {
			    course_bakenritsu =  (double)(icchaku + nichaku +sanchaku)/(icchaku + nichaku +sanchaku + chakugai)*100;
		    }else {
			    course_bakenritsu = 0;
		    }
		    if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		course_bakenritsu = 0;
	    	}

		    String rank_course = "";
		    if(course_bakenritsu >= 85) {
		    	rank_course = "◎";
		    }else if(course_bakenritsu >= 70 && course_bakenritsu < 85) {
		    	rank_course = "◯";
		    }else if(course_bakenritsu >= 50 && course_bakenritsu < 70) {
		    	rank_course = "△";
		    }
		    array_m_b.add(rank_course);
	    }

	    // 当該馬場馬券率を計算し、それを馬番ごとに分解してm_mに入れる
	    String rank_baba = "";
	    // The going record at index 9 goes through the same steps; the else resets rank_baba
	    // because it is declared outside the loop.
	    for(int i=0; i<array_1.size(); i++) {
	    	String baba_seiseki = array_1.get(i).get(9);
	    	int startNo1 = 0;
		    int endNo1 = baba_seiseki.indexOf(".");
		    int startNo2 = endNo1+1;
		    int endNo2 = baba_seiseki.indexOf(".",startNo2);
		    int startNo3 = endNo2+1;
		    int endNo3 = baba_seiseki.indexOf(".",startNo3);
		    int startNo4 = endNo3+1;
		    int endNo4 = baba_seiseki.length();
		    int icchaku =	Integer.parseInt(baba_seiseki.substring(startNo1,endNo1));
		    int nichaku =  	Integer.parseInt(baba_seiseki.substring(startNo2,endNo2));
		    int sanchaku = 	Integer.parseInt(baba_seiseki.substring(startNo3,endNo3));
		    int chakugai = 	Integer.parseInt(baba_seiseki.substring(startNo4,endNo4));

		    double baba_bakenritsu = 0;
		    if((icchaku + nichaku + sanchaku + chakugai)!=0) {
			    baba_bakenritsu =  (double)(icchaku + nichaku +sanchaku)/(icchaku + nichaku +sanchaku + chakugai)*100;
		    }else {
			    baba_bakenritsu = 0;
		    }
		    if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		baba_bakenritsu = 0;
	    	}

		    // The same 85/70/50 cut-offs as the other rate grades.
		    if(baba_bakenritsu >= 85) {
		    	rank_baba = "◎";
		    }else if(baba_bakenritsu >= 70 && baba_bakenritsu < 85) {
		    	rank_baba = "◯";
		    }else if(baba_bakenritsu >= 50 && baba_bakenritsu < 70) {
		    	rank_baba = "△";
		    }else {
		    	rank_baba = "";
		    }
		    array_m_m.add(rank_baba);
	    }

	    // 当該距離馬券率を計算し、それを馬番ごとに分解してm_cに入れる
	    int startNo = str1.indexOf("<p id=\"raceTitMeta\" class=\"fntSS gryB\">");
	    // distance is the header text up to " <span>" (offset 39 as in onButton2Clicked). It is
	    // compared by suffix with the three column labels read next.
	    int endNo = str1.indexOf(" <span>",startNo);
	    String distance = str1.substring(startNo+39,endNo);
	    int start1=str1.indexOf("<!--- CONTENTS -->");
	    // The three distance-column labels sit in the header cell after the one that starts "GI",
	    // separated by "<br />".
	    int start2=str1.indexOf("<th class=\"txC\">GI",start1);
	    int start3=str1.indexOf("<th class=\"txC\">",start2+1);
	    int end1=str1.indexOf("<br />",start3);
	    int end2=str1.indexOf("<br />",end1+1);
	    int end3=str1.indexOf("</th>",end2+1);
	    // The labels are read one character past each tag, as in the row cells. They fix which of
	    // the three record columns counts as this race's distance.
	    String distance1=str1.substring(start3+17,end1);
	    String distance2=str1.substring(end1+7,end2);
	    String distance3=str1.substring(end2+7,end3);
	    for(int i=0; i<array_1.size(); i++) {
	    	String kyori_seiseki2;
	    	// The labels are tried in the order middle, first, third; when none matches, the
	    	// middle column (index 4) is used.
	    	if(distance.endsWith(distance2)) {
	    		kyori_seiseki2 = array_1.get(i).get(4);
	    	}else if(distance.endsWith(distance1)) {
	    		kyori_seiseki2 = array_1.get(i).get(3);
	    	}else if(distance.endsWith(distance3)) {
	    		kyori_seiseki2 = array_1.get(i).get(5);
	    	}else {
	    		kyori_seiseki2 = array_1.get(i).get(4);
	    	}

	    	int startNo1 = 0;
		    int endNo1 = kyori_seiseki2.indexOf(".");
		    int startNo2 = endNo1+1;
		    int endNo2 = kyori_seiseki2.indexOf(".",startNo2);
		    int startNo3 = endNo2+1;
		    int endNo3 = kyori_seiseki2.indexOf(".",startNo3);
		    int startNo4 = endNo3+1;
		    int endNo4 = kyori_seiseki2.length();
		    int icchaku =	Integer.parseInt(kyori_seiseki2.substring(startNo1,endNo1));
		    int nichaku =  	Integer.parseInt(kyori_seiseki2.substring(startNo2,endNo2));
		    int sanchaku = 	Integer.parseInt(kyori_seiseki2.substring(startNo3,endNo3));
		    int chakugai = 	Integer.parseInt(kyori_seiseki2.substring(startNo4,endNo4));

		    double kyori_bakenritsu;
		    if((icchaku + nichaku + sanchaku + chakugai)!=0) {
			    kyori_bakenritsu =  (double)(icchaku + nichaku +sanchaku)/(icchaku + nichaku +sanchaku + chakugai)*100;
		    }else {
			    kyori_bakenritsu = 0;
		    }
		    if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		kyori_bakenritsu = 0;
	    	}

		    String rank_kyori = "";
		    if(kyori_bakenritsu >= 85) {
		    	rank_kyori = "◎";
		    }else if(kyori_bakenritsu >= 70 && kyori_bakenritsu < 85) {
		    	rank_kyori = "◯";
		    }else if(kyori_bakenritsu >= 50 && kyori_bakenritsu < 70) {
		    	rank_kyori = "△";
		    }
		    array_m_c.add(rank_kyori);
	    }

	    // 他距離馬券率を計算し、それを馬番ごとに分解してm_dに入れる
	    for(int i=0; i<array_1.size(); i++) {
	    	// Grades the two columns that do not match this race's distance. Each top-three rate
	    	// is halved and the two are added, so the mark reflects their mean.
	    	String kyori_seiseki1,kyori_seiseki3;
	    	if(distance.endsWith(distance2)) {
	    		kyori_seiseki1 = array_1.get(i).get(3);
	    		kyori_seiseki3 = array_1.get(i).get(5);
	    	}else if(distance.endsWith(distance1)) {
	    		kyori_seiseki1 = array_1.get(i).get(4);
	    		kyori_seiseki3 = array_1.get(i).get(5);
	    	}else if(distance.endsWith(distance3)) {
	    		kyori_seiseki1 = array_1.get(i).get(3);
	    		kyori_seiseki3 = array_1.get(i).get(4);
	    	}else {
	    		kyori_seiseki1 = array_1.get(i).get(3);
	    		kyori_seiseki3 = array_1.get(i).get(5);
	    	}
	    	int startNo1 = 0;
		    int endNo1 = kyori_seiseki1.indexOf(".");
		    int startNo2 = endNo1+1;
		    int endNo2 = kyori_seiseki1.indexOf(".",startNo2);
		    int startNo3 = endNo2+1;
		    int endNo3 = kyori_seiseki1.indexOf(".",startNo3);
		    int startNo4 = endNo3+1;
		    int endNo4 = kyori_seiseki1.length();
		    int icchaku =	Integer.parseInt(kyori_seiseki1.substring(startNo1,endNo1));
		    int nichaku =  	Integer.parseInt(kyori_seiseki1.substring(startNo2,endNo2));
		    int sanchaku = 	Integer.parseInt(kyori_seiseki1.substring(startNo3,endNo3));
		    int chakugai = 	Integer.parseInt(kyori_seiseki1.substring(startNo4,endNo4));

		    double kyori_bakenritsu1;
		    if((icchaku + nichaku + sanchaku + chakugai)!=0) {
			    // For 80% and 60%, the two halves are 40 and 30, the sum is 70 and the mark is ◯.
			    kyori_bakenritsu1 =  (double)(icchaku + nichaku +sanchaku)/(icchaku + nichaku +sanchaku + chakugai)*100/2;
		    }else {
			    kyori_bakenritsu1 = 0;
		    }
		    if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		kyori_bakenritsu1 = 0;
	    	}

	    	int startNo11 = 0;
		    int endNo11 = kyori_seiseki3.indexOf(".");
		    int startNo21 = endNo11+1;
		    int endNo21 = kyori_seiseki3.indexOf(".",startNo21);
		    int startNo31 = endNo21+1;
		    int endNo31 = kyori_seiseki3.indexOf(".",startNo31);
		    int startNo41 = endNo31+1;
		    int endNo41 = kyori_seiseki3.length();
		    int icchaku1 =	Integer.parseInt(kyori_seiseki3.substring(startNo11,endNo11));
		    int nichaku1 =  Integer.parseInt(kyori_seiseki3.substring(startNo21,endNo21));
		    int sanchaku1 = Integer.parseInt(kyori_seiseki3.substring(startNo31,endNo31));
		    int chakugai1 = Integer.parseInt(kyori_seiseki3.substring(startNo41,endNo41));

		    double kyori_bakenritsu2;
		    if((icchaku1 + nichaku1 + sanchaku1 + chakugai1)!=0) {
			    kyori_bakenritsu2 =  (double)(icchaku1 + nichaku1 +sanchaku1)/(icchaku1 + nichaku1 +sanchaku1 + chakugai1)*100/2;
		    }else {
			    kyori_bakenritsu2 = 0;
		    }
		    if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		kyori_bakenritsu2 = 0;
	    	}

		    // The 85/70/50 cut-offs apply to the average of the two halved rates, not to either
		    // column alone.
		    double kyori_bakenritsu3 = kyori_bakenritsu1+kyori_bakenritsu2;
		    String rank_kyori1 = "";
		    if(kyori_bakenritsu3 >= 85) {
		    	rank_kyori1 = "◎";
		    }else if(kyori_bakenritsu3 >= 70 && kyori_bakenritsu3 < 85) {
		    	rank_kyori1 = "◯";
		    }else if(kyori_bakenritsu3 >= 50 && kyori_bakenritsu3 < 70) {
		    	rank_kyori1 = "△";
		    }

		    array_m_d.add(rank_kyori1);
	    }

	    // タイムボードの順位を計算し、それを馬番ごとに分解してm_eに入れる
	    int[] order = new int[array_1.size()];
	    // Time rank for this race's distance uses the matching best-time column: index 7 for the
	    // middle label, 6 for the first and 8 for the third, with 7 as the default.
	    for(int i=0; i<array_1.size(); i++) {
	    	order[i] = 1;
	    	if(distance.endsWith(distance2)) {
	    		// A horse with no time ("－") or a scratched horse takes the last place, equal to
	    		// the field size.
	    		if(array_1.get(i).get(7).equals("－") || array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			order[i] = array_1.size();
	    		}else {
	    			for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(7).equals("－")) {
			    		  }else {
				    		  // Times are compared as strings; the position is 1 + the number of
				    		  // strictly faster times. The full-width "－" sorts above ASCII
				    		  // digits, so horses with no time never push others down.
				    		  if(array_1.get(j).get(7).compareTo(array_1.get(i).get(7)) < 0) {
				    			  order[i] = order[i]+1;
				    		  }
			    		  }
			    	  }
	    		}
	    	  }else if(distance.endsWith(distance1)) {
	    		  if(array_1.get(i).get(6).equals("－") || array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order[i] = array_1.size();
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(6).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(6).compareTo(array_1.get(i).get(6)) < 0) {
				    			  order[i] = order[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }
	    	  }else if(distance.endsWith(distance3)) {
	    		  if(array_1.get(i).get(8).equals("－") || array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order[i] = array_1.size();
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(8).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(8).compareTo(array_1.get(i).get(8)) < 0) {
				    			  order[i] = order[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }
	    	  }else {
	    		  if(array_1.get(i).get(7).equals("－") || array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order[i] =  array_1.size();
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(7).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(7).compareTo(array_1.get(i).get(7)) < 0) {
				    			  order[i] = order[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }
	    	  }

		    String rank_time = "";
		    // The top two places get ◎, places 3–4 ◯ and 5–7 △; later places stay blank.
		    if(order[i] <= 2) {
		    	rank_time = "◎";
		    }else if(order[i] > 2 && order[i] <= 4) {
		    	rank_time = "◯";
		    }else if(order[i] > 4 && order[i] <= 7) {
		    	rank_time = "△";
		    }
		    array_m_e.add(rank_time);
	    }

	    // 他距離の持ち時計順位を計算し、それを馬番ごとに分解してm_fに入れる
	    int[] order1 = new int[array_1.size()];
	    // Ranks the two best-time columns that do not match this race's distance: order1 and
	    // order2, averaged into order3.
	    int[] order2 = new int[array_1.size()];
	    double[] order3 = new double[array_1.size()];
	    // Each branch pairs the two other columns: middle label → 6 and 8, first → 7 and 8, third
	    // → 6 and 7, default → 6 and 8.
	    for(int i=0; i<array_1.size(); i++) {
	    	order1[i] = 1;
	    	order2[i] = 1;

	    	if(distance.endsWith(distance2)) {
	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order1[i] = array_1.size();
	    		  }else if(array_1.get(i).get(6).equals("－")){
			    	  // A missing time takes a middle place: with 16 runners, 16/2+2 = 10. A
			    	  // scratched horse takes last place.
			    	  order1[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(6).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(6).compareTo(array_1.get(i).get(6)) < 0) {
				    			  order1[i] = order1[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }

	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order2[i] = array_1.size();
	    		  }else if(array_1.get(i).get(8).equals("－")){
			    	  order2[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(8).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(8).compareTo(array_1.get(i).get(8)) < 0) {
				    			  order2[i] = order2[i]+1;
				    		  }
			    		  }
				      }
			      }
	    	  }else if(distance.endsWith(distance1)) {
	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order1[i] = array_1.size();
	    		  }else if(array_1.get(i).get(7).equals("－")){
			    	  order1[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(7).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(7).compareTo(array_1.get(i).get(7)) < 0) {
				    			  order1[i] = order1[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }

	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order2[i] = array_1.size();
	    		  }else if(array_1.get(i).get(8).equals("－")){
			    	  order2[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(8).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(8).compareTo(array_1.get(i).get(8)) < 0) {
				    			  order2[i] = order2[i]+1;
				    		  }
			    		  }
				      }
			      }
	    	  }else if(distance.endsWith(distance3)) {
	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order1[i] = array_1.size();
	    		  }else if(array_1.get(i).get(6).equals("－")){
			    	  order1[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(6).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(6).compareTo(array_1.get(i).get(6)) < 0) {
				    			  order1[i] = order1[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }

	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order2[i] = array_1.size();
	    		  }else if(array_1.get(i).get(7).equals("－")){
			    	  order2[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(7).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(7).compareTo(array_1.get(i).get(7)) < 0) {
				    			  order2[i] = order2[i]+1;
				    		  }
			    		  }
				      }
			      }
	    	  }else {
	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order1[i] = array_1.size();
	    		  }else if(array_1.get(i).get(6).equals("－")){
			    	  order1[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(6).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(6).compareTo(array_1.get(i).get(6)) < 0) {
				    			  order1[i] = order1[i]+1;
				    		  }
			    		  }
			    	  }
	    		  }

	    		  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			  order2[i] = array_1.size();
	    		  }else if(array_1.get(i).get(8).equals("－")){
			    	  order2[i] = array_1.size()/2+2;
	    		  }else {
			    	  for(int j=0; j<array_1.size(); j++) {
			    		  if(array_1.get(i).get(8).equals("－")) {
			    		  }else {
				    		  if(array_1.get(j).get(8).compareTo(array_1.get(i).get(8)) < 0) {
				    			  order2[i] = order2[i]+1;
				    		  }
			    		  }
				      }
			      }
	    	  }

		    // The two places are averaged as a double. Places 3 and 10 give 6.5, which earns △
		    // under the same ≤2 / ≤4 / ≤7 cut-offs.
		    order3[i] = (order1[i]+order2[i])/2.0;

		    String rank_time1 = "";
		    if(order3[i] <= 2) {
		    	rank_time1 = "◎";
		    }else if(order3[i] > 2 && order3[i] <= 4) {
		    	rank_time1 = "◯";
		    }else if(order3[i] > 4 && order3[i] <= 7) {
		    	rank_time1 = "△";
		    }
		    array_m_f.add(rank_time1);
	    }

	    //もう一度新しくURLを指定して出馬表からHTMLファイルをダウンロードする
	    String urlName2 = site1 + "/race/denma/" + input + "/?page=2";

	    // Page 2 of the entry page holds the last five runs of each horse.
	    String str2="";
        try {
          // URLの作成
          URL url = new URL(urlName2);
       	  // データの読み込み
       	  Object content = url.getContent();

       	  if (content instanceof InputStream) {
            InputStream inStr=(InputStream)content;
            BufferedReader bf = new BufferedReader(new InputStreamReader(inStr,"UTF-8"));
            String line;
            while((line =bf.readLine())!= null) {
           	  str2 = str2+line+"\n";
            }
            bf.close();
          }else {
        	  Alert alart=new Alert(Alert.AlertType.NONE,content.toString(),ButtonType.OK);
        	  alart.showAndWait();
        	  return;
          }

        }catch(FileNotFoundException ex) {
       	  Alert alart=new Alert(Alert.AlertType.NONE,"正しくレース指定してください",ButtonType.OK);
       	  alart.showAndWait();
          return;
       	}catch(java.io.IOException ex) {
       	  Alert alart=new Alert(Alert.AlertType.NONE,ex.toString(),ButtonType.OK);
       	  alart.showAndWait();
          return;
        }
        //str2をparseする場合、頭から「RACE HEAD」、後ろは「CONTENTS」までを指定することで、その部分の
        //HTMLだけを取り出すことができる。
	    str2 =  str2.substring(str2.indexOf("<!--- RACE HEAD -->"),str2.indexOf("<!--- /CONTENTS -->"));
        //新たに前5走の配列を空の配列に設定する
	    ArrayList<ArrayList<String>> array_2 = new ArrayList<ArrayList<String>>();

	    // Each row is anchored on the horse-number cell. The five cells after the linked cell are
	    // read in page order into mae5 through mae1.
	    for(int i=0; i<str2.length(); i++) {
	    	  int startNo1=str2.indexOf("<td class=\"txC fntB\">", i);
		      int endNo1=str2.indexOf("</strong>", startNo1);
		      // Each later cell search starts where the previous one ended, so the five run cells
		      // are consecutive.
		      int startNo2=str2.indexOf("<td class=\"txC\"><a href", endNo1);
		      int startNo3=str2.indexOf("<td", startNo2+1);
		      int endNo2=str2.indexOf("</td>", startNo3);
		      int startNo4=str2.indexOf("<td", endNo2);
		      int endNo3=str2.indexOf("</td>", startNo4);
		      int startNo5=str2.indexOf("<td", endNo3);
		      int endNo4=str2.indexOf("</td>", startNo5);
		      int startNo6=str2.indexOf("<td", endNo4);
		      int endNo5=str2.indexOf("</td>", startNo6);
		      int startNo7=str2.indexOf("<td", endNo5);
		      int endNo6=str2.indexOf("</td>", startNo7);

		      if(i==startNo1) {
		    	  String umaban = str2.substring(startNo1+29,endNo1);
		    	  // The 4 skips "<td " and keeps the cell's attributes, so the checks below can
		    	  // look for the class markers "red" and "denmaCk".
		    	  String mae5 = str2.substring(startNo3+4,endNo2);
		    	  // An empty cell, or one containing "red", is stored as "－" and counts as a
		    	  // missing run in the averages.
		    	  if(mae5.equals("")) {
		    		  mae5 ="－";
		    	  }else if(mae5.indexOf("red")!=-1){
		    		  mae5="－";
		    	  }else {
		    		  // A run becomes "distance/time/popularity/place". The distance text runs
		    		  // from ") " to the first "<br />".
		    		  String mae5_kyori = mae5.substring(mae5.indexOf(") ")+2,mae5.indexOf("<br />"));
		    		  // The offset 15 covers "<br />\n<strong>" exactly; the time runs to the next
		    		  // "</strong>".
		    		  String mae5_time = mae5.substring(mae5.indexOf("<br />\n<strong>")+15,mae5.indexOf("</strong>",mae5.indexOf("<br />\n<strong>")+1));
		    		  // Popularity is the text between the first "(" and ")" after "]".
		    		  String mae5_ninki = mae5.substring(mae5.indexOf("(",mae5.indexOf("]"))+1,mae5.indexOf(")",mae5.indexOf("]")));
		    		  String mae5_chaku = mae5.substring(mae5.indexOf("denmaCk")+11,mae5.indexOf("\"><a"));
		    		  // The slashes added here are the separators the next loop splits on.
		    		  mae5 = mae5_kyori+"/"+mae5_time+"/"+mae5_ninki+"/"+mae5_chaku;
		    	  }
		    	  String mae4 = str2.substring(startNo4+4,endNo3);
		    	  if(mae4.equals("")) {
		    		  mae4 ="－";
		    	  }else if(mae4.indexOf("red")!=-1){
		    		  mae4="－";
		    	  }else {
		    		  String mae4_kyori = mae4.substring(mae4.indexOf(") ")+2,mae4.indexOf("<br />"));
		    		  String mae4_time = mae4.substring(mae4.indexOf("<br />\n<strong>")+15,mae4.indexOf("</strong>",mae4.indexOf("<br />\n<strong>")+1));
		    		  String mae4_ninki = mae4.substring(mae4.indexOf("(",mae4.indexOf("]"))+1,mae4.indexOf(")",mae4.indexOf("]")));
		    		  String mae4_chaku = mae4.substring(mae4.indexOf("denmaCk")+11,mae4.indexOf("\"><a"));
		    		  mae4 = mae4_kyori+"/"+mae4_time+"/"+mae4_ninki+"/"+mae4_chaku;
		    	  }
		    	  String mae3 = str2.substring(startNo5+4,endNo4);
		    	  if(mae3.equals("")) {
		    		  mae3 ="－";
		    	  }else if(mae3.indexOf("red")!=-1){
		    		  mae3="－";
		    	  }else {
		    		  String mae3_kyori = mae3.substring(mae3.indexOf(") ")+2,mae3.indexOf("<br />"));
		    		  String mae3_time = mae3.substring(mae3.indexOf("<br />\n<strong>")+15,mae3.indexOf("</strong>",mae3.indexOf("<br />\n<strong>")+1));
		    		  String mae3_ninki = mae3.substring(mae3.indexOf("(",mae3.indexOf("]"))+1,mae3.indexOf(")",mae3.indexOf("]")));
		    		  String mae3_chaku = mae3.substring(mae3.indexOf("denmaCk")+11,mae3.indexOf("\"><a"));
		    		  mae3 = mae3_kyori+"/"+mae3_time+"/"+mae3_ninki+"/"+mae3_chaku;
		    	  }
		    	  String mae2 = str2.substring(startNo6+4,endNo5);
		    	  if(mae2.equals("")) {
		    		  mae2 ="－";
		    	  }else if(mae2.indexOf("red")!=-1){
		    		  mae2="－";
		    	  }else {
		    		  String mae2_kyori = mae2.substring(mae2.indexOf(") ")+2,mae2.indexOf("<br />"));
		    		  String mae2_time = mae2.substring(mae2.indexOf("<br />\n<strong>")+15,mae2.indexOf("</strong>",mae2.indexOf("<br />\n<strong>")+1));
		    		  String mae2_ninki = mae2.substring(mae2.indexOf("(",mae2.indexOf("]"))+1,mae2.indexOf(")",mae2.indexOf("]")));
		    		  String mae2_chaku = mae2.substring(mae2.indexOf("denmaCk")+11,mae2.indexOf("\"><a"));
		    		  mae2 = mae2_kyori+"/"+mae2_time+"/"+mae2_ninki+"/"+mae2_chaku;
		    	  }
		    	  String mae1 = str2.substring(startNo7+4,endNo6);
		    	  if(mae1.equals("")) {
		    		  mae1 ="－";
		    	  }else if(mae1.indexOf("red")!=-1){
		    		  mae1="－";
		    	  }else {
		    		  String mae1_kyori = mae1.substring(mae1.indexOf(") ")+2,mae1.indexOf("<br />"));
		    		  String mae1_time = mae1.substring(mae1.indexOf("<br />\n<strong>")+15,mae1.indexOf("</strong>",mae1.indexOf("<br />\n<strong>")+1));
		    		  String mae1_ninki = mae1.substring(mae1.indexOf("(",mae1.indexOf("]"))+1,mae1.indexOf(")",mae1.indexOf("]")));
		    		  String mae1_chaku = mae1.substring(mae1.indexOf("denmaCk")+11,mae1.indexOf("\"><a"));
		    		  mae1 = mae1_kyori+"/"+mae1_time+"/"+mae1_ninki+"/"+mae1_chaku;
		    	  }

		        //前5走の配列を空の配列に設定する
		        ArrayList<String> array_2a = new ArrayList<String>();

		        // Index layout of each row: 0 number, then the five runs in page order.
		        array_2a .add(umaban);
		        array_2a .add(mae5);
		        array_2a .add(mae4);
		        array_2a .add(mae3);
		        array_2a .add(mae2);
		        array_2a .add(mae1);

		        array_2.add(array_2a );
		      }
	    }

	    for(int i=0; i<array_2.size(); i++) {
	    	// Each run gives a popularity and a place. A missing run gives 99 for both, so the
	    	// averages below can count and remove missing runs.
	    	String str_mae5 =array_2.get(i).get(1);
	    	int mae5_ninki,mae5_chaku;
	    	if(str_mae5.equals("－")) {
	    		mae5_ninki = 99;
	    		mae5_chaku = 99;
	    	}else {
	    		// Popularity is the text after the second "/" up to "人"; the place starts two
	    		// characters after "人".
	    		mae5_ninki = Integer.parseInt(str_mae5.substring(str_mae5.indexOf("/",str_mae5.indexOf("/")+1)+1,str_mae5.indexOf("人")));
	    		mae5_chaku = Integer.parseInt(str_mae5.substring(str_mae5.indexOf("人")+2));
	    	}

	    	String str_mae4 =array_2.get(i).get(2);
	    	int mae4_ninki,mae4_chaku;
	    	if(str_mae4.equals("－")) {
	    		mae4_ninki = 99;
	    		mae4_chaku = 99;
	    	}else {
	    		mae4_ninki = Integer.parseInt(str_mae4.substring(str_mae4.indexOf("/",str_mae4.indexOf("/")+1)+1,str_mae4.indexOf("人")));
	    		mae4_chaku = Integer.parseInt(str_mae4.substring(str_mae4.indexOf("人")+2));
	    	}

	    	String str_mae3 =array_2.get(i).get(3);
	    	int mae3_ninki,mae3_chaku;
	    	if(str_mae3.equals("－")) {
	    		mae3_ninki = 99;
	    		mae3_chaku = 99;
	    	}else {
	    		mae3_ninki = Integer.parseInt(str_mae3.substring(str_mae3.indexOf("/",str_mae3.indexOf("/")+1)+1,str_mae3.indexOf("人")));
	    		mae3_chaku = Integer.parseInt(str_mae3.substring(str_mae3.indexOf("人")+2));
	    	}

	    	String str_mae2 =array_2.get(i).get(4);
	    	int mae2_ninki,mae2_chaku;
	    	if(str_mae2.equals("－")) {
	    		mae2_ninki = 99;
	    		mae2_chaku = 99;
	    	}else {
	    		mae2_ninki = Integer.parseInt(str_mae2.substring(str_mae2.indexOf("/",str_mae2.indexOf("/")+1)+1,str_mae2.indexOf("人")));
	    		mae2_chaku = Integer.parseInt(str_mae2.substring(str_mae2.indexOf("人")+2));
	    	}

	    	String str_mae1 =array_2.get(i).get(5);
	    	int mae1_ninki,mae1_chaku;
	    	if(str_mae1.equals("－")) {
	    		mae1_ninki = 99;
	    		mae1_chaku = 99;
	    	}else {
	    		mae1_ninki = Integer.parseInt(str_mae1.substring(str_mae1.indexOf("/",str_mae1.indexOf("/")+1)+1,str_mae1.indexOf("人")));
	    		mae1_chaku = Integer.parseInt(str_mae1.substring(str_mae1.indexOf("人")+2));
	    	}

	    	double ninki_ave;
	    	// Because each real value is far below 99, ninki/99 counts the missing runs and
	    	// ninki%99 is the sum of the real ones. This holds while the real popularities total
	    	// under 99.
	    	int ninki = mae5_ninki+mae4_ninki+mae3_ninki+mae2_ninki+mae1_ninki;
	    	// For 3, 5, missing, 2, missing the total is 208: 208/99 = 2 missing runs, 208%99 =
	    	// 10, average 10/3 ≈ 3.33, mark ◯. Five missing runs give 99.
	    	if(ninki/99 != 5) {
		    	ninki_ave = (double)(ninki%99)/(5-ninki/99);
	    	}else {
	    		ninki_ave = 99;
	    	}
	    	// A scratched horse gets 99, which is above every cut-off.
	    	if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		ninki_ave = 99;
	    	}

	    	double chaku_ave;
	    	int chaku = mae5_chaku+mae4_chaku+mae3_chaku+mae2_chaku+mae1_chaku;
	    	// Average place uses the same remainder split as popularity.
	    	if(chaku/99 != 5) {
	    		chaku_ave = (double)(chaku%99)/(5-chaku/99);
	    	}else {
	    		chaku_ave = 99;
	    	}
	    	if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		chaku_ave = 99;
	    	}



	    	String rank_ninki = "";
		    // An average of 2 or less gets ◎, up to 4 ◯, up to 7 △; the 99 for no data gets no
		    // mark.
		    if(ninki_ave <= 2) {
		    	rank_ninki = "◎";
		    }else if(ninki_ave > 2 && ninki_ave <= 4) {
		    	rank_ninki = "◯";
		    }else if(ninki_ave > 4 && ninki_ave <= 7) {
		    	rank_ninki = "△";
		    }

		    String rank_chaku = "";
		    if(chaku_ave <= 2) {
		    	rank_chaku = "◎";
		    }else if(chaku_ave > 2 && chaku_ave <= 4) {
		    	rank_chaku = "◯";
		    }else if(chaku_ave > 4 && chaku_ave <= 7) {
		    	rank_chaku = "△";
		    }
		    array_m_g.add(rank_ninki);
		    array_m_h.add(rank_chaku);

	    }




	    //もう一度新しくURLを指定して出馬表からHTMLファイルをダウンロードする
	    String urlName3 = site1 + "/race/denma/" + input + "/?page=3";
	    // Page 3 holds, for each of the last five runs, closing-time, margin and position data.
	    String str3 = "";
        try {
          // URLの作成
          URL url = new URL(urlName3);
       	  // データの読み込み
       	  Object content = url.getContent();

       	  if (content instanceof InputStream) {
            InputStream inStr=(InputStream)content;
            BufferedReader bf = new BufferedReader(new InputStreamReader(inStr,"UTF-8"));
            String line;
            while((line =bf.readLine())!= null) {
           	  str3 = str3+line+"\n";
            }
            bf.close();
          }else {
        	  Alert alart=new Alert(Alert.AlertType.NONE,content.toString(),ButtonType.OK);
        	  alart.showAndWait();
        	  return;
          }
      }catch(FileNotFoundException ex) {
     	  Alert alart=new Alert(Alert.AlertType.NONE,"正しくレース指定してください",ButtonType.OK);
     	  alart.showAndWait();
          return;
     	}catch(java.io.IOException ex) {
     	  Alert alart=new Alert(Alert.AlertType.NONE,ex.toString(),ButtonType.OK);
     	  alart.showAndWait();
          return;
      }
      //str3をparseする場合、頭から「RACE HEAD」、後ろは「CONTENTS」までを指定することで、その部分の
      //HTMLだけを取り出すことができる。
      str3 =  str3.substring(str3.indexOf("<!--- RACE HEAD -->"),str3.indexOf("<!--- /CONTENTS -->"));
      //新たに前5走の配列を空の配列に設定する
	  ArrayList<ArrayList<String>> array_3 = new ArrayList<ArrayList<String>>();
	  // array_4 holds, per horse, its averages in the order agari3f, chakusa, kire and ichidori,
	  // for the ranking below.
	  ArrayList<ArrayList<Double>> array_4 = new ArrayList<ArrayList<Double>>();
	  // The tie-breaker fields are recreated here. Because the list ends up in row order, index i
	  // refers to the same horse as in array_m_*.
	  array_kire = new ArrayList<Double>();
	  array_ichi = new ArrayList<Double>();

	      // The same row anchoring and five-cell walk as on page 2.
	      for(int i=0; i<str3.length(); i++) {
	    	  int startNo1=str3.indexOf("<td class=\"txC fntB\">", i);
		      int endNo1=str3.indexOf("</strong>", startNo1);
		      int startNo2=str3.indexOf("<td class=\"txC\"><a href", endNo1);
		      int startNo3=str3.indexOf("<td", startNo2+1);
		      int endNo2=str3.indexOf("</td>", startNo3);
		      int startNo4=str3.indexOf("<td", endNo2);
		      int endNo3=str3.indexOf("</td>", startNo4);
		      int startNo5=str3.indexOf("<td", endNo3);
		      int endNo4=str3.indexOf("</td>", startNo5);
		      int startNo6=str3.indexOf("<td", endNo4);
		      int endNo5=str3.indexOf("</td>", startNo6);
		      int startNo7=str3.indexOf("<td", endNo5);
		      int endNo6=str3.indexOf("</td>", startNo7);

		      if(i==startNo1) {
		    	  String umaban = str3.substring(startNo1+29,endNo1);
		    	  String mae5 = str3.substring(startNo3+4,endNo2);
		    	  if(mae5.equals("")) {
		    		  mae5 ="－";
		    	  }else if(mae5.indexOf("red")!=-1){
		    		  mae5="－";
		    	  }else {
		    		  // The closing part runs from seven characters past "</div>" to the next "<br
		    		  // />".
		    		  String mae5_agari3f = mae5.substring(mae5.indexOf("</div>")+7,mae5.indexOf("<br />",mae5.indexOf("</div>")));
		    		  String mae5_chakusa ="";
		    		  // The margin is the text in the <strong> after "</div>". It gets a leading
		    		  // "-" unless the run contains "</a>\n<strong>", so the sign is carried in
		    		  // the string.
		    		  if(mae5.indexOf("</a>\n<strong>")!=-1) {
		    			  mae5_chakusa = mae5.substring(mae5.indexOf("<strong>",mae5.indexOf("</div>"))+8,mae5.indexOf("</strong>",mae5.indexOf("</div>")));
		    		  }else {
		    			  mae5_chakusa = "-"+mae5.substring(mae5.indexOf("<strong>",mae5.indexOf("</div>"))+8,mae5.indexOf("</strong>",mae5.indexOf("</div>")));
		    		  }
		    		  // The position text runs from the first "<br />" (plus 7) to " [".
		    		  String mae5_ichidori = mae5.substring(mae5.indexOf("<br />")+7,mae5.indexOf(" ["));
		    		  // Each run becomes "closing/margin/position", which the parser below splits
		    		  // by "/".
		    		  mae5 = mae5_agari3f+"/"+mae5_chakusa+"/"+mae5_ichidori;
		    	  }
		    	  String mae4 = str3.substring(startNo4+4,endNo3);
		    	  if(mae4.equals("")) {
		    		  mae4 ="－";
		    	  }else if(mae4.indexOf("red")!=-1){
		    		  mae4="－";
		    	  }else {
		    		  String mae4_agari3f = mae4.substring(mae4.indexOf("</div>")+7,mae4.indexOf("<br />",mae4.indexOf("</div>")));
		    		  String mae4_chakusa ="";
		    		  if(mae4.indexOf("</a>\n<strong>")!=-1) {
		    			  mae4_chakusa = mae4.substring(mae4.indexOf("<strong>",mae4.indexOf("</div>"))+8,mae4.indexOf("</strong>",mae4.indexOf("</div>")));
		    		  }else {
		    			  mae4_chakusa = "-"+mae4.substring(mae4.indexOf("<strong>",mae4.indexOf("</div>"))+8,mae4.indexOf("</strong>",mae4.indexOf("</div>")));
		    		  }
		    		  String mae4_ichidori = mae4.substring(mae4.indexOf("<br />")+7,mae4.indexOf(" ["));
		    		  mae4 = mae4_agari3f+"/"+mae4_chakusa+"/"+mae4_ichidori;
		    	  }
		    	  String mae3 = str3.substring(startNo5+4,endNo4);
		    	  if(mae3.equals("")) {
		    		  mae3 ="－";
		    	  }else if(mae3.indexOf("red")!=-1){
		    		  mae3="－";
		    	  }else {
		    		  String mae3_agari3f = mae3.substring(mae3.indexOf("</div>")+7,mae3.indexOf("<br />",mae3.indexOf("</div>")));
		    		  String mae3_chakusa ="";
		    		  if(mae3.indexOf("</a>\n<strong>")!=-1) {
		    			  mae3_chakusa = mae3.substring(mae3.indexOf("<strong>",mae3.indexOf("</div>"))+8,mae3.indexOf("</strong>",mae3.indexOf("</div>")));
		    		  }else {
		    			  mae3_chakusa = "-"+mae3.substring(mae3.indexOf("<strong>",mae3.indexOf("</div>"))+8,mae3.indexOf("</strong>",mae3.indexOf("</div>")));
		    		  }
		    		  String mae3_ichidori = mae3.substring(mae3.indexOf("<br />")+7,mae3.indexOf(" ["));
		    		  mae3 = mae3_agari3f+"/"+mae3_chakusa+"/"+mae3_ichidori;
		    	  }
		    	  String mae2 = str3.substring(startNo6+4,endNo5);
		    	  if(mae2.equals("")) {
		    		  mae2 ="－";
		    	  }else if(mae2.indexOf("red")!=-1){
		    		  mae2="－";
		    	  }else {
		    		  String mae2_agari3f = mae2.substring(mae2.indexOf("</div>")+7,mae2.indexOf("<br />",mae2.indexOf("</div>")));
		    		  String mae2_chakusa ="";
		    		  if(mae2.indexOf("</a>\n<strong>")!=-1) {
		    			  mae2_chakusa = mae2.substring(mae2.indexOf("<strong>",mae2.indexOf("</div>"))+8,mae2.indexOf("</strong>",mae2.indexOf("</div>")));
		    		  }else {
		    			  mae2_chakusa = "-"+mae2.substring(mae2.indexOf("<strong>",mae2.indexOf("</div>"))+8,mae2.indexOf("</strong>",mae2.indexOf("</div>")));
		    		  }
		    		  String mae2_ichidori = mae2.substring(mae2.indexOf("<br />")+7,mae2.indexOf(" ["));
		    		  mae2 = mae2_agari3f+"/"+mae2_chakusa+"/"+mae2_ichidori;
		    	  }
		    	  String mae1 = str3.substring(startNo7+4,endNo6);
		    	  if(mae1.equals("")) {
		    		  mae1 ="－";
		    	  }else if(mae1.indexOf("red")!=-1){
		    		  mae1="－";
		    	  }else {
		    		  String mae1_agari3f = mae1.substring(mae1.indexOf("</div>")+7,mae1.indexOf("<br />",mae1.indexOf("</div>")));
		    		  String mae1_chakusa ="";
		    		  if(mae1.indexOf("</a>\n<strong>")!=-1) {
		    			  mae1_chakusa = mae1.substring(mae1.indexOf("<strong>",mae1.indexOf("</div>"))+8,mae1.indexOf("</strong>",mae1.indexOf("</div>")));
		    		  }else {
		    			  mae1_chakusa = "-"+mae1.substring(mae1.indexOf("<strong>",mae1.indexOf("</div>"))+8,mae1.indexOf("</strong>",mae1.indexOf("</div>")));
		    		  }
		    		  String mae1_ichidori = mae1.substring(mae1.indexOf("<br />")+7,mae1.indexOf(" ["));
		    		  mae1 = mae1_agari3f+"/"+mae1_chakusa+"/"+mae1_ichidori;
		    	  }

		        //前5走の配列を空の配列に設定する
		        ArrayList<String> array_3a = new ArrayList<String>();

		        array_3a .add(umaban);
		        array_3a .add(mae5);
		        array_3a .add(mae4);
		        array_3a .add(mae3);
		        array_3a .add(mae2);
		        array_3a .add(mae1);

		        array_3.add(array_3a );
		      }
	      }


	      // Counts horses whose average early position is 3 or less. That count later sets the
	      // pace: H at 4 or more, M at 2–3, S otherwise.
	      int count_pace = 0;
	      for(int i=0; i<array_3.size(); i++) {
	    	  String str_mae5 =array_3.get(i).get(1);
	    	  double mae5_raceagari = 0;
	    	  double mae5_umaagari = 0;
	    	  double mae5_chakusa = 0;
	    	  int mae5_ichidori = 0;
	    	  // A missing run sets 999 for both closing times and 99 for margin and position;
	    	  // these values are kept out of the averages.
	    	  if(str_mae5.equals("－")) {
	    		  mae5_raceagari = 999;
	    		  mae5_umaagari = 999;
	    		  mae5_chakusa = 99;
	    		  mae5_ichidori = 99;
	    	  }else if(str_mae5.substring(str_mae5.indexOf(")")+2,str_mae5.indexOf("/")).startsWith("1.")){
	    		  // When the horse's own closing text starts with "1.", umaagari becomes 60 and
	    		  // the ratio test below rejects the run (ratio 99).
	    		  mae5_umaagari = 60;
	    	  }else if(str_mae5.substring(str_mae5.indexOf("/",str_mae5.indexOf("/")+1)).equals("/")){
	    		  // When nothing follows the second "/", the position becomes 7 and the closing
	    		  // times stay 0, so the ratio is also 99.
	    		  mae5_ichidori = 7;
	    	  }else {
	    		  // The race closing time lies between two characters past the first "-" and the
	    		  // ")"; the horse's own time lies between two past ")" and the first "/".
	    		  mae5_raceagari = Double.parseDouble(str_mae5.substring(str_mae5.indexOf("-")+2,str_mae5.indexOf(")")));
	    		  mae5_umaagari = Double.parseDouble(str_mae5.substring(str_mae5.indexOf(")")+2,str_mae5.indexOf("/")));
	    		  mae5_chakusa = Double.parseDouble(str_mae5.substring(str_mae5.indexOf("/")+1,str_mae5.indexOf("/",str_mae5.indexOf("/")+1)));
	    		  // The position is the number before the first "-" of the third part; for a third
	    		  // part such as 5-4-3 it reads 5.
	    		  mae5_ichidori = Integer.parseInt(str_mae5.substring(str_mae5.indexOf("/",str_mae5.indexOf("/")+1)+1,str_mae5.indexOf("-",str_mae5.indexOf("/",str_mae5.indexOf("/")+1)+1)));
	    	  }
	    	  double mae5_agari3f;
	    	  // The ratio counts only when the horse time lies strictly between 30 and 60. For
	    	  // 34.0 against a race figure of 35.0 it is 0.971, and lower means a faster close.
	    	  if(mae5_raceagari != 999 && mae5_umaagari > 30.0 && mae5_umaagari < 60.0) {
	    		  mae5_agari3f = mae5_umaagari/mae5_raceagari;
	    	  }else {
	    		  mae5_agari3f = 99;
	    	  }

	    	  String str_mae4 =array_3.get(i).get(2);
	    	  double mae4_raceagari = 0;
	    	  double mae4_umaagari = 0;
	    	  double mae4_chakusa = 0;
	    	  int mae4_ichidori = 0;
	    	  if(str_mae4.equals("－")) {
	    		  mae4_raceagari = 999;
	    		  mae4_umaagari = 999;
	    		  mae4_chakusa = 99;
	    		  mae4_ichidori = 99;
	    	  }else if(str_mae4.substring(str_mae4.indexOf(")")+2,str_mae4.indexOf("/")).startsWith("1.")){
	    		  mae4_umaagari = 60;
	    	  }else if(str_mae4.substring(str_mae4.indexOf("/",str_mae4.indexOf("/")+1)).equals("/")){
	    		  mae4_ichidori = 7;
	    	  }else {
	    		  mae4_raceagari = Double.parseDouble(str_mae4.substring(str_mae4.indexOf("-")+2,str_mae4.indexOf(")")));
	    		  mae4_umaagari = Double.parseDouble(str_mae4.substring(str_mae4.indexOf(")")+2,str_mae4.indexOf("/")));
	    		  mae4_chakusa = Double.parseDouble(str_mae4.substring(str_mae4.indexOf("/")+1,str_mae4.indexOf("/",str_mae4.indexOf("/")+1)));
	    		  mae4_ichidori = Integer.parseInt(str_mae4.substring(str_mae4.indexOf("/",str_mae4.indexOf("/")+1)+1,str_mae4.indexOf("-",str_mae4.indexOf("/",str_mae4.indexOf("/")+1)+1)));
	    	  }
	    	  double mae4_agari3f;
	    	  if(mae4_raceagari != 999 && mae4_umaagari > 30.0 && mae4_umaagari < 60.0) {
	    		  mae4_agari3f = mae4_umaagari/mae4_raceagari;
	    	  }else {
	    		  mae4_agari3f = 99;
	    	  }

	    	  String str_mae3 =array_3.get(i).get(3);
	    	  double mae3_raceagari = 0;
	    	  double mae3_umaagari = 0;
	    	  double mae3_chakusa = 0;
	    	  int mae3_ichidori = 0;
	    	  if(str_mae3.equals("－")) {
	    		  mae3_raceagari = 999;
	    		  mae3_umaagari = 999;
	    		  mae3_chakusa = 99;
	    		  mae3_ichidori = 99;
	    	  }else if(str_mae3.substring(str_mae3.indexOf(")")+2,str_mae3.indexOf("/")).startsWith("1.")){
	    		  mae3_umaagari = 60;
	    	  }else if(str_mae3.substring(str_mae3.indexOf("/",str_mae3.indexOf("/")+1)).equals("/")){
	    		  mae3_ichidori = 7;
	    	  }else {
	    		  mae3_raceagari = Double.parseDouble(str_mae3.substring(str_mae3.indexOf("-")+2,str_mae3.indexOf(")")));
	    		  mae3_umaagari = Double.parseDouble(str_mae3.substring(str_mae3.indexOf(")")+2,str_mae3.indexOf("/")));
	    		  mae3_chakusa = Double.parseDouble(str_mae3.substring(str_mae3.indexOf("/")+1,str_mae3.indexOf("/",str_mae3.indexOf("/")+1)));
	    		  mae3_ichidori = Integer.parseInt(str_mae3.substring(str_mae3.indexOf("/",str_mae3.indexOf("/")+1)+1,str_mae3.indexOf("-",str_mae3.indexOf("/",str_mae3.indexOf("/")+1)+1)));
	    	  }
	    	  double mae3_agari3f;
	    	  if(mae3_raceagari != 999 && mae3_umaagari > 30.0 && mae3_umaagari < 60.0) {
	    		  mae3_agari3f = mae3_umaagari/mae3_raceagari;
	    	  }else {
	    		  mae3_agari3f = 99;
	    	  }

	    	  String str_mae2 =array_3.get(i).get(4);
	    	  double mae2_raceagari = 0;
	    	  double mae2_umaagari = 0;
	    	  double mae2_chakusa = 0;
	    	  int mae2_ichidori = 0;
	    	  if(str_mae2.equals("－")) {
	    		  mae2_raceagari = 999;
	    		  mae2_umaagari = 999;
	    		  mae2_chakusa = 99;
	    		  mae2_ichidori = 99;
	    	  }else if(str_mae2.substring(str_mae2.indexOf(")")+2,str_mae2.indexOf("/")).startsWith("1.")){
	    		  mae2_umaagari = 60;
	    	  }else if(str_mae2.substring(str_mae2.indexOf("/",str_mae2.indexOf("/")+1)).equals("/")){
	    		  mae2_ichidori = 7;
	    	  }else {
	    		  mae2_raceagari = Double.parseDouble(str_mae2.substring(str_mae2.indexOf("-")+2,str_mae2.indexOf(")")));
	    		  mae2_umaagari = Double.parseDouble(str_mae2.substring(str_mae2.indexOf(")")+2,str_mae2.indexOf("/")));
	    		  mae2_chakusa = Double.parseDouble(str_mae2.substring(str_mae2.indexOf("/")+1,str_mae2.indexOf("/",str_mae2.indexOf("/")+1)));
	    		  mae2_ichidori = Integer.parseInt(str_mae2.substring(str_mae2.indexOf("/",str_mae2.indexOf("/")+1)+1,str_mae2.indexOf("-",str_mae2.indexOf("/",str_mae2.indexOf("/")+1)+1)));
	    	  }
	    	  double mae2_agari3f;
	    	  if(mae2_raceagari != 999 && mae2_umaagari > 30.0 && mae2_umaagari < 60.0) {
	    		  mae2_agari3f = mae2_umaagari/mae2_raceagari;
	    	  }else {
	    		  mae2_agari3f = 99;
	    	  }

	    	  String str_mae1 =array_3.get(i).get(5);
	    	  double mae1_raceagari = 0;
	    	  double mae1_umaagari = 0;
	    	  double mae1_chakusa = 0;
	    	  int mae1_ichidori = 0;
	    	  if(str_mae1.equals("－")) {
	    		  mae1_raceagari = 999;
	    		  mae1_umaagari = 999;
	    		  mae1_chakusa = 99;
	    		  mae1_ichidori = 99;
	    	  }else if(str_mae1.substring(str_mae1.indexOf(")")+2,str_mae1.indexOf("/")).startsWith("1.")){
	    		  mae1_umaagari = 60;
	    	  }else if(str_mae1.substring(str_mae1.indexOf("/",str_mae1.indexOf("/")+1)).equals("/")){
	    		  mae1_ichidori = 7;
	    	  }else {
	    		  mae1_raceagari = Double.parseDouble(str_mae1.substring(str_mae1.indexOf("-")+2,str_mae1.indexOf(")")));
	    		  mae1_umaagari = Double.parseDouble(str_mae1.substring(str_mae1.indexOf(")")+2,str_mae1.indexOf("/")));
	    		  mae1_chakusa = Double.parseDouble(str_mae1.substring(str_mae1.indexOf("/")+1,str_mae1.indexOf("/",str_mae1.indexOf("/")+1)));
	    		  mae1_ichidori = Integer.parseInt(str_mae1.substring(str_mae1.indexOf("/",str_mae1.indexOf("/")+1)+1,str_mae1.indexOf("-",str_mae1.indexOf("/",str_mae1.indexOf("/")+1)+1)));
	    	  }
	    	  double mae1_agari3f;
	    	  if(mae1_raceagari != 999 && mae1_umaagari > 30.0 && mae1_umaagari < 60.0) {
	    		  mae1_agari3f = mae1_umaagari/mae1_raceagari;
	    	  }else {
	    		  mae1_agari3f = 99;
	    	  }

	    	  // The same remainder split as page 2, with 99 marking each run that has no ratio.
	    	  double agari3f_ave;
	    	  double agari3f = mae5_agari3f+mae4_agari3f+mae3_agari3f+mae2_agari3f+mae1_agari3f;
	    	  // Ratios near 1 keep the real sum far below 99. For 0.97, 1.01, 99, 0.99, 99: the
	    	  // sum is 200.97, 200.97/99 ≈ 2.03, (int) gives 2, 2.97/3 = 0.99. Only five misses
	    	  // (sum 495) give 99.
	    	  if(agari3f/99!=5) {
		    	  agari3f_ave = agari3f%99/(5-(int)(agari3f/99));
	    	  }else {
	    		  agari3f_ave = 99;
	    	  }
	    	  // A scratched horse gets 99, so it ranks behind every real average.
	    	  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		  agari3f_ave = 99;
	    	  }

	    	  double chakusa_ave;
	    	  // Margins can be negative, so the sum is split explicitly when only the oldest runs
	    	  // are missing. Their 99s are left out and the real margins are averaged directly.
	    	  double chakusa = mae5_chakusa+mae4_chakusa+mae3_chakusa+mae2_chakusa+mae1_chakusa;
	    	  // For a missing oldest run and margins 0.2, -0.1, 0.5 and 0.4, the sum 1.0 is under
	    	  // 9 and the average is 1.0/4 = 0.25.
	    	  if(mae5_chakusa == 99 && (mae4_chakusa+mae3_chakusa+mae2_chakusa+mae1_chakusa)<9 ) {
	    		  chakusa_ave = (mae4_chakusa+mae3_chakusa+mae2_chakusa+mae1_chakusa)/4;
	    	  }else if(mae5_chakusa == 99 && mae4_chakusa == 99 && (mae3_chakusa+mae2_chakusa+mae1_chakusa)<9) {
	    		  chakusa_ave = (mae3_chakusa+mae2_chakusa+mae1_chakusa)/3;
	    	  }else if(mae5_chakusa == 99 && mae4_chakusa == 99 && mae3_chakusa == 99 && (mae2_chakusa+mae1_chakusa)<9) {
	    		  chakusa_ave = (mae2_chakusa+mae1_chakusa)/2;
	    	  }else if(mae5_chakusa == 99 && mae4_chakusa == 99 && mae3_chakusa == 99 && mae2_chakusa==99 && mae1_chakusa<9) {
	    		  chakusa_ave = mae1_chakusa;
	    	  }else if(chakusa/99 !=5) {
	    		  // Other patterns fall back to the remainder split; all five missing gives 99.
	    		  chakusa_ave = chakusa%99/(5-(int)(chakusa/99));
	    	  }else {
	    		  chakusa_ave = 99;
	    	  }
	    	  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		  chakusa_ave = 99;
	    	  }


	    	  double kire;
	    	  // kire is the best (smallest) single ratio of the five runs, 99 when none gave a
	    	  // ratio.
	    	  kire = Math.min(mae5_agari3f,Math.min(mae4_agari3f,Math.min(mae3_agari3f,Math.min(mae2_agari3f,mae1_agari3f))));
	    	  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		  kire = 99;
	    	  }

	    	  double ichidori_ave;
	    	  double ichidori;
	    	  // The worst of the five positions is dropped; since a missing run counts 99, the gap
	    	  // is dropped first. For 2, 3, 99, 1, 4 the sum is 109, minus 99, leaving 10.
	    	  ichidori =mae5_ichidori+mae4_ichidori+mae3_ichidori+mae2_ichidori+mae1_ichidori- Math.max(mae5_ichidori,Math.max(mae4_ichidori,Math.max(mae3_ichidori,Math.max(mae2_ichidori,mae1_ichidori))));
	    	  // The remaining four use the remainder split: 10%99 = 10 over 4 real runs gives 2.5.
	    	  // Four misses among the kept runs give 99.
	    	  if(ichidori/99 != 4) {
	    		  ichidori_ave = ichidori%99/(4-(int)(ichidori/99));
	    	  }else {
	    		  ichidori_ave = 99;
	    	  }
	    	  if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    		  ichidori_ave = 99;
	    	  }

	    	  // The values are boxed as Double because array_4 is a list of lists.
	    	  ArrayList<Double> array_4a = new ArrayList<Double>();
		      array_4a.add(agari3f_ave);
		      array_4a.add(chakusa_ave);
		      array_4a.add(kire);
		      array_4a.add(ichidori_ave);
		      array_4.add(array_4a);

		      // array_kire and array_ichi grow in the same row order as every array_m_* list.
		      array_kire.add(kire);
		      array_ichi.add(ichidori_ave);

		      // 3 is the cut-off for a front-running horse, which feeds the pace choice.
		      if(ichidori_ave <=3 ) {
		    	  count_pace++;
		       }
	      }



	    //最終的な指数を計算するための工程
	    int[] order4 = new int[array_4.size()];
	    // Four ranks per horse, one for each column of array_4; the smaller value ranks higher.
	    int[] order5 = new int[array_4.size()];
	    int[] order6 = new int[array_4.size()];
	    int[] order7 = new int[array_4.size()];

	    	// Rank = 1 + the number of horses with a strictly smaller value, so ties share a rank.
	    	// Scratched horses sit at 99 and come last.
	    	for(int i=0; i<array_4.size(); i++) {
	    		order4[i] = 1;
	    		order5[i] = 1;
	    		order6[i] = 1;
	    		order7[i] = 1;
	    			for(int j=0; j<array_4.size(); j++) {
	    				// The four comparisons share one inner loop, so each pair of horses is
	    				// compared once for all four metrics.
	    				if( array_4.get(j).get(0)< array_4.get(i).get(0)) {
			    			order4[i]++;
	    				}
	    				if( array_4.get(j).get(1)< array_4.get(i).get(1)) {
			    			order5[i]++;
	    				}
	    				if( array_4.get(j).get(2)< array_4.get(i).get(2)) {
			    			order6[i]++;
	    				}
	    				if( array_4.get(j).get(3)< array_4.get(i).get(3)) {
			    			order7[i]++;
	    				}
	    			}
	    			String rank_agari3f = "";
				    // The same ≤2 / ≤4 / ≤7 cut-offs as the time ranks.
				    if(order4[i] <= 2) {
				    	rank_agari3f = "◎";
				    }else if(order4[i] > 2 && order4[i] <= 4) {
				    	rank_agari3f = "◯";
				    }else if(order4[i] > 4 && order4[i] <= 7) {
				    	rank_agari3f = "△";
				    }

				    String rank_chakusa = "";
				    if(order5[i] <= 2) {
				    	rank_chakusa = "◎";
				    }else if(order5[i] > 2 && order5[i] <= 4) {
				    	rank_chakusa = "◯";
				    }else if(order5[i] > 4 && order5[i] <= 7) {
				    	rank_chakusa = "△";
				    }

				    String rank_kire = "";
				    if(order6[i] <= 2) {
				    	rank_kire = "◎";
				    }else if(order6[i] > 2 && order6[i] <= 4) {
				    	rank_kire = "◯";
				    }else if(order6[i] > 4 && order6[i] <= 7) {
				    	rank_kire = "△";
				    }

				    String rank_ichidori = "";
				    if(order7[i] <= 2) {
				    	rank_ichidori = "◎";
				    }else if(order7[i] > 2 && order7[i] <= 4) {
				    	rank_ichidori = "◯";
				    }else if(order7[i] > 4 && order7[i] <= 7) {
				    	rank_ichidori = "△";
				    }
				    // Output order: array_m_i gets the margin mark, array_m_j the closing mark,
				    // array_m_k kire and array_m_l position. The weights in textField9 to
				    // textField12 follow this order.
				    array_m_i.add(rank_chakusa);
				    array_m_j.add(rank_agari3f);
				    array_m_k.add(rank_kire);
				    array_m_l.add(rank_ichidori);
	    	}


	    //馬柱のページから騎手データの印(P/O/Y)を数えて点数にする
        String urlName4 = site2 + "/db/race/"+input2+"/umabashira.html?kind=yoko";
        // Uses input2, not input, because site2 identifies races by date, course and race number.
        String str4 = "";
        try {
            // URLの作成
            URL url = new URL(urlName4);
            // データの読み込み
            Object content = url.getContent();

            if (content instanceof InputStream) {
              InputStream inStr=(InputStream)content;
              BufferedReader bf = new BufferedReader(new InputStreamReader(inStr,"UTF-8"));
              String line;
              while((line =bf.readLine())!= null) {
              	  str4 = str4+line+"\n";
              }
              bf.close();
            }else {
          	  Alert alart=new Alert(Alert.AlertType.NONE,content.toString(),ButtonType.OK);
          	  alart.showAndWait();
          	  return;
            }
        }catch(FileNotFoundException ex) {
          	  Alert alart=new Alert(Alert.AlertType.NONE,"正しくレース指定してください",ButtonType.OK);
          	  alart.showAndWait();
              return;
          }catch(java.io.IOException ex) {
          	  Alert alart=new Alert(Alert.AlertType.NONE,ex.toString(),ButtonType.OK);
          	  alart.showAndWait();
              return;
          }

         // The part between the newspaper marker and the megamoriend marker is kept; a missing
         // marker makes substring throw.
         String str4_a = str4.substring(str4.indexOf("<!-- 競馬新聞 -->"),str4.indexOf("<!-- /megamoriend -->"));

	     for(int i=0; i<str4_a.length(); i++) {
	    	 // Each jockeydata cell is one horse, taken in page order and assumed to match the
	    	 // entry order of array_s_a.
	    	 int startNo20=str4_a.indexOf("<td class=\"tR jockeydata\">",i);
	    	 int endNo20=str4_a.indexOf("</td>",startNo20+1);

	    	 if(i==startNo20) {
	         // The slice starts at the cell tag, so only uppercase letters count; the tag's own
	         // letters are all lowercase or R.
	         String str4_b = str4_a.substring(startNo20,endNo20);

	         int count = 0;
	         // Each P is worth 3, O 2 and Y 1, so "PPY" scores 7.
	         for (char x : str4_b.toCharArray()) {
	             if (x == 'P') {count = count + 3;}
	             if (x == 'O') {count = count + 2;}
	             if (x == 'Y') {count = count + 1;}
	         }
	         // Stored as text and parsed again when scoring. If this page has fewer cells than
	         // horses, the score loops run past the end of the list.
	         array_m_n.add(String.valueOf(count));
	     }
	    }

	    //テキストエリアを空にし、ペース予想と馬場状態に応じて重みを設定する
	    textArea.setText("");
	    	// The pace comes from count_pace: 4 or more front-running horses mean H, 2–3 mean M,
	    	// otherwise S. The going in label4 then picks one of six weight sets.
	    	if(count_pace >= 4) {
	    		// "：－" (no going shown) is treated like good going. If label4 matches no branch,
	    		// no heading is written and the text fields keep their old values.
	    		if(label4.getText().startsWith("芝") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：良　Hペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");

	    			  // This set, and every set in this block, is the same as onButton9Clicked
	    			  // loads for that going. The M and S blocks below match onButton8Clicked and
	    			  // onButton7Clicked.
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
	    			  // For each going, textField12 has a different value for H, M and S;
	    			  // onButton6Clicked reads this exact text to name the pace in its heading.
	    			  textField12.setText("0.5");
	    			  textField13.setText("0.5");

	    		  }else if(label4.getText().startsWith("芝") && label4.getText().contains("：稍重")) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：稍重　Hペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("芝") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：重・不良　Hペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {

	    			//ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：良　Hペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && label4.getText().contains("：稍重")) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：稍重　Hペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {

	    			//ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：重・不良　Hペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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
	    	}else if(count_pace >= 2 && count_pace < 4) {
	    		// Middle-pace sets, the same as onButton8Clicked.
	    		if(label4.getText().startsWith("芝") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：良　Mペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("芝") && label4.getText().contains("：稍重")) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：稍重　Mペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("芝") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：重・不良　Mペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {

	    			//ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：良　Mペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && label4.getText().contains("：稍重")) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：稍重　Mペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {

	    			//ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：重・不良　Mペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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
	    	}else {
	    		// Slow-pace sets, the same as onButton7Clicked. This branch is taken whenever
	    		// fewer than two horses average position 3 or better.
	    		if(label4.getText().startsWith("芝") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：良　Sペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("芝") && label4.getText().contains("：稍重")) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：稍重　Sペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("芝") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("芝：重・不良　Sペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：良") || label4.getText().contains("：－"))) {

	    			//ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：良　Sペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && label4.getText().contains("：稍重")) {

			    	  //ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：稍重　Sペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    		  }else if(label4.getText().startsWith("ダ") && (label4.getText().contains("：重") || label4.getText().contains("：不良"))) {

	    			//ここからテキストエリアに予想結果を表示する
			    	  textArea.appendText("ダ：重・不良　Sペース予想"+"\n"+"\n"+"基礎能力比較"+"\n");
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

	    //出走表からとってきた情報を打ち込む
	    tableView2.setItems(null);

	    //フェイス2のセルを作る
	    ObservableList<Table2> list2 = FXCollections.observableArrayList();
	    // Builds one row per horse; every array_m_* list must have at least array_s_a.size()
	    // entries.
	    for(int i=0; i<array_s_a.size(); i++) {
	    	Table2 tbl = new Table2();
		    tbl.setwaku2Col(array_s_a.get(i));
		    tbl.setumaban2Col(array_s_b.get(i));
		    tbl.setbamei2Col(array_s_c.get(i));
		    // array_m_m (going) goes to babaCol at the end, even though it was filled third.
		    tbl.setbakenCol(array_m_a.get(i));
		    tbl.setcourseCol(array_m_b.get(i));
		    tbl.setdistanceCol(array_m_c.get(i));
		    tbl.setdistance1Col(array_m_d.get(i));
		    tbl.settimeCol(array_m_e.get(i));
		    tbl.settime1Col(array_m_f.get(i));
		    tbl.setninki2Col(array_m_g.get(i));
		    tbl.setchakuCol(array_m_h.get(i));
		    tbl.setchakusaCol(array_m_i.get(i));
		    tbl.setagari3fCol(array_m_j.get(i));
		    tbl.setkireCol(array_m_k.get(i));
		    tbl.setichidoriCol(array_m_l.get(i));
		    tbl.setbabaCol(array_m_m.get(i));
		    list2.add(tbl);
		    }
	    //領域にデータを代入する
	    tableView2.setItems(list2);
	    //各列に表示するプロパティを結びつける
	    waku2Col.setCellValueFactory(new PropertyValueFactory("waku2Col"));
	    // As in onButton2Clicked, these names must match Table2's properties.
	    umaban2Col.setCellValueFactory(new PropertyValueFactory("umaban2Col"));
	    bamei2Col.setCellValueFactory(new PropertyValueFactory("bamei2Col"));
	    bakenCol.setCellValueFactory(new PropertyValueFactory("bakenCol"));
	    courseCol.setCellValueFactory(new PropertyValueFactory("courseCol"));
	    distanceCol.setCellValueFactory(new PropertyValueFactory("distanceCol"));
	    distance1Col.setCellValueFactory(new PropertyValueFactory("distance1Col"));
	    timeCol.setCellValueFactory(new PropertyValueFactory("timeCol"));
	    time1Col.setCellValueFactory(new PropertyValueFactory("time1Col"));
	    ninki2Col.setCellValueFactory(new PropertyValueFactory("ninki2Col"));
	    chakuCol.setCellValueFactory(new PropertyValueFactory("chakuCol"));
	    chakusaCol.setCellValueFactory(new PropertyValueFactory("chakusaCol"));
	    agari3fCol.setCellValueFactory(new PropertyValueFactory("agari3fCol"));
	    kireCol.setCellValueFactory(new PropertyValueFactory("kireCol"));
	    ichidoriCol.setCellValueFactory(new PropertyValueFactory("ichidoriCol"));
	    babaCol.setCellValueFactory(new PropertyValueFactory("babaCol"));

	    	// Only the frame column gets custom styling in the graded table.
	    	waku2Col.setCellFactory(column -> waku2Cell(column));

	    //テーブル2を表示し、テーブル1を隠す
	    tableView1.setVisible(false);
	    // The graded table is shown so the user can compare the marks with the ranking below.
	    tableView2.setVisible(true);

	    	//最終的な指数を計算するための工程
	    	int[] order_last = new int[array_m_a.size()];


	    	// Unweighted score: ◎ counts 10, ◯ 7, △ 4 and a blank 0 for each of the thirteen mark
	    	// lists, plus the raw count from site2. onButton6Clicked repeats this with weights.
	    	int[] score = new int[array_m_a.size()];
	    	// All score loops run over array_m_a.size(), so every other list is indexed with the
	    	// same i.
	    	for(int i=0; i<array_m_a.size(); i++) {
	    		int score1,score2,score3,score4,score5,score6,score7,score8,score9,score10,score11,score12,score13,score14;
	    		// Any mark other than the three symbols, including "", scores 0.
	    		if(array_m_a.get(i).equals("◎")) {
	    			score1 = 10;
	    		}else if(array_m_a.get(i).equals("◯")) {
	    			score1 = 7;
	    		}else if(array_m_a.get(i).equals("△")) {
	    			score1 = 4;
	    		}else {
	    			score1 = 0;
	    		}

	    		if(array_m_b.get(i).equals("◎")) {
	    			score2 = 10;
	    		}else if(array_m_b.get(i).equals("◯")) {
	    			score2 = 7;
	    		}else if(array_m_b.get(i).equals("△")) {
	    			score2 = 4;
	    		}else {
	    			score2 = 0;
	    		}

	    		if(array_m_c.get(i).equals("◎")) {
	    			score3 = 10;
	    		}else if(array_m_c.get(i).equals("◯")) {
	    			score3 = 7;
	    		}else if(array_m_c.get(i).equals("△")) {
	    			score3 = 4;
	    		}else {
	    			score3 = 0;
	    		}

	    		if(array_m_d.get(i).equals("◎")) {
	    			score4 = 10;
	    		}else if(array_m_d.get(i).equals("◯")) {
	    			score4 = 7;
	    		}else if(array_m_d.get(i).equals("△")) {
	    			score4 = 4;
	    		}else {
	    			score4 = 0;
	    		}

	    		if(array_m_e.get(i).equals("◎")) {
	    			score5 = 10;
	    		}else if(array_m_e.get(i).equals("◯")) {
	    			score5 = 7;
	    		}else if(array_m_e.get(i).equals("△")) {
	    			score5 = 4;
	    		}else {
	    			score5 = 0;
	    		}

	    		if(array_m_f.get(i).equals("◎")) {
	    			score6 = 10;
	    		}else if(array_m_f.get(i).equals("◯")) {
	    			score6 = 7;
	    		}else if(array_m_f.get(i).equals("△")) {
	    			score6 = 4;
	    		}else {
	    			score6 = 0;
	    		}

	    		if(array_m_g.get(i).equals("◎")) {
	    			score7 = 10;
	    		}else if(array_m_g.get(i).equals("◯")) {
	    			score7 = 7;
	    		}else if(array_m_g.get(i).equals("△")) {
	    			score7 = 4;
	    		}else {
	    			score7 = 0;
	    		}

	    		if(array_m_h.get(i).equals("◎")) {
	    			score8 = 10;
	    		}else if(array_m_h.get(i).equals("◯")) {
	    			score8 = 7;
	    		}else if(array_m_h.get(i).equals("△")) {
	    			score8 = 4;
	    		}else {
	    			score8 = 0;
	    		}

	    		if(array_m_i.get(i).equals("◎")) {
	    			score9 = 10;
	    		}else if(array_m_i.get(i).equals("◯")) {
	    			score9 = 7;
	    		}else if(array_m_i.get(i).equals("△")) {
	    			score9 = 4;
	    		}else {
	    			score9 = 0;
	    		}

	    		if(array_m_j.get(i).equals("◎")) {
	    			score10 = 10;
	    		}else if(array_m_j.get(i).equals("◯")) {
	    			score10 = 7;
	    		}else if(array_m_j.get(i).equals("△")) {
	    			score10 = 4;
	    		}else {
	    			score10 = 0;
	    		}

	    		if(array_m_k.get(i).equals("◎")) {
	    			score11 = 10;
	    		}else if(array_m_k.get(i).equals("◯")) {
	    			score11 = 7;
	    		}else if(array_m_k.get(i).equals("△")) {
	    			score11 = 4;
	    		}else {
	    			score11 = 0;
	    		}

	    		if(array_m_l.get(i).equals("◎")) {
	    			score12 = 10;
	    		}else if(array_m_l.get(i).equals("◯")) {
	    			score12 = 7;
	    		}else if(array_m_l.get(i).equals("△")) {
	    			score12 = 4;
	    		}else {
	    			score12 = 0;
	    		}

	    		if(array_m_m.get(i).equals("◎")) {
	    			score13 = 10;
	    		}else if(array_m_m.get(i).equals("◯")) {
	    			score13 = 7;
	    		}else if(array_m_m.get(i).equals("△")) {
	    			score13 = 4;
	    		}else {
	    			score13 = 0;
	    		}

	    		// The site2 count is added as it is here; onButton6Clicked multiplies it by 2.5
	    		// instead.
	    		score14 = Integer.parseInt(array_m_n.get(i));
	    		// A scratched horse scores 0 regardless of its marks.
	    		if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
	    			score[i] = 0;
	    		}else {
	    			score[i] = score1+score2+score3+score4+score5+score6+score7+score8+score9+score10+score11+score12+score13+score14;
	    		}
	    	}


	    	//最終的な指数を計算するための工程
		    for(int i=0; i<array_m_a.size(); i++) {
		    	// Final place = 1 + the number of horses with a higher score.
		    	order_last[i] = 1;
		    	for(int j=0; j<array_m_a.size(); j++) {
		    		// Ties are split first by array_ichi: the horse with the larger value moves
		    		// down. If that is equal too, the larger array_kire moves down. With scores
		    		// 80, 80, 75 and array_ichi 2.0 and 3.0 for the first two, the places are 1,
		    		// 2, 3.
		    		if(score[i] < score[j]) {
		    			order_last[i] = order_last[i]+1;
		    		}else if(array_ichi.get(i).compareTo(array_ichi.get(j)) == 1 && score[i] == score[j] && i!=j) {
		    			// The i!=j check keeps a horse from counting against itself in the tie
		    			// rules.
		    			order_last[i] = order_last[i]+1;
		    		}else if(array_kire.get(i).compareTo(array_kire.get(j)) == 1 && array_ichi.get(i).equals(array_ichi.get(j)) && score[i] == score[j] && i!=j) {
		    			// Two horses equal in score, array_ichi and array_kire share the same
		    			// place, so a mark slot can show two horses or none.
		    			order_last[i] = order_last[i]+1;
		    		}
		    	}
		      }

		   // Counts scratched horses so that the lower mark slots depend only on the horses that
		   // run.
		   int jyogai = 0;
		   for(int i=0; i<array_m_a.size(); i++) {
			   if(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
					jyogai++;
			  }
		   }

		   // Each mark is printed by a separate pass over all horses, so the text lists ◎ to △4 in
		   // mark order rather than entry order.
		   for(int i=0; i<array_m_a.size(); i++) {
			   // A first frame value of "-" is taken to mean no numbers are shown, so only the
			   // name is printed.
			   if(array_s_a.get(0).equals("-")) {
				   if(order_last[i] == 1) {
					   textArea.appendText("◎      "+ array_s_c.get(i)+"\n");
				   }
			   }else {
				   if(order_last[i] == 1) {
					   // The printed number is the row position i+1, which is the horse number
					   // only when the rows come in number order.
					   textArea.appendText("◎    "+(i+1)+"  "+array_s_c.get(i)+"\n");
				   }
			   }
		    }

		   for(int i=0; i<array_m_a.size(); i++) {
			   if(array_s_a.get(0).equals("-")) {
				   if(order_last[i] == 2) {
					   textArea.appendText("◯      "+array_s_c.get(i)+"\n");
				   }
			   }else {
				   if(order_last[i] == 2) {
					   textArea.appendText("◯    "+(i+1)+"  "+array_s_c.get(i)+"\n");
				   }
			   }
		    }

		   for(int i=0; i<array_m_a.size(); i++) {
			   if(array_s_a.get(0).equals("-")) {
				   if(order_last[i] == 3) {
					   textArea.appendText("▲      "+array_s_c.get(i)+"\n");
				   }
			   }else {
				   if(order_last[i] == 3) {
					   textArea.appendText("▲    "+(i+1)+"  "+array_s_c.get(i)+"\n");
				   }
			   }
		    }

		   for(int i=0; i<array_m_a.size(); i++) {
			   if(array_s_a.get(0).equals("-")) {
				   if(order_last[i] == 4) {
					   textArea.appendText("△1     "+array_s_c.get(i)+"\n");
				   }
			   }else {
				   if(order_last[i] == 4) {
					   textArea.appendText("△1   "+(i+1)+"  "+array_s_c.get(i)+"\n");
				   }
			   }
		    }

		   // △2 to △4 appear only in larger fields: more than 6, 8 and 11 runners after scratches.
		   // They also need a score above 20.
		   for(int i=0; i<array_m_a.size(); i++) {
			   if((array_m_a.size()-jyogai)>6) {
				   if(array_s_a.get(0).equals("-")) {
					   if(order_last[i] == 5 && score[i]>20) {
						   textArea.appendText("△2     "+array_s_c.get(i)+"\n");
					   }
				   }else {
					   if(order_last[i] == 5 && score[i]>20) {
						   textArea.appendText("△2   "+(i+1)+"  "+array_s_c.get(i)+"\n");
					   }
				   }
			   }
		    }

		   for(int i=0; i<array_m_a.size(); i++) {
			   if((array_m_a.size()-jyogai)>8) {
			   if(array_s_a.get(0).equals("-")) {
				   if(order_last[i] == 6 && score[i]>20) {
					   textArea.appendText("△3     "+array_s_c.get(i)+"\n");
				   }
			   }else {
				   if(order_last[i] == 6 && score[i]>20) {
					   textArea.appendText("△3   "+(i+1)+"  "+array_s_c.get(i)+"\n");
				   }
			   }
			   }
		    }

		   for(int i=0; i<array_m_a.size(); i++) {
			   if((array_m_a.size()-jyogai)>11) {
			   if(array_s_a.get(0).equals("-")) {
				   if(order_last[i] == 7 && score[i]>20) {
					   textArea.appendText("△4     "+array_s_c.get(i)+"\n");
				   }
			   }else {
				   if(order_last[i] == 7 && score[i]>20) {
					   textArea.appendText("△4   "+(i+1)+"  "+array_s_c.get(i)+"\n");
				   }
			   }
			   }
		    }
		    //ここからテキストエリアを表示する
		    textArea.setVisible(true);

  }else {
	  // Reached when the entry page still shows a "not final" phrase.
	  Alert alart=new Alert(Alert.AlertType.NONE,"出走馬が確定していません",ButtonType.OK);
	  alart.showAndWait();
      return;
  }
}

//テーブル1を表示し、テーブル2を隠す
@FXML
public void onButton4Clicked(ActionEvent event) {
	// Only switches which table is visible; nothing is read or computed.
	tableView1.setVisible(true);
	tableView2.setVisible(false);
}
//テーブル2を表示し、テーブル1を隠す
@FXML
public void onButton5Clicked(ActionEvent event) {
	// tableView2 may still be empty if onButton3Clicked has not completed.
	tableView1.setVisible(false);
	tableView2.setVisible(true);
}
	/**
	 * Needs a schedule in str and a prediction already in textArea. It reweights the marks from
	 * onButton3Clicked by textField1–13 and turns each score into a standard score (mean 50, one
	 * standard deviation = 10). It then prints the marks and a betting hint based on the score
	 * gaps.
	 */
	@FXML
	public void onButton6Clicked(ActionEvent event) {
		//各馬の基準値を算出
		double score1 = 0;
		double score2 = 0;
		double score3 = 0;
		double score4 = 0;
		double score5 = 0;
		double score6 = 0;
		double score7 = 0;
		double score8 = 0;
		double score9 = 0;
		double score10 = 0;
		double score11 = 0;
		double score12 = 0;
		double score13 = 0;
		double score14 = 0;
		// str is the schedule text from onButton1Clicked, so this check only shows that a date was
		// loaded.
		if (str.equals("")) {
			Alert alart = new Alert(Alert.AlertType.NONE, "出馬表を取得してください",
					ButtonType.OK);
			alart.showAndWait();
			return;
		} else if (textArea.getText().equals("")) {
			// A non-empty textArea is used as proof that onButton3Clicked filled the array_m_*
			// lists.
			Alert alart = new Alert(Alert.AlertType.NONE, "予想してみるを先に押してください",
					ButtonType.OK);
			alart.showAndWait();
			return;
		}
		// Uses the lists from the last onButton3Clicked run. If that run stopped early, some lists
		// can be shorter or empty.
		double[] score = new double[array_m_a.size()];
		// Each text field must parse as a double; parseDouble on an empty or non-numeric value
		// throws NumberFormatException.
		for (int i = 0; i < array_m_a.size(); i++) {
			//各走の結果を評価
			if (array_m_a.get(i).equals("◎")) {
				score1 = 10;
			} else if (array_m_a.get(i).equals("◯")) {
				score1 = 7;
			} else if (array_m_a.get(i).equals("△")) {
				score1 = 4;
			} else {
				score1 = 0;
			}
			//重み付け
			score1 *= Double.parseDouble(textField1.getText());

			if (array_m_b.get(i).equals("◎")) {
				score2 = 10;
			} else if (array_m_b.get(i).equals("◯")) {
				score2 = 7;
			} else if (array_m_b.get(i).equals("△")) {
				score2 = 4;
			} else {
				score2 = 0;
			}
			// Each grade is multiplied by its own field; for example ◎ (10) in array_m_b with
			// textField2 = 2 gives 20.
			score2 *= Double.parseDouble(textField2.getText());

			if (array_m_c.get(i).equals("◎")) {
				score3 = 10;
			} else if (array_m_c.get(i).equals("◯")) {
				score3 = 7;
			} else if (array_m_c.get(i).equals("△")) {
				score3 = 4;
			} else {
				score3 = 0;
			}
			score3 *= Double.parseDouble(textField3.getText());

			if (array_m_d.get(i).equals("◎")) {
				score4 = 10;
			} else if (array_m_d.get(i).equals("◯")) {
				score4 = 7;
			} else if (array_m_d.get(i).equals("△")) {
				score4 = 4;
			} else {
				score4 = 0;
			}
			score4 *= Double.parseDouble(textField4.getText());

			if (array_m_e.get(i).equals("◎")) {
				score5 = 10;
			} else if (array_m_e.get(i).equals("◯")) {
				score5 = 7;
			} else if (array_m_e.get(i).equals("△")) {
				score5 = 4;
			} else {
				score5 = 0;
			}
			score5 *= Double.parseDouble(textField5.getText());

			if (array_m_f.get(i).equals("◎")) {
				score6 = 10;
			} else if (array_m_f.get(i).equals("◯")) {
				score6 = 7;
			} else if (array_m_f.get(i).equals("△")) {
				score6 = 4;
			} else {
				score6 = 0;
			}
			score6 *= Double.parseDouble(textField6.getText());

			if (array_m_g.get(i).equals("◎")) {
				score7 = 10;
			} else if (array_m_g.get(i).equals("◯")) {
				score7 = 7;
			} else if (array_m_g.get(i).equals("△")) {
				score7 = 4;
			} else {
				score7 = 0;
			}
			score7 *= Double.parseDouble(textField7.getText());

			if (array_m_h.get(i).equals("◎")) {
				score8 = 10;
			} else if (array_m_h.get(i).equals("◯")) {
				score8 = 7;
			} else if (array_m_h.get(i).equals("△")) {
				score8 = 4;
			} else {
				score8 = 0;
			}
			score8 *= Double.parseDouble(textField8.getText());

			if (array_m_i.get(i).equals("◎")) {
				score9 = 10;
			} else if (array_m_i.get(i).equals("◯")) {
				score9 = 7;
			} else if (array_m_i.get(i).equals("△")) {
				score9 = 4;
			} else {
				score9 = 0;
			}
			score9 *= Double.parseDouble(textField9.getText());

			if (array_m_j.get(i).equals("◎")) {
				score10 = 10;
			} else if (array_m_j.get(i).equals("◯")) {
				score10 = 7;
			} else if (array_m_j.get(i).equals("△")) {
				score10 = 4;
			} else {
				score10 = 0;
			}
			score10 *= Double.parseDouble(textField10.getText());

			if (array_m_k.get(i).equals("◎")) {
				score11 = 10;
			} else if (array_m_k.get(i).equals("◯")) {
				score11 = 7;
			} else if (array_m_k.get(i).equals("△")) {
				score11 = 4;
			} else {
				score11 = 0;
			}
			score11 *= Double.parseDouble(textField11.getText());

			if (array_m_l.get(i).equals("◎")) {
				score12 = 10;
			} else if (array_m_l.get(i).equals("◯")) {
				score12 = 7;
			} else if (array_m_l.get(i).equals("△")) {
				score12 = 4;
			} else {
				score12 = 0;
			}
			score12 *= Double.parseDouble(textField12.getText());

			if (array_m_m.get(i).equals("◎")) {
				score13 = 10;
			} else if (array_m_m.get(i).equals("◯")) {
				score13 = 7;
			} else if (array_m_m.get(i).equals("△")) {
				score13 = 4;
			} else {
				score13 = 0;
			}
			score13 *= Double.parseDouble(textField13.getText());

			// The site2 count has a fixed weight of 2.5, so a count of 7 adds 17.5.
			score14 = 2.5 * (Integer.parseInt(array_m_n.get(i)));
			// A scratched horse scores 0 and stays in the array, which matters for the mean below.
			if (array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
				score[i] = 0;
			} else {
				score[i] = (score1 + score2 + score3 + score4 + score5 + score6
						+ score7 + score8 + score9 + score10 + score11 + score12
						+ score13 + score14);
			}
		}

		//評価順を保管する変数
		int[] order_last = new int[array_m_a.size()];

		//評価順を保管
		for (int i = 0; i < array_m_a.size(); i++) {
			// The same ranking and tie rules as in onButton3Clicked, now on the weighted double
			// scores.
			order_last[i] = 1;
			for (int j = 0; j < array_m_a.size(); j++) {
				if (score[i] < score[j]) {
					order_last[i]++;
				} else if (array_ichi.get(i).compareTo(array_ichi.get(j)) == 1
						&& score[i] == score[j] && i != j) { //同点ならarray_ichiで決める
					order_last[i]++;
				} else if (array_kire.get(i).compareTo(array_kire.get(j)) == 1
						&& array_ichi.get(i).equals(array_ichi.get(j))
						&& score[i] == score[j] && i != j) { //それも同じならキレで決める
					order_last[i]++;
				}
			}
		}
		// The earlier prediction text is replaced.
		textArea.setText("");
		//【馬場状態】
		if (label4.getText().startsWith("芝")
				&& (label4.getText().contains("：良") || label4.getText()
				.contains("：－"))) {
			// The pace name is found by matching textField12 against the values the presets use
			// for this going. Any other value, for example after a manual edit, leaves out the
			// heading.
			if (textField12.getText().equals("3")) {
				textArea.appendText("芝：良　Sペース加味後予想\n\n");
			} else if (textField12.getText().equals("1.5")) {
				textArea.appendText("芝：良　Mペース加味後予想\n\n");
			} else if (textField12.getText().equals("0.5")) {
				textArea.appendText("芝：良　Hペース加味後予想\n\n");
			}
		} else if (label4.getText().startsWith("芝")
				&& label4.getText().contains("：稍重")) {
			if (textField12.getText().equals("3.5")) {
				textArea.appendText("芝：稍重　Sペース加味後予想\n\n");
			} else if (textField12.getText().equals("1.5")) {
				textArea.appendText("芝：稍重　Mペース加味後予想\n\n");
			} else if (textField12.getText().equals("1")) {
				textArea.appendText("芝：稍重　Hペース加味後予想\n\n");
			}
		} else if (label4.getText().startsWith("芝")
				&& (label4.getText().contains("：重") || label4.getText()
				.contains("：不良"))) {
			if (textField12.getText().equals("3.5")) {
				textArea.appendText("芝：重・不良　Sペース加味後予想\n\n");
			} else if (textField12.getText().equals("2")) {
				textArea.appendText("芝：重・不良　Mペース加味後予想\n\n");
			} else if (textField12.getText().equals("1.5")) {
				textArea.appendText("芝：重・不良　Hペース加味後予想\n\n");
			}
		} else if (label4.getText().startsWith("ダ")
				&& (label4.getText().contains("：良") || label4.getText()
				.contains("：－"))) {
			if (textField12.getText().equals("3")) {
				textArea.appendText("ダ：良　Sペース加味後予想\n\n");
			} else if (textField12.getText().equals("1.5")) {
				textArea.appendText("ダ：良　Mペース加味後予想\n\n");
			} else if (textField12.getText().equals("1")) {
				textArea.appendText("ダ：良　Hペース加味後予想\n\n");
			}
		} else if (label4.getText().startsWith("ダ")
				&& label4.getText().contains("：稍重")) {
			if (textField12.getText().equals("3.5")) {
				textArea.appendText("ダ：稍重　Sペース加味後予想\n\n");
			} else if (textField12.getText().equals("2")) {
				textArea.appendText("ダ：稍重　Mペース加味後予想\n\n");
			} else if (textField12.getText().equals("1.5")) {
				textArea.appendText("ダ：稍重　Hペース加味後予想\n\n");
			}
		} else if (label4.getText().startsWith("ダ")
				&& (label4.getText().contains("：重") || label4.getText()
				.contains("：不良"))) {
			if (textField12.getText().equals("3.5")) {
				textArea.appendText("ダ：重・不良　Sペース加味後予想\n\n");
			} else if (textField12.getText().equals("2.5")) {
				textArea.appendText("ダ：重・不良　Mペース加味後予想\n\n");
			} else if (textField12.getText().equals("2")) {
				textArea.appendText("ダ：重・不良　Hペース加味後予想\n\n");
			}
		}
		//偏差値の算出
		int n = score.length;
		//スコアの合計
		double sum = 0;
		// The sum covers all horses, but scratched horses add 0, so dividing by n - jyogai gives
		// the mean of the runners.
		for (int i = 0; i < n; i++) {
			sum += score[i];
		}
		//除外馬の合計
		int jyogai = 0;
		// If every horse is scratched, n - jyogai is 0 and the mean below becomes NaN.
		for (int i = 0; i < n; i++) {
			if (array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
				jyogai++;
			}
		}
		//スコアの平均値(除外馬を除く)
		double mean = sum / (n - jyogai);
		//偏差の二乗和
		double ssum = 0;
		// The variance is taken over the runners only, as a population variance (dividing by their
		// count).
		for (int i = 0; i < n; i++) {
			if (!(array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消"))) {
				ssum += Math.pow((score[i] - mean), 2);
			}
		}
		//分散
		double variance = ssum / (n - jyogai);
		//標準偏差
		double std = Math.sqrt(variance);
		//最終的に求められる偏差値
		String[] score_last = new String[array_m_a.size()];
		// If every runner has the same score, std is 0 and each standard score is NaN.
		for (int i = 0; i < n; i++) {
			// For scores 100, 80 and 60 the mean is 80 and std ≈ 16.33, so 100 maps to
			// (20/16.33)×10+50 ≈ 62.25. Scratched horses also get a value, from their 0 score.
			score[i] = ((score[i] - mean) / std * 10) + 50;
			// The two-decimal text is built with the default locale of String.format.
			score_last[i] = String.format("%.2f", score[i]);
		}
		//予想結果の◎
		for (int i = 0; i < array_m_a.size(); i++) {
			// The layout switch here tests array_m_a, the overall-rate mark, against "-", so in
			// practice the numbered form is printed.
			if (array_m_a.get(i).equals("-")) {
				if (order_last[i] == 1) {
					textArea.appendText("◎      " + array_s_c.get(i) + "  "
							+ score_last[i] + "\n");
				}
			} else {
				if (order_last[i] == 1) {
					textArea.appendText("◎    " + (i + 1) + "  "
							+ array_s_c.get(i) + "  " + score_last[i] + "\n");
				}
			}
		}
		//予想結果の◯
		for (int i = 0; i < array_m_a.size(); i++) {
			if (array_m_a.get(i).equals("-")) {
				if (order_last[i] == 2) {
					textArea.appendText("◯      " + array_s_c.get(i) + "  "
							+ score_last[i] + "\n");
				}
			} else {
				if (order_last[i] == 2) {
					textArea.appendText("◯    " + (i + 1) + "  "
							+ array_s_c.get(i) + "  " + score_last[i] + "\n");
				}
			}
		}
		//予想結果の▲
		for (int i = 0; i < array_m_a.size(); i++) {
			if (array_m_a.get(i).equals("-")) {
				if (order_last[i] == 3) {
					textArea.appendText("▲      " + array_s_c.get(i) + "  "
							+ score_last[i] + "\n");
				}
			} else {
				if (order_last[i] == 3) {
					textArea.appendText("▲    " + (i + 1) + "  "
							+ array_s_c.get(i) + "  " + score_last[i] + "\n");
				}
			}
		}
		//予想結果の△
		for (int i = 0; i < array_m_a.size(); i++) {
			if (array_m_a.get(i).equals("-")) {
				// From △1 on, a horse is listed only if its standard score is above 50.5, just
				// above the runners' average.
				if (order_last[i] == 4 && score[i] > 50.5) {
					textArea.appendText("△1     " + array_s_c.get(i) + "  "
							+ score_last[i] + "\n");
				}
			} else {
				if (order_last[i] == 4 && score[i] > 50.5) {
					textArea.appendText("△1   " + (i + 1) + "  "
							+ array_s_c.get(i) + "  " + score_last[i] + "\n");
				}
			}
		}
		//予想結果の△2
		for (int i = 0; i < array_m_a.size(); i++) {
			// △2, △3 and △4 need more than 8, 11 and 14 runners after scratches, which is stricter
			// than in onButton3Clicked.
			if ((array_m_a.size() - jyogai) > 8) {
				if (array_m_a.get(i).equals("-")) {
					if (order_last[i] == 5 && score[i] > 50.5) {
						textArea.appendText("△2     " + array_s_c.get(i) + "  "
								+ score_last[i] + "\n");
					}
				} else {
					if (order_last[i] == 5 && score[i] > 50.5) {
						textArea.appendText("△2   " + (i + 1) + "  "
								+ array_s_c.get(i) + "  " + score_last[i]
								+ "\n");
					}
				}
			}
		}
		//予想結果の△3
		for (int i = 0; i < array_m_a.size(); i++) {
			if ((array_m_a.size() - jyogai) > 11) {
				if (array_m_a.get(i).equals("-")) {
					if (order_last[i] == 6 && score[i] > 50.5) {
						textArea.appendText("△3     " + array_s_c.get(i) + "  "
								+ score_last[i] + "\n");
					}
				} else {
					if (order_last[i] == 6 && score[i] > 50.5) {
						textArea.appendText("△3   " + (i + 1) + "  "
								+ array_s_c.get(i) + "  " + score_last[i]
								+ "\n");
					}
				}
			}
		}
		//予想結果の△4
		for (int i = 0; i < array_m_a.size(); i++) {
			if ((array_m_a.size() - jyogai) > 14) {
				if (array_m_a.get(i).equals("-")) {
					if (order_last[i] == 7 && score[i] > 50.5) {
						textArea.appendText("△4     " + array_s_c.get(i) + "  "
								+ score_last[i] + "\n");
					}
				} else {
					if (order_last[i] == 7 && score[i] > 50.5) {
						textArea.appendText("△4   " + (i + 1) + "  "
								+ array_s_c.get(i) + "  " + score_last[i]
								+ "\n");
					}
				}
			}
		}
		//勝負度
		for (int i = 0; i < array_m_a.size(); i++) {
			// The betting hint depends on the ◎ horse's score band and its gap to the horses in
			// 2nd, 3rd and 4th place. A wide gap narrows the bet and a narrow gap widens it.
			if (order_last[i] == 1 && score[i] > 72) { //◎72超
				for (int j = 0; j < array_m_a.size(); j++) {
					// For ◎ = 74 and ◯ = 70 the gap is 4, under 5, so both are named as axes.
					if (order_last[j] == 2 && score[i] - score[j] < 5) { //◎と◯の差が5未満
						textArea.appendText("\n買い目は◎◯流しで");
					} else if (order_last[j] == 2 && score[i] - score[j] >= 5) { //◎と◯の差が5以上
						textArea.appendText("\n買い目は◎流しで");
					}
				}
			} else if (order_last[i] == 1 && score[i] > 68
					&& score[i] <= 72) { //◎68超72以下
				// In the 68–72 band the cut-off is 4.5, and ▲ joins when it is also within 4.5 of
				// ◎.
				for (int j = 0; j < array_m_a.size(); j++) {
					if (order_last[j] == 2 && score[i] - score[j] < 4.5) { //◎と◯の差が4.5未満
						for (int k = 0; k < array_m_a.size(); k++) {
							// A hint line is printed for each horse in the matching place, so tied
							// places can print more than one line.
							if (order_last[k] == 3 && score[i] - score[k] < 4.5) { //◎と▲の差が4.5未満
								textArea.appendText("\n買い目は◎◯▲流しで");
							} else if (order_last[k] == 3 && score[i] - score[k] >= 4.5) { //◎と▲の差が4.5以上
								textArea.appendText("\n買い目は◎◯流しで");
							}
						}
					} else if (order_last[j] == 2 && score[i] - score[j] >= 4.5) { //◎と◯の差が4.5以上
						textArea.appendText("\n買い目は◎流しで");
					}
				}
			} else if (order_last[i] == 1 && score[i] > 64
					&& score[i] <= 68) { //◎64超68以下
				// In the 64–68 band the cut-off is 4, and a box bet results when ◯, ▲ and △1 are
				// all within 4 of ◎.
				for (int j = 0; j < array_m_a.size(); j++) {
					if (order_last[j] == 2 && score[i] - score[j] < 4) { //◎と◯の差が4未満
						for (int k = 0; k < array_m_a.size(); k++) {
							if (order_last[k] == 3 && score[i] - score[k] < 4) { //◎と▲の差が4未満
								for (int l = 0; l < array_m_a.size(); l++) {
									// △1 is the horse in 4th place; if no horse holds that exact
									// place after ties, nothing is printed in this branch.
									if (order_last[l] == 4
											&& score[i] - score[l] < 4) { //◎と△1の差が4未満
										textArea.appendText("\n買い目はボックスで");
									} else if (order_last[l] == 4
											&& score[i] - score[l] >= 4) { //◎と△1の差が4以上
										textArea.appendText("\n買い目は◎◯▲流しで");
									}
								}
							} else if (order_last[k] == 3
									&& score[i] - score[k] >= 4) { //◎と▲の差が4以上
								textArea.appendText("\n買い目は◎◯流しで");
							}
						}
					} else if (order_last[j] == 2 && score[i] - score[j] >= 4) { //◎と◯の差が4以上
						textArea.appendText("\n買い目は◎流しで");
					}
				}
			} else if (order_last[i] == 1 && score[i] <= 64) { //◎64以下
				// A top score of 64 or less always suggests a box bet.
				textArea.appendText("\n買い目はボックスで");
			}
		}
		textArea.setVisible(true);
	}
	/**
	 * Loads the slow-pace (S) weight set for the going shown in label4. These are the same values
	 * onButton3Clicked uses when fewer than two horses average position 3 or better; with no
	 * matching going, nothing changes.
	 */
	@FXML
	public void onButton7Clicked(ActionEvent event) {
		
		// Only the text fields change; onButton6Clicked has to be pressed to apply them.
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
	 * Loads the middle-pace (M) weight set for the current going, the same values onButton3Clicked
	 * picks when 2–3 horses average position 3 or better.
	 */
	@FXML
	public void onButton8Clicked(ActionEvent event) {
		
		// With these values, onButton6Clicked labels its heading as M pace.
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
	 * Loads the high-pace (H) weight set for the current going, the same values onButton3Clicked
	 * picks when 4 or more horses average position 3 or better.
	 */
	@FXML
	public void onButton9Clicked(ActionEvent event) {
		
		// For good turf, textField12 = 0.5 is the value onButton6Clicked recognises as H pace.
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
	/**
	 * Opens the site1 result page of the current race (from input) in a new window that belongs to
	 * the window of the clicked control.
	 */
	@FXML
	public void onButton10Clicked(ActionEvent event) {
		
		// ウィンドウ処理
		Stage parent = (Stage) ((Node) event.getTarget()).getScene().getWindow();
		
		// Any exception while building or loading the window is only printed to standard output;
		// no alert is shown.
		try {
			WebView root = new WebView();
			WebEngine engine = root.getEngine();
			// The new scene is 630 × 574 pixels.
			Scene scene = new Scene(root , 630 , 574);
			Stage stage = new Stage();
			stage.setScene(scene);
			stage.setTitle("レース結果");
			// Because the main window is the owner, the result window closes with it and stays
			// above it. The next lines place it 30 pixels right and down from the main window.
			stage.initOwner(parent);
			stage.setX(parent.getX() + 30);
			stage.setY(parent.getY() + 30);
			stage.show();
			
			// input comes from the last onButton2Clicked; if that never ran, the URL contains
			// "null".
			String url = site1 + "/race/result/" + input;
			engine.load(url);
			
			// スクロールバーを非表示
			root.getChildrenUnmodifiable().addListener(new ListChangeListener<Node>() {
				@Override
				public void onChanged(ListChangeListener.Change<? extends Node> change) {
					// WebView adds its scroll bars as child nodes after loading, so they are
					// looked up and hidden each time the child list changes, not once at start-up.
					Set<Node> scrollBars = root.lookupAll(".scroll-bar");
					for (Node scroll : scrollBars) {
						scroll.setVisible(false);
					}
				}
			});
		}
		catch(Exception ex) {
			// Only the exception message is printed, without a stack trace.
			System.out.println(ex.getMessage());
		}
	}
	
	// セルの装飾
	private TableCell wakuCell(TableColumn tableColumn) {
		// Styles the frame-number cell of tableView1 with one CSS class per frame 1–8; the classes
		// are defined in a stylesheet outside this class.
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				// The super call must run first so that the cell's empty and item state are
				// current.
				super.updateItem(item, empty);
				
				// 一旦クリア
				getStyleClass().remove("tableCellClass1");
				// Cells are reused while scrolling, so the class from an earlier item is removed
				// before a new one is added.
				getStyleClass().remove("tableCellClass2");
				getStyleClass().remove("tableCellClass3");
				getStyleClass().remove("tableCellClass4");
				getStyleClass().remove("tableCellClass5");
				getStyleClass().remove("tableCellClass6");
				getStyleClass().remove("tableCellClass7");
				getStyleClass().remove("tableCellClass8");
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					
					// Only the first character is checked, so "-" or any text that does not start
					// with 1–8 gets no class.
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
					// Empty rows show no text or graphic, so reused cells do not keep stale
					// content.
					setText(null);
					setGraphic(null);
				}
			}
		};
	}
	
	private TableCell statusCell(TableColumn tableColumn) {
		// Marks scratched entries in tableView1's sex/age column in red; it matches only the long
		// forms set in onButton2Clicked.
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				// 一旦クリア
				getStyleClass().remove("tableCellClass_red");
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					
					// onButton3Clicked stores the short forms 除外 and 取消, but this cell is only
					// used by tableView1, which gets the long forms.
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
	
	private TableCell ninkiCell(TableColumn tableColumn) {
		// Highlights the top three odds ranks with frame colour classes: rank 1 uses class 8, rank
		// 2 class 7 and rank 3 class 6.
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				// 一旦クリア
				getStyleClass().remove("tableCellClass6");
				getStyleClass().remove("tableCellClass7");
				getStyleClass().remove("tableCellClass8");
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					
					// The length check keeps "10" to "18" from counting as rank 1. The rank-2 and
					// rank-3 checks have no length check and also match longer values starting
					// with 2 or 3.
					if(item.startsWith("1") && item.length() == 1) {
						getStyleClass().add("tableCellClass8");
					}
					else if(item.startsWith("2")) {
						// The masked "**" starts with neither digit, so it stays unstyled.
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
		// Paints win odds from 1.0 up to, but not including, 10 in red.
		return new TableCell<Table1, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				
				// 一旦クリア
				getStyleClass().remove("tableCellClass_red");
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					
					// Starts at 0.0 so that masked odds fall outside the red range.
					Double odds = 0.0;
					
					// Any other non-numeric text makes parseDouble throw while the cell is drawn.
					if(!item.contains("****")) {
						odds = Double.parseDouble(item);
					}
					
					// For example, 9.9 is red and 10.0 is not.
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
	
	private TableCell waku2Cell(TableColumn tableColumn) {
		// Same rules as wakuCell, applied to Table2 rows.
		return new TableCell<Table2, String>() {
			@Override
			protected void updateItem(String item, boolean empty) {
				// As in wakuCell, the super call comes before the style changes so that the cell's
				// state is current.
				super.updateItem(item, empty);
				
				// 一旦クリア
				getStyleClass().remove("tableCellClass1");
				getStyleClass().remove("tableCellClass2");
				getStyleClass().remove("tableCellClass3");
				getStyleClass().remove("tableCellClass4");
				getStyleClass().remove("tableCellClass5");
				getStyleClass().remove("tableCellClass6");
				getStyleClass().remove("tableCellClass7");
				getStyleClass().remove("tableCellClass8");
				
				if(!empty && item != null) {
					// テキストはToStringで表現
					setText(item.toString());
					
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
