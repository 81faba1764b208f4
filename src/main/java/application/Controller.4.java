package application;
import java.util.ArrayList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

/**
 * JavaFX controller. Every array_ list is read by the same index i, one entry per horse, so all
 * must be at least as long as array_m_a.
 */
public final class Controller {

	@FXML
	private Label label4; //コース・馬場状態
	@FXML
	private TextArea textArea; //予想結果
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
	 * array_ichi and then array_kire break ties in the ranking when scores are equal.
	 */
	private ArrayList<Double> array_kire;
	private ArrayList<Double> array_ichi;
	private ArrayList<String> array_s_c; //馬名
	private ArrayList<String> array_s_d; //除外・取消の判定に使う列
	/**
	 * array_m_a to array_m_m each hold one mark per horse and are paired in order with textField1
	 * to textField13 as weights.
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
	String str; //出馬表を取得済みかチェック用の変数
		
	/**
	 * Scores every horse, ranks them, converts scores to deviation values and writes marks and
	 * betting advice into textArea.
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
		double[] score = new double[(int) array_m_a.size()];
		// An empty str means the race card has not been fetched. An empty textArea means the
		// prediction button was not pressed first.
		if (str.equals("")) {
			Alert alart = new Alert(Alert.AlertType.NONE, "出馬表を取得してください",
					ButtonType.OK);
			alart.showAndWait();
			return;
		} else if (textArea.getText().equals("")) {
			Alert alart = new Alert(Alert.AlertType.NONE, "予想してみるを先に押してください",
					ButtonType.OK);
			alart.showAndWait();
			return;
		}
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			//各走の結果を評価
			if (array_m_a.get(i).equals("◎")) {
				// Marks become points: ◎ is 10, ◯ is 7, △ is 4 and anything else is 0. For
				// example, ◯ with a weight of 1.5 gives 10.5.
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

			// array_m_n must parse as an integer; a value of 4 adds 10 points.
			score14 = 2.5 * (Integer.parseInt(array_m_n.get(i)));
			if (array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
				// Excluded and scratched horses score 0 but keep their slot, so they are still
				// ranked and printed by index.
				score[i] = 0;
			} else {
				score[i] = (score1 + score2 + score3 + score4 + score5 + score6
						+ score7 + score8 + score9 + score10 + score11 + score12
						+ score13 + score14);
			}
		}

		//評価順を保管する変数
		int[] order_last = new int[(int) array_m_a.size()];

		//評価順を保管
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			// Rank is 1 plus the number of horses with a higher score. On a tie, the horse with
			// the larger array_ichi ranks lower, then the one with the larger array_kire. If all
			// three match, the horses share a rank and the next rank number is skipped. For
			// example, scores 30, 50, 50 with array_ichi 2, 1 give ranks 3, 2, 1.
			order_last[i] = 1;
			for (int j = 0; j < (int) array_m_a.size(); j++) {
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
		// Clears the earlier prediction so the header and marks start fresh.
		textArea.setText("");
		//【馬場状態】
		if (label4.getText().startsWith("芝")
				&& (label4.getText().contains("：良") || label4.getText()
				.contains("：－"))) {
			// The header depends on the course and going in label4 and on the exact text of
			// textField12. A value such as "3.0" matches nothing, so no header is printed.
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
		int n = (int) score.length;
		//スコアの合計
		double sum = 0;
		for (int i = 0; i < n; i++) {
			sum += score[i];
		}
		//除外馬の合計
		int jyogai = 0;
		for (int i = 0; i < n; i++) {
			if (array_s_d.get(i).equals("除外") || array_s_d.get(i).equals("取消")) {
				jyogai++;
			}
		}
		//スコアの平均値(除外馬を除く)
		double mean = sum / (n - jyogai);
		//偏差の二乗和
		double ssum = 0;
		for (int i = 0; i < n; i++) {
			ssum += Math.pow((score[i] - mean), 2);
		}
		//分散
		double variance = ssum / (n - jyogai);
		//標準偏差
		double std = Math.sqrt(variance);
		//最終的に求められる偏差値
		String[] score_last = new String[(int) array_m_a.size()];
		for (int i = 0; i < n; i++) {
			// Converts to a deviation value in place. With mean 60, std 20 and score 80, the
			// result is 60. If all scores are equal, std is 0 and the result is NaN or infinite.
			// Every threshold below compares these deviation values, not raw scores.
			score[i] = ((score[i] - mean) / std * 10) + 50;
			score_last[i] = String.format("%.2f", score[i]);
		}
		//予想結果の◎
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			// A "-" in array_m_a prints the horse without a number. Otherwise the number printed
			// is the list position plus 1.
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			if (array_m_a.get(i).equals("-")) {
				// △1 goes to the fourth-ranked horse only if its deviation is above 50.5.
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			// △2 needs more than 8 runners after exclusions. △3 needs more than 11 and △4 more
			// than 14.
			if (((int) array_m_a.size() - jyogai) > 8) {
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			if (((int) array_m_a.size() - jyogai) > 11) {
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			if (((int) array_m_a.size() - jyogai) > 14) {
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
		for (int i = 0; i < (int) array_m_a.size(); i++) {
			// Advice depends on the band of the ◎ deviation. Above 72, a gap under 5 to ◯ widens
			// the bet. The 68 to 72 band uses 4.5 against ◯ and ▲, and 64 to 68 uses 4 against ◯,
			// ▲ and △1. One line is added per horse holding each compared rank, so a shared rank
			// repeats a line and a skipped rank adds none.
			if (order_last[i] == 1 && score[i] > 72) { //◎72超
				for (int j = 0; j < (int) array_m_a.size(); j++) {
					if (order_last[j] == 2 && score[i] - score[j] < 5) { //◎と◯の差が5未満
						textArea.appendText("\n買い目は◎◯流しで");
					} else if (order_last[j] == 2 && score[i] - score[j] >= 5) { //◎と◯の差が5以上
						textArea.appendText("\n買い目は◎流しで");
					}
				}
			} else if (order_last[i] == 1 && score[i] > 68
					&& score[i] <= 72) { //◎68超72以下
				for (int j = 0; j < (int) array_m_a.size(); j++) {
					if (order_last[j] == 2 && score[i] - score[j] < 4.5) { //◎と◯の差が4.5未満
						for (int k = 0; k < (int) array_m_a.size(); k++) {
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
				for (int j = 0; j < (int) array_m_a.size(); j++) {
					if (order_last[j] == 2 && score[i] - score[j] < 4) { //◎と◯の差が4未満
						for (int k = 0; k < (int) array_m_a.size(); k++) {
							if (order_last[k] == 3 && score[i] - score[k] < 4) { //◎と▲の差が4未満
								for (int l = 0; l < (int) array_m_a.size(); l++) {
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
				// With ◎ at 64 or below, a box bet is advised whatever the gaps are.
				textArea.appendText("\n買い目はボックスで");
			}
		}
		// Shows the result area once it has been filled.
		textArea.setVisible(true);
	}
}
