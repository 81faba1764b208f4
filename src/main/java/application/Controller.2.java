package application;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.paint.Color;

/**
 * FXML controller for one race card screen. It fetches the race card page and the odds page for
 * the chosen meeting and race, cuts values out of the HTML by fixed tags and character offsets,
 * and fills the labels and tableView1.
 */
public final class Controller {

	@FXML
	private ComboBox<String> comboBox1;		//開催回日が入る
	@FXML
	private ComboBox<String> comboBox2;		//第何レースかを入れる
	@FXML
	private Label label1;	//レース番号を入れる
	@FXML
	private Label label2;	//日時を入れる
	@FXML
	private Label label3;	//競争名
	@FXML
	private Label label4;	//競争条件
	@FXML
	private TextArea textArea;
	@FXML
	private TableView<Table1> tableView1;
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
	@FXML
	private TableView<Table2> tableView2;

	private ArrayList<String> array_s_a;	//枠
	private ArrayList<String> array_s_b;	//馬番
	private ArrayList<String> array_s_c;	//馬名
	private ArrayList<String> array_s_d;	//性、年

	String year;
	String month;
	String day;
	String input;		//読み込むURLに含まれるレースの情報
	String input2;		//年月日 + 開催競馬場 + レース

	/**
	 * Builds a ten-digit race ID from the two combo boxes and loads both pages. Nothing on screen
	 * changes until both pages are read and neither shows the "not yet confirmed" markers.
	 */
	@FXML
	public void onButton2Clicked(ActionEvent event) {

		// Both a year and a meeting selection must be present before an ID can be built.
		if((year.equals("")) || (comboBox1.getSelectionModel().getSelectedIndex() < 0)) {
			Alert alart = new Alert(AlertType.NONE, "開催日を選択して開催を取得して下さい", ButtonType.OK);
			alart.showAndWait();
		}else {

			// For example, "2019" becomes "19".
			String year1 = year.substring(2);		//yearを2桁に
			// Becomes a two-digit course code. The selected text is checked for each course name
			// in turn and the first match wins. If no name matches, an alert is shown and the
			// handler returns before any fetch.
			String course1 = "";
			//開催コースを選択
			if (comboBox1.getSelectionModel().getSelectedItem().toString().contains("札幌")) {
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
				Alert alart = new Alert(AlertType.NONE, "開催を指定して下さい", ButtonType.OK);
				alart.showAndWait();
				return;
			}


			// Takes the text before "回", so "3回阪神5日" gives "3". The zero is always prepended, so
			// this expects a one-digit count ("03").
			String kaisai1 = comboBox1.getSelectionModel().getSelectedItem().toString().substring(0, comboBox1.getSelectionModel().getSelectedItem().toString().indexOf("回"));	//回数を入れてる
			kaisai1 = "0" + kaisai1;


			// Starts at index 4, which assumes a two-character course name: in "3回阪神5日" this gives
			// "5", padded to "05".
			String day1 = comboBox1.getSelectionModel().getSelectedItem().toString().substring(4, comboBox1.getSelectionModel().getSelectedItem().toString().indexOf("日"));	//日にち
			if(day1.length() < 2) {
				day1 = "0" + day1;
			}

			// Takes the first two characters of the race item, so "11R" gives "11". The item must
			// start with two digits.
			String race1 = comboBox2.getSelectionModel().getSelectedItem().toString().substring(0, 2);	//何レースか



			// For example, "19" + "09" + "03" + "05" + "11" gives "1909030511".
			input = year1 + course1 + kaisai1 + day1 + race1;	//2桁年 + 開催競馬場 + 回(2桁) + 日(2桁) + レース(2桁)
			// Pads the day field itself. The length check keeps repeated clicks from padding it
			// twice.
			if(day.length() < 2) {
				day = "0" + day;
			}
			input2 = year + month + day + course1 + race1;


			String urlName1 = "https://keiba.yahoo.co.jp/race/denma/" + input + "/";

			URL url ;
			String str1 = "";
			InputStreamReader ir;
			String inputLine;
			String address = "";

			try{
				url = new URL(urlName1);
				Object content = 	url.getContent();

				if(!(content instanceof InputStream)){
					 Alert alart = new Alert(AlertType.NONE, content.toString(), ButtonType.OK);
				     alart.showAndWait();
				     return;
				}


				// 文字コード UTF-8
				ir = new InputStreamReader((InputStream) content, "UTF-8");
				BufferedReader bf =    new BufferedReader(ir);


				// Each line is rejoined with "\n". The cancellation scan below matches "\n<span
				// class=\"fntSS", so that newline is required.
				while((inputLine = bf.readLine()) != null){
				    str1 = str1 + inputLine + "\n";
				}
			}catch(FileNotFoundException ex){
				// A page that does not exist, for example a wrong race ID, surfaces here as
				// FileNotFoundException.
				Alert alart = new Alert(AlertType.NONE, "正しくレース指定してください", ButtonType.OK);
				alart.showAndWait();
				return;
			}catch(IOException ex){
				Alert alart = new Alert(AlertType.NONE, ex.toString(), ButtonType.OK);
			    alart.showAndWait();
			    return;
			}

				// Either marker means the runners are not fixed yet. The handler stops before the
				// odds page is fetched.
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




			urlName4 = "https://keiba.yahoo.co.jp/odds/tfw/" + input + "/";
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
			}catch(FileNotFoundException ex){
				Alert alart = new Alert(AlertType.NONE, "正しくレース指定してください", ButtonType.OK);
				alart.showAndWait();
				return;
			}catch(IOException ex){
				Alert alart = new Alert(AlertType.NONE, ex.toString(), ButtonType.OK);
			    alart.showAndWait();
			    return;
			}




			// Both markers must be present in the page.
			str1 = str1.substring(str1.indexOf("<!--- RACE HEAD -->"), str1.indexOf("<!--- /CONTENTS -->"));

			//レース番号
			int p =str1.indexOf("<td id=\"raceNo\">");		//「スタートタグの文字列」を検索して、あれば位置を返す
			int q =str1.indexOf("</td>",p);		//pの位置から「エンドタグの文字列」を検索して、あれば位置を返す。なければ-1

			// 16 is the length of <td id="raceNo">, so the text starts right after the tag.
			address = str1.substring(p+16, q);
			label1.setText(address);
			label1.setBackground(new Background(new BackgroundFill(Color.BLUE, null, null)));
			label1.setVisible(true);

			//日付、レース番号
			p =str1.indexOf("<p id=\"raceTitDay\" class=\"fntSS\">");
			q =str1.indexOf("</p>",p);
			// 33 is the length of the raceTitDay opening tag.
			address2 = str1.substring(p+33, q);
			address2 = address2.replace("<span>|</span>", "");
			label2.setText(address2);

			//レース名
			p =str1.indexOf("<h1 class=\"fntB\">");
			q =str1.indexOf("</h1>",p);
			address3 = str1.substring(p+18, q);
			label3.setText(address3);



			//距離、芝ダ、天気、馬場
			p =str1.indexOf("<p id=\"raceTitMeta\" class=\"fntSS gryB\">");
			// The meta text ends at " <span>". The weather and going follow as alt attributes.
			q =str1.indexOf(" <span>",p);

			int r =str1.indexOf("alt=",q);		//天気
			int s =str1.indexOf("\" />",r);

			int t =str1.indexOf("alt=",s);		//馬場
			int u =str1.indexOf("\" />",t);

			// Offset 5 skips alt=". An empty alt means no weather is published, and both fields
			// show "－".
			if(r+5 == s) {
				address4 = str1.substring(p+39, q) + "　天気：－　馬場：－";
			}else {
				address4 = str1.substring(p+39, q) + "　天気：" + str1.substring(r+5, s)+ "　馬場：" + str1.substring(t+5, u);
			}
			label4.setText(address4);


			//出馬表に載っているページのとき
			//各馬の枠、番号、名前、年齢などを取得

			ArrayList<String> array_s_a = new ArrayList<String> (); //枠
			ArrayList<String> array_s_b = new ArrayList<String> (); //馬番
			ArrayList<String> array_s_c = new ArrayList<String> (); //馬名
			ArrayList<String> array_s_d = new ArrayList<String> (); //性、年
			ArrayList<String> array_s_e = new ArrayList<String> (); //斤量
			ArrayList<String> array_s_f = new ArrayList<String> (); //騎手
			ArrayList<String> array_s_g = new ArrayList<String> (); //人気

			ArrayList<String> array_s_h = new ArrayList<String> (); //オッズ
			ArrayList<String> array_s_i = new ArrayList<String> (); //馬体重

			str1 = str1.substring(str1.indexOf("<!--- CONTENTS -->"));

			//馬の枠番と馬番と馬名
			for(int i = 0 ; i < str1.length() ; i++){

				p = str1.indexOf("<td class=\"txC\"><span",i);
				q = str1.indexOf("</span>", p);

				if(i == p) {
					String d = str1.substring(p+34, q);
					array_s_a.add(d);
				}

			}

			for(int i = 0 ; i < str1.length() ; i++){

				p = str1.indexOf("<td class=\"txC fntB\">",i);
				q = str1.indexOf("</strong>", p);

				if(i == p) {
					String d = str1.substring(p+29, q);
					array_s_b.add(d);
				}

			}

			for(int i = 0 ; i < str1.length() ; i++){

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

				// Scratched or excluded horses are found by this line-leading span. Its text is
				// reduced to one of the two fixed labels.
				mae1 = str1.indexOf("\n<span class=\"fntSS",i);
				mae2 = str1.indexOf("<a href=", mae1);

				if(i == mae1) {
					String d = str1.substring(mae1+21, mae2);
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

				// The weight and jockey loops match the same cell. The weight is the text after
				// "<br />" (6 chars).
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

				p = str1.indexOf("<td class=\"txC\"><a href",i);
				mae1 = str1.indexOf("/\">",p);
				q = str1.indexOf("</a>",p);

				if(i == p) {
					// Offset 3 skips /"> at the end of the jockey link.
					String d = str1.substring(mae1+3, q);
					array_s_f.add(d);
				}

			}


			//馬体重取得
			for(int i = 0 ; i < str1.length() ; i++){
				p = str1.indexOf("<span class=\"fntSS",i);
				mae1 = str1.indexOf("txC",p+1);
				mae2 = str1.indexOf("<br />",mae1+1);
				q = str1.indexOf("</td>",mae2+1);

				if(i == p) {
					String d = str1.substring(mae1+6, mae2);
					String d2 = str1.substring(mae2+6, q);
					// The weight and the text after "<br />" are joined into one cell value.
					d = d + d2;
					array_s_i.add(d);
				}

			}


			//単勝、複勝のオッズが出ているとき
			if((str4.contains("オッズ情報の更新について")) && (str4.contains("単勝・複勝</h3>"))) {

				str4 = str4.substring(str4.indexOf("単勝・複勝</h3>"), str4.indexOf("<!-- 枠連 -->"));

				//オッズを抽出
				for(int i = 0 ; i < str4.length() ; i++){

					// In each row, the first txR cell after txL holds the win odds.
					p = str4.indexOf("<td class=\"txL\">",i);		//単勝のオッズが先頭にくる
					mae1 = str4.indexOf("txR\">", p+1);
					q = str4.indexOf("</td>", mae1+1);

					if(i == p) {
						String d = str4.substring(mae1+5, q);
						// A placeholder of 1000.0 lets the value parse and sorts these horses
						// after every priced horse.
						if((d.contains("****")) || (d.isEmpty())) {       //オッズが出ていない馬は1000.0として扱う
							d = "1000.0";
						}
						array_s_h.add(d);
					}
				}

				int array_len = array_s_a.size();       //頭数でarrayを作る
				int rank[] = new int[array_len];        //配列の宣言

				//オッズの低い順に人気を付ける
				for(int i = 0 ; i < array_len; i++) {
					rank[i] = 1;
					for(int r1 = 0 ; r1 < array_len ; r1++) {
						if(Double.parseDouble(array_s_h.get(i)) > Double.parseDouble(array_s_h.get(r1))) {		//自分よりオッズの低い馬の数だけ順位を下げる
							rank[i]++;
						}
					}
					array_s_g.add(String.valueOf(rank[i]));
				}

				//オッズが出ていない馬は人気とオッズを伏せる
				for(int i = 0 ; i < array_len; i++) {
					// Entries holding the placeholder are shown as unpriced again after ranking.
					if(array_s_h.get(i).contains("1000.0")) {
						array_s_h.set(i,"****");
						array_s_g.set(i, "**");
					}
				}
			}else {
				// One placeholder per runner keeps these lists the same length as the 枠 list.
				for(int i = 0 ; i < array_s_a.size() ; i++) {
					array_s_g.add("**");
					array_s_h.add("****");
				}
			}


			//処理できる表
			textArea.setText("");
			tableView1.setItems(null);	//テーブルと表示されてたデータをnullに

			ObservableList<Table1> list = FXCollections.observableArrayList();

			// Every list is read by the same index up to the 枠 count. Each must hold at least that
			// many entries, in the same horse order.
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
			umabanCol.setCellValueFactory(new PropertyValueFactory("umabanCol"));
			bameiCol.setCellValueFactory(new PropertyValueFactory("bameiCol"));
			sexCol.setCellValueFactory(new PropertyValueFactory("sexCol"));
			weightCol.setCellValueFactory(new PropertyValueFactory("weightCol"));
			jockeyCol.setCellValueFactory(new PropertyValueFactory("jockeyCol"));
			ninkiCol.setCellValueFactory(new PropertyValueFactory("ninkiCol"));
			oddsCol.setCellValueFactory(new PropertyValueFactory("oddsCol"));
			bataiCol.setCellValueFactory(new PropertyValueFactory("bataiCol"));

			wakuCol.setCellFactory( column -> {
				return _lambda$0(column);
			});

			sexCol.setCellFactory( column -> {
				return _lambda$1(column);
			});


			ninkiCol.setCellFactory( column -> {
				return _lambda$2(column);
			});

			oddsCol.setCellFactory( column -> {
				return _lambda$3(column);
			});

			tableView1.setVisible(true);
			tableView2.setVisible(false);



		}
	}


}
