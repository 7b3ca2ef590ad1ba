// Stand-in of the app's server: answers the app's requests on PostgreSQL and keeps files in a folder of its own; it also
// answers the payment gateway's order call (/v1/orders), a billing service that is not rebuilt: it takes no payment.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests are JSON {"tlvNo": type, "query": TLV or SQL string or path, "delim": "." or "^",
 * "data": base64}. Replies: "ErrorCode#N" (0 done, 100 file stored, 2 no rows or file, 8 bad request or SQL
 * error); rows as "record#1&key#value&...&record#2&..." with '%', '&', '#' and line breaks in
 * values sent as %XX and NULL as "None"; file listings as names joined by '#'; file contents in
 * base64.
 */
public class StubServer {
    private static final Pattern EXPR = Pattern.compile("[A-Za-z_0-9(*), ]+");
    private static final Pattern OP = Pattern.compile("=|!=|<>|<|>|<=|>=");
    private static final Pattern UNQUOTED = Pattern.compile("(!=|<>|<=|>=|=|<|>|)([^')]*)(\\)*)");
    /* 707 "KIND#id": the table and id column of each cached record kind */
    private static final String[][] KINDS = {{"EXAMDOC", "examsylabusdoctbl", "esdid"}, {"SYLDOC", "syldoctbl", "sdid"}, {"EBOOKS", "tebooktbl", "bookid"}};

    private final HttpServer http;
    private final Connection db;
    private final File files;

    public StubServer(int port, String dbUrl, File files) throws IOException, SQLException {
        Properties p = new Properties();
        p.setProperty("stringtype", "unspecified");
        p.setProperty("options", "-c search_path=public,trueguide");
        db = DriverManager.getConnection(dbUrl, p);
        this.files = files;
        try (Statement st = db.createStatement();
             ResultSet rs = st.executeQuery("select 1 from information_schema.schemata where schema_name='trueguide'")) {
            if (!rs.next())
                createSchema();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/v1/orders", this::order);
        http.start();
    }

    private void createSchema() throws SQLException {
        try (InputStream in = StubServer.class.getResourceAsStream("/schema.sql");
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
             Statement st = db.createStatement()) {
            st.execute(s.next());
        } catch (IOException e) {
            throw new SQLException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() throws SQLException {
        http.stop(0);
        db.close();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            JSONObject req = body(ex);
            reply = answer(req.getInt("tlvNo"), req.optString("query"), req.optString("delim", "."), req.optString("data"));
        } catch (SQLException e) {
            System.out.println("stub server: " + e.getMessage());
            reply = "ErrorCode#8";
        } catch (Exception e) {
            e.printStackTrace();
            reply = "ErrorCode#8";
        }
        send(ex, 200, reply);
    }

    /* The payment gateway's order call: a new order for the posted amount, 400 without one. It takes no payment. */
    private void order(HttpExchange ex) throws IOException {
        try {
            JSONObject req = body(ex);
            // Any amount is accepted here and no API key is checked, and the reply holds only id,
            // amount, currency and status; the gateway's real order call refuses a request without
            // a valid key and also returns fields such as amount_due and created_at.
            send(ex, 200, new JSONObject().put("id", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14))
                    .put("amount", req.getLong("amount")).put("currency", req.optString("currency", "INR")).put("status", "created").toString());
        } catch (Exception e) {
            // A bad body gives the message as a plain string under "error"; the real gateway sends
            // an object there, with an error code and a description.
            send(ex, 400, "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    private static JSONObject body(HttpExchange ex) throws IOException, JSONException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        for (int c; (c = in.read()) >= 0; )
            body.write(c);
        return new JSONObject(body.toString("UTF-8"));
    }

    private static void send(HttpExchange ex, int status, String reply) throws IOException {
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(int type, String query, String delim, String data) throws SQLException, IOException {
        switch (type) {
            case 557: // the path that the next upload goes to
                file(query).getParentFile().mkdirs();
                return "ErrorCode#0";
            case 100: { // upload: the app's callers take 100 as "stored"
                File f = file(query);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), Base64.getDecoder().decode(data));
                return "ErrorCode#100";
            }
            case 558: { // names of the files at a path (a folder or one file)
                File f = file(query);
                String[] names = f.isDirectory() ? f.list() : f.isFile() ? new String[]{f.getName()} : null;
                if (names == null || names.length == 0)
                    return "ErrorCode#2";
                Arrays.sort(names);
                return String.join("#", names);
            }
            case 559: { // download
                File f = file(query);
                return f.isFile() ? Base64.getEncoder().encodeToString(Files.readAllBytes(f.toPath())) : "ErrorCode#2";
            }
            case 601: { // number of files in a folder
                String[] names = file(query).list();
                return "" + (names == null ? 0 : names.length);
            }
            case 606: // server clock, in seconds
                return "record#1&time.time#" + System.currentTimeMillis() / 1000;
            case 603: { // SQL select, keyed by its table
                Matcher m = Pattern.compile("from\\s+trueguide\\.(\\w+)", Pattern.CASE_INSENSITIVE).matcher(query);
                String tbl = m.find() ? m.group(1) : "X";
                try (Statement st = db.createStatement()) {
                    return rows(st.executeQuery(query), tbl + delim, null, false);
                }
            }
            case 707: { // a cached record by kind and id
                String[] kv = query.split("#", 2);
                for (String[] k : KINDS)
                    if (k[0].equals(kv[0]))
                        try (PreparedStatement ps = db.prepareStatement("select * from trueguide." + k[1] + " where " + k[2] + "=?")) {
                            ps.setString(1, kv[1]);
                            return rows(ps.executeQuery(), k[1] + delim, null, false);
                        }
                return "ErrorCode#8";
            }
            case 286: // the lids of the digital-library links below topic "query", joined by ','
                try (PreparedStatement ps = db.prepareStatement("with recursive t as (select lid,link from trueguide.tdigilibtbl where hlid=?::integer"
                        + " union all select c.lid,c.link from trueguide.tdigilibtbl c join t on c.hlid=t.lid) select string_agg(lid::text,',' order by lid) from t where link<>'NA'")) {
                    ps.setString(1, query);
                    try (ResultSet rs = ps.executeQuery()) {
                        rs.next();
                        return rs.getString(1) == null ? "" : rs.getString(1);
                    }
                }
            case 709: // SQL select, columns keyed X^i_i
                try (Statement st = db.createStatement()) {
                    return rows(st.executeQuery(query), "X" + delim, null, true);
                }
            case 714: // SQL insert, update or delete: the count of rows, or what it returns
                try (Statement st = db.createStatement()) {
                    if (st.execute(query))
                        return rows(st.getResultSet(), "X" + delim, null, true);
                    return "record#1&X" + delim + "1_1#" + st.getUpdateCount();
                }
            default:
                return tlv(query);
        }
    }

    private File file(String path) {
        return new File(files, path.replace("..", ""));
    }

    /* Runs each '~'-joined TLV request and joins their rows. */
    private String tlv(String query) throws SQLException {
        StringBuilder out = new StringBuilder();
        int[] recNo = {0};
        int count = 0;
        boolean select = false;
        for (String one : query.split("~")) {
            Tlv t = new Tlv(one.trim());
            select = !t.select.isEmpty();
            try (PreparedStatement ps = db.prepareStatement(t.sql())) {
                for (int i = 0; i < t.params.size(); i++)
                    ps.setString(i + 1, t.params.get(i));
                if (select) {
                    String r = rows(ps.executeQuery(), null, t.keys, false, recNo);
                    if (!r.isEmpty())
                        out.append(out.length() > 0 ? "&" : "").append(r);
                } else {
                    count += ps.executeUpdate();
                }
            }
        }
        if (!select)
            return "record#1&X.1_1#" + count;
        return out.length() == 0 ? "ErrorCode#2" : out.toString();
    }

    private String rows(ResultSet rs, String prefix, List<String> keys, boolean generic) throws SQLException {
        String r = rows(rs, prefix, keys, generic, new int[]{0});
        return r.isEmpty() ? "ErrorCode#2" : r;
    }

    private String rows(ResultSet rs, String prefix, List<String> keys, boolean generic, int[] recNo) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        StringBuilder out = new StringBuilder();
        while (rs.next()) {
            out.append(out.length() > 0 ? "&" : "").append("record#").append(++recNo[0]);
            for (int i = 1; i <= md.getColumnCount(); i++) {
                String key = keys != null ? keys.get(i - 1) : generic ? prefix + i + "_" + i : prefix + index(i) + "_" + md.getColumnLabel(i);
                out.append('&').append(key).append('#').append(escape(rs.getString(i)));
            }
        }
        rs.close();
        return out.toString();
    }

    /* Column numbers as the app writes them: 1..9, then 9a, 9b, ... */
    private static String index(int i) {
        return i <= 9 ? "" + i : "9" + (char) ('a' + i - 10);
    }

    private static String escape(String v) {
        if (v == null)
            return "None";
        return v.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("\r", "%0D").replace("\n", "%0A");
    }

    /**
     * One TLV request. Items are joined by '&': "tbl.N_col#?" selects a column (or count(*),
     * distinct(col), sum(col)); "tbl.N_col_?#='v'" starts the WHERE, "_?$#" adds AND and "_?+#"
     * adds OR, with =, !=, <, >, <=, >= and '(' / ')' around the column and value (quoted or not); "__o__cols"
     * orders; "tbl.col#'v'" is a column to insert and "tbl.col#='v'" a column to update. Without
     * selected, inserted or updated columns the request deletes the matching rows.
     */
    static class Tlv {
        String table = "";
        List<String> select = new ArrayList<>(), keys = new ArrayList<>(), insert = new ArrayList<>(), set = new ArrayList<>();
        List<String> setVals = new ArrayList<>(), insVals = new ArrayList<>(), condVals = new ArrayList<>(), params = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        String order = "";

        Tlv(String s) {
            for (String item : s.split("&(?=[A-Za-z_0-9]+[.^]|__o__)")) {
                item = item.trim();
                if (item.startsWith("__o__")) {
                    order = ident(item.substring(5));
                    continue;
                }
                int h = item.indexOf('#');
                String key = item.substring(0, h), rest = item.substring(h + 1);
                int d = key.replace('^', '.').indexOf('.');
                String tbl = key.substring(0, d), col = key.substring(d + 1).replaceFirst("^\\d+[a-z]*_", "");
                if (rest.equals("?")) {
                    table = tbl;
                    select.add(expr(col));
                    keys.add(key);
                    continue;
                }
                if (table.isEmpty() && !col.contains("_?"))
                    table = tbl;
                int q1 = rest.indexOf('\''), q2 = rest.lastIndexOf('\'');
                Matcher v = UNQUOTED.matcher(rest);
                if ((q1 < 0 || q2 <= q1) && !v.matches())
                    throw new IllegalArgumentException("no value in " + item);
                boolean quoted = q1 >= 0 && q2 > q1;
                String op = quoted ? rest.substring(0, q1).trim() : v.group(1);
                String value = quoted ? rest.substring(q1 + 1, q2) : v.group(2), close = quoted ? rest.substring(q2 + 1).trim() : v.group(3);
                Matcher m = Pattern.compile("^(\\(*)(\\w+)_\\?([$+]?)$").matcher(col);
                if (m.matches()) {
                    if (table.isEmpty())
                        table = tbl;
                    where.append(where.length() == 0 ? " where " : m.group(3).equals("+") ? " or " : " and ")
                            .append(m.group(1)).append(m.group(2)).append(op.isEmpty() ? "=" : checkOp(op)).append('?').append(parens(close));
                    condVals.add(value);
                } else if (op.equals("=")) {
                    set.add(ident(col) + "=?");
                    setVals.add(value);
                } else {
                    insert.add(ident(col));
                    insVals.add(value);
                }
            }
        }

        String sql() {
            String t = "trueguide." + ident(table);
            if (!select.isEmpty()) {
                params.addAll(condVals);
                return "select " + String.join(",", select) + " from " + t + where + (order.isEmpty() ? "" : " order by " + order);
            }
            if (!set.isEmpty()) {
                params.addAll(setVals);
                params.addAll(condVals);
                return "update " + t + " set " + String.join(",", set) + where;
            }
            if (!insert.isEmpty()) {
                params.addAll(insVals);
                return "insert into " + t + "(" + String.join(",", insert) + ") values(" + String.join(",", java.util.Collections.nCopies(insert.size(), "?")) + ")";
            }
            params.addAll(condVals);
            return "delete from " + t + where;
        }

        private static String expr(String s) {
            if (!EXPR.matcher(s).matches())
                throw new IllegalArgumentException("bad column " + s);
            return s;
        }

        private static String ident(String s) {
            if (!s.matches("[A-Za-z_0-9, ]+"))
                throw new IllegalArgumentException("bad name " + s);
            return s;
        }

        private static String checkOp(String op) {
            if (!OP.matcher(op).matches())
                throw new IllegalArgumentException("bad operator " + op);
            return op;
        }

        private static String parens(String s) {
            if (!s.matches("\\)*"))
                throw new IllegalArgumentException("bad text after value: " + s);
            return s;
        }
    }

    /* Usage: StubServer PORT JDBC_URL [FILES_DIR] */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(Integer.parseInt(args[0]), args[1], new File(args.length > 2 ? args[2] : "stub-files"));
        System.out.println("stub server on port " + s.port());
    }
}
