// スタンドイン: プログラムが読む二つの競馬サイト (レース情報サイトと騎手印のサイト) の代わりをする小さな HTTP サーバ。
// 本物のサイトにはここから届かないため、同じフォルダの races.txt のデータからページをその都度描いて返す。
// 描くマークアップは Controller のパーサが値を切り出すタグ・目印・オフセットに合わせてある。
// 起動: プロジェクトのルートで java stubs/RaceSites.java PORT   (プログラムは -Drace.site=http://localhost:PORT -Djockey.site=http://localhost:PORT で向ける)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaceSites {
	static final String[] COURSES = {"札幌", "函館", "福島", "新潟", "東京", "中山", "中京", "京都", "阪神", "小倉"};
	static final String[] WEEK = {"月", "火", "水", "木", "金", "土", "日"};

	static class Race {
		LocalDate date;
		String meeting, name, meta, weather, going, post, status, result;
		int no;
		List<String[]> runners = new ArrayList<>();

		String course() {
			return meeting.substring(meeting.indexOf("回") + 1, meeting.indexOf("回") + 3);
		}

		String code() {
			int c = List.of(COURSES).indexOf(course()) + 1;
			return (c < 10 ? "0" : "") + c;
		}

		// レース情報サイトの ID: 年2桁 + 競馬場 + 回 + 日 + レース
		String id() {
			int kai = Integer.parseInt(meeting.substring(0, meeting.indexOf("回")));
			int day = Integer.parseInt(meeting.substring(meeting.indexOf("回") + 3, meeting.indexOf("日")));
			return String.format("%02d%s%02d%02d%02d", date.getYear() % 100, code(), kai, day, no);
		}

		// 騎手印サイトの ID: 年月日 + 競馬場 + レース
		String id2() {
			return String.format("%04d%02d%02d%s%02d", date.getYear(), date.getMonthValue(), date.getDayOfMonth(), code(), no);
		}
	}

	static final List<Race> races = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		load(Files.readAllLines(Path.of("stubs", "races.txt"), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", RaceSites::handle);
		server.start();
		System.out.println("RaceSites listening on http://localhost:" + args[0]);
	}

	// races.txt: 「race|…」の行のあとにその出走馬の「horse|…」行が続く。# で始まる行は説明
	static void load(List<String> lines) {
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			if (f[0].equals("race")) {
				Race r = new Race();
				r.date = LocalDate.parse(f[1]);
				r.meeting = f[2];
				r.no = Integer.parseInt(f[3]);
				r.name = f[4];
				r.meta = f[5];
				r.weather = f[6];
				r.going = f[7];
				r.post = f[8];
				r.status = f[9];
				r.result = f[10];
				races.add(r);
			} else {
				races.get(races.size() - 1).runners.add(java.util.Arrays.copyOfRange(f, 1, f.length));
			}
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
		String page = null;
		Matcher m;
		if ((m = Pattern.compile("/schedule/list/(\\d{4})/").matcher(path)).matches() && query.matches("month=\\d{2}")) {
			page = schedule(Integer.parseInt(m.group(1)), Integer.parseInt(query.substring(6)));
		} else if ((m = Pattern.compile("/race/denma/(\\d{10})/").matcher(path)).matches()) {
			Race r = find(m.group(1));
			if (r != null) {
				page = r.status.equals("登録") ? entries(r) : query.equals("page=2") ? card(r, 2) : query.equals("page=3") ? card(r, 3) : card(r, 1);
			}
		} else if ((m = Pattern.compile("/odds/tfw/(\\d{10})/").matcher(path)).matches()) {
			Race r = find(m.group(1));
			page = r == null || r.status.equals("登録") ? null : odds(r);
		} else if ((m = Pattern.compile("/race/result/(\\d{10})/?").matcher(path)).matches()) {
			Race r = find(m.group(1));
			page = r == null || r.result.isEmpty() ? null : result(r);
		} else if ((m = Pattern.compile("/db/race/(\\d{12})/umabashira.html").matcher(path)).matches()) {
			for (Race r : races) {
				if (r.id2().equals(m.group(1)) && !r.status.equals("登録")) {
					page = jockeys(r);
				}
			}
		}
		byte[] body = (page == null ? "<html><body>404 Not Found</body></html>" : page).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(page == null ? 404 : 200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static Race find(String id) {
		for (Race r : races) {
			if (r.id().equals(id)) {
				return r;
			}
		}
		return null;
	}

	static String html(String title, String body) {
		return "<html>\n<head><meta charset=\"UTF-8\"><title>" + title + "</title></head>\n<body>\n" + body + "</body>\n</html>\n";
	}

	// 月の開催日程: 開催日ごと・開催ごとに「日付<br>改行 開催」のセル
	static String schedule(int year, int month) {
		Map<String, LocalDate> meetings = new LinkedHashMap<>();
		for (Race r : races) {
			if (r.date.getYear() == year && r.date.getMonthValue() == month) {
				meetings.putIfAbsent(r.date + r.meeting, r.date);
			}
		}
		if (meetings.isEmpty()) {
			// 開催のない月は日程表のないページ、データのない年はページそのものがない
			return races.stream().anyMatch(r -> r.date.getYear() == year) ? html("開催日程", "<p>" + year + "年" + month + "月の開催はありません</p>\n") : null;
		}
		StringBuilder b = new StringBuilder("<h2>" + year + "年" + month + "月の開催</h2>\n<table width=\"100%\" class=\"scheLs mgnBS\">\n<tr><th>開催日</th></tr>\n");
		for (Map.Entry<String, LocalDate> e : meetings.entrySet()) {
			LocalDate d = e.getValue();
			b.append("<tr><td>").append(d.getDayOfMonth()).append("日（").append(WEEK[d.getDayOfWeek().getValue() - 1]).append("）<br>\n")
					.append(e.getKey().substring(10)).append("</td></tr>\n");
		}
		return html("開催日程", b.append("</table>\n").toString());
	}

	// 出走馬確定前のページ: 特別登録馬の一覧と、確定前を示す注記
	static String entries(Race r) {
		StringBuilder b = new StringBuilder("<h1>" + r.name + " 特別登録馬</h1>\n<ul>\n");
		for (String[] h : r.runners) {
			b.append("<li>").append(h[2]).append("</li>\n");
		}
		return html("特別登録馬", b.append("</ul>\n<p>※特別登録馬名表は中央所属馬のみを対象としております</p>\n").toString());
	}

	static String head(Race r) {
		LocalDate d = r.date;
		return "<!--- RACE HEAD -->\n<table>\n<tr><td id=\"raceNo\">" + r.no + "R</td>\n<td><p id=\"raceTitDay\" class=\"fntSS\">"
				+ d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日（" + WEEK[d.getDayOfWeek().getValue() - 1] + "） <span>|</span>"
				+ r.meeting + " <span>|</span>" + r.post + "発走</p>\n<h1 class=\"fntB\">\n" + r.name + "</h1>\n"
				+ "<p id=\"raceTitMeta\" class=\"fntSS gryB\">" + r.meta + " <span>|</span> <img src=\"/img/weather.gif\" alt=\"" + r.weather
				+ "\" /> <span>|</span> <img src=\"/img/going.gif\" alt=\"" + r.going + "\" /></p></td></tr>\n</table>\n";
	}

	// 馬の枠・馬番・馬名・騎手の左の列 (出馬表の三つのページに共通)
	static String left(String[] h, int page) {
		String s = "<tr>\n<td class=\"txC\"><span class=\"wk" + h[0] + "\">" + h[0] + "</span></td>\n<td class=\"txC fntB\"><strong>" + h[1]
				+ "</strong></td>\n<td class=\"fntN\"><a href=\"/directory/horse/" + horseId(h) + "/\"><strong>" + h[2] + "</strong></a>";
		if (page == 1) {
			String sex = h[3].equals("取消") ? "出走取消" : h[3].equals("除外") ? "競走除外" : h[3];
			String[] w = h[6].split("(?=\\()", 2);
			s += "<br />\n<span class=\"fntSS\">" + sex + "<a href=\"/directory/trainer/" + horseId(h).substring(5) + "/\">厩舎</a></span></td>\n"
					+ "<td class=\"txC\">\n" + w[0] + "<br />" + (w.length > 1 ? w[1] : "") + "</td>";
		} else {
			s += "</td>";
		}
		return s + "\n<td class=\"txC\"><a href=\"/directory/jocky/" + horseId(h).substring(5) + "/\">" + h[5] + "</a><br />" + h[4] + "</td>\n";
	}

	static String horseId(String[] h) {
		return String.format("%010d", Math.abs(h[2].hashCode()) % 1000000000L);
	}

	// 出馬表 1: 成績・馬場・コース・距離別成績と持ち時計、2: 前5走の距離・時計・人気・着順、3: 前5走の上り・着差・位置取り
	static String card(Race r, int page) {
		int dist = Integer.parseInt(r.meta.replaceAll("\\D", ""));
		StringBuilder b = new StringBuilder(head(r)).append("<!--- CONTENTS -->\n<table class=\"denma\">\n<tr><th>枠</th><th>馬番</th><th>馬名</th>");
		if (page == 1) {
			b.append("<th>馬体重</th><th>騎手</th><th class=\"txC\">成績</th><th class=\"txC\">－<br />\n－<br />\n馬場</th><th class=\"txC\">コース</th>")
					.append("<th class=\"txC\">GI</th><th class=\"txC\">\n").append(dist - 200).append("m<br />\n").append(dist).append("m<br />\n")
					.append(dist + 200).append("m</th><th class=\"noBdrR\">持ち時計</th></tr>\n");
		} else {
			b.append("<th>騎手</th><th>5走前</th><th>4走前</th><th>3走前</th><th>2走前</th><th>前走</th></tr>\n");
		}
		for (String[] h : r.runners) {
			b.append(left(h, page));
			if (page == 1) {
				String[] d = h[11].split(","), t = h[12].split(",");
				int starts = 0;
				for (String n : h[8].split("\\.")) {
					starts += Integer.parseInt(n);
				}
				b.append("<td class=\"txC\">\n").append(h[8]).append("<br />\n").append(starts).append("戦</td>\n")
						.append("<td class=\"txC\">\n－<br />\n－<br />\n").append(h[9]).append("</td>\n")
						.append("<td class=\"txC\">\n").append(h[10]).append("<br />\n(").append(r.course()).append(")</td>\n")
						.append("<td class=\"txC\">\n－</td>\n")
						.append("<td class=\"txC\">\n").append(d[0]).append("<br />\n").append(d[1]).append("<br />\n").append(d[2]).append("</td>\n")
						.append("<td class=\"noBdrR\">\n").append(t[0]).append("<br />\n").append(t[1]).append("<br />\n").append(t[2]).append("</td>\n");
			} else {
				String[] runs = h[14].split(";", -1);
				for (int k = 0; k < 5; k++) {
					b.append(run(runs[k], 5 - k, page)).append("\n");
				}
			}
			b.append("</tr>\n");
		}
		return html(r.name + " 出馬表", b.append("</table>\n<!--- /CONTENTS -->\n").toString());
	}

	// 前走のセル。データは 着/人気/通過/上り/前半-上り(レース)/着差/タイム/距離、空は未出走、「中止」は赤字
	static String run(String token, int back, int page) {
		if (token.isEmpty()) {
			return "<td></td>";
		}
		if (!token.contains("/")) {
			return "<td class=\"red\">" + token + "</td>";
		}
		String[] v = token.split("/");
		String s = "<td><div class=\"denmaCk ck_" + v[0] + "\"><a href=\"/race/result/\">" + back + "走前</a></div>";
		if (page == 2) {
			return s + "(" + v[7].substring(0, 1) + ") " + v[7].substring(1) + "m<br />\n<strong>" + v[6] + "</strong> [" + v[0] + "着](" + v[1] + "人)</td>";
		}
		String margin = v[0].equals("1") ? "<a href=\"/directory/horse/\">2着馬</a>\n(<strong>" + v[5] + "</strong>)"
				: "<a href=\"/directory/horse/\">1着馬</a>\n<strong>" + v[5] + "</strong>";
		return s + "\n(" + v[4].replace("-", "- ") + ") " + v[3] + "<br />\n" + v[2] + " [" + v[0] + "着]<br />\n" + margin + "</td>";
	}

	// 単勝オッズ。発売前はオッズ情報の注記を出さず、オッズは ****
	static String odds(Race r) {
		boolean open = !r.status.equals("発売前");
		StringBuilder b = new StringBuilder(open ? "<p>オッズ情報の更新について</p>\n" : "<p>発売開始前です</p>\n");
		b.append("<h3 class=\"oddsTit\">単勝・複勝</h3>\n<table>\n<tr><th>馬番</th><th>馬名</th><th>単勝</th></tr>\n");
		for (String[] h : r.runners) {
			b.append("<tr><td class=\"txC\">").append(h[1]).append("</td><td class=\"txL\">").append(h[2]).append("</td><td class=\"txR\">")
					.append(open ? h[7] : "****").append("</td></tr>\n");
		}
		return html(r.name + " オッズ", b.append("</table>\n<!-- 枠連 -->\n").toString());
	}

	// 騎手印 (P/O/Y) のページ。出馬表と同じ馬の順
	static String jockeys(Race r) {
		StringBuilder b = new StringBuilder("<!-- 競馬新聞 -->\n<table>\n");
		for (String[] h : r.runners) {
			b.append("<tr><td>").append(h[1]).append("</td><td class=\"tR jockeydata\">").append(h[5]).append("<br />").append(h[13]).append("</td></tr>\n");
		}
		return html(r.name + " 馬柱", b.append("</table>\n<!-- /megamoriend -->\n").toString());
	}

	// レース結果: 着順どおりの馬番・馬名・騎手
	static String result(Race r) {
		StringBuilder b = new StringBuilder("<h1>" + r.name + " レース結果</h1>\n<table border=\"1\">\n<tr><th>着順</th><th>馬番</th><th>馬名</th><th>騎手</th></tr>\n");
		String[] order = r.result.split("-");
		for (int k = 0; k < order.length; k++) {
			for (String[] h : r.runners) {
				if (h[1].equals(order[k])) {
					b.append("<tr><td>").append(k + 1).append("</td><td>").append(h[1]).append("</td><td>").append(h[2]).append("</td><td>")
							.append(h[5]).append("</td></tr>\n");
				}
			}
		}
		return html(r.name + " レース結果", b.append("</table>\n").toString());
	}
}
