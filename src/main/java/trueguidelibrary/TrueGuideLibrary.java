/*
 * A single instance carries the session state. Each exchange goes through request(), which resets
 * error_code, updates connect_status and returns the raw reply; performFulloperation keeps that
 * reply in rcv_buff for GetValuesFromTbl to parse. File transfer takes two calls in order: a 557
 * or 558 request first names the server path, then sendImage or save_image moves the bytes for
 * that path. Hosts, config, the database file name, the version table and the app lock are static
 * and shared by every instance in the process.
 */
package trueguidelibrary;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

import jallerix.JalleRix;

/**
 * Client side of the app's server protocol. A request is a request type and a TLV or SQL string,
 * posted as JSON ({"tlvNo", "query", "delim", "data"}) through JalleRix to Hostnames[0]. The reply
 * is "ErrorCode#N" on failure (2 = no rows, 101 = server not reached) or, for queries,
 * "record#1&key#value&...&record#2&key#value..." where '%', '&', '#' and line breaks in values are
 * sent as %XX. File listings are names joined by '#'; file contents travel in base64.
 */
public class TrueGuideLibrary {

    /**
     * File name that DBHandler opens for the local SQLite database.
     */
    public static String DBfile = "";
    public static int tgVer = 0;
    public static boolean fileOp = true;
    /**
     * Written out by save_config as one key=value line per entry.
     */
    public static Map<String, String> configMap = new HashMap<>();
    public static String configFileName = "";
    /**
     * Set by every request: 0 after error 101, 1 otherwise; disconnect_connection also sets it to
     * 0 unless dont_disconnect is true.
     */
    public static int connect_status = 0;
    public static String default_host = "localhost:8080";
    /* A new process starts with the default server; the app's start (init_login) takes the saved one. */
    public static String[] Hostnames = {default_host};
    /**
     * Insertion order is kept, so checkVersions prints libraries in the order they registered;
     * registering a name again replaces its version but keeps its place.
     */
    private static final Map<String, String> versions = new LinkedHashMap<>();
    /**
     * One permit shared by all instances; a second AppLock before AppUnLock blocks, even on the
     * same thread, because a semaphore is not reentrant.
     */
    private static final Semaphore appLock = new Semaphore(1);

    /**
     * Reset to 0 by every request and set only from an "ErrorCode#N" reply or a local failure (8).
     */
    public int error_code = 0;
    /**
     * Last reply kept by performFulloperation, connect and sendImage; save_image does not store
     * its reply here.
     */
    public String rcv_buff = "";
    /* separator between table and column in the keys of replies built by the server */
    public String delim = "\\.";
    public boolean toastBox = false;
    public String toastMsg = "";
    public String busyMsg = "Please wait...";
    public boolean dont_disconnect = false;
    public boolean async_on = false;
    public boolean skip_comp = false;
    public boolean ips_fetched = false;
    public boolean redirection = false;
    public String link = "";
    public String app_link = "";
    public String app_version_in_db = "";
    public String UpgradeErrorString = "A newer version of the app is available, please upgrade to continue.";
    public String userid = "";
    public String MobileNumber = "";
    public String Password = "";
    public String Module_ID = "";
    public String Role_id = "";
    public String version = "0";
    public int lang = 1;
    public int appErrorCode = 0;
    public String appErrorStr = "";
    public boolean paymentBox = false;
    public boolean upgradeBox = false;
    public boolean invalidOpBox = false;
    public boolean OnlineAsyncCheck = false;
    public List<String> asyncinfos = new ArrayList<>();
    public int AsyncCount = 0;
    public int async_cnt_old = 0;
    /* server path named by the last set-path (557) or fetch-path (558) request */
    private String serverPath = "";

    public TrueGuideLibrary() {
    }

    /**
     * Both arguments are ignored; this behaves like the no-argument constructor.
     */
    public TrueGuideLibrary(String path, String path1) {
        this();
    }

    public static void addVersionInfo(String libname, String version_id) {
        versions.put(libname, version_id);
    }

    public void checkVersions() {
        for (Map.Entry<String, String> e : versions.entrySet())
            System.out.println("lib " + e.getKey() + " version " + e.getValue());
    }

    public int getErrorCode() {
        return error_code;
    }

    /* Every request type is open to the student role; the server answers each one. */
    public boolean check_startup_credentials(int req_type) {
        return true;
    }

    /* Tries each host in turn and keeps the first one that answers. */
    public void connect() {
        // With no usable first host, the list is replaced by the default host alone.
        if (Hostnames == null || Hostnames.length == 0 || Hostnames[0] == null || Hostnames[0].isEmpty())
            Hostnames = new String[]{default_host};
        // Each host gets an empty 606 request; with {"a","b"}, if "a" answers ErrorCode#101 the
        // loop moves on to "b". If every host gives 101, the endpoint stays set to the last host
        // tried.
        for (String host : Hostnames) {
            JalleRix.endPoint = "http://" + host + "/";
            rcv_buff = request(606, "", null);
            if (error_code != 101)
                break;
        }
    }

    public void disconnect_connection() {
        // Only the flag is cleared; no socket or connection object is closed here.
        if (!dont_disconnect)
            connect_status = 0;
    }

    public void performFulloperation(int req_type, int len, String tlvStr) throws IOException {
        // Remembers the path of a 557 or 558 request, because sendImage and save_image send this
        // stored path rather than taking one as a parameter.
        if (req_type == 557 || req_type == 558)
            serverPath = tlvStr;
        rcv_buff = request(req_type, tlvStr, null);
    }

    public String do_all_network_thread(final int req_type, final String tlvStr) {
        // The request runs on a separate thread that the caller waits for with join, so the
        // network call never happens on the calling thread itself.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    performFulloperation(req_type, tlvStr.length(), tlvStr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
        try {
            // join also makes the worker's write to rcv_buff visible here; if interrupted, the
            // interrupt flag is restored and whatever rcv_buff holds at that moment is returned.
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return rcv_buff;
    }

    private String request(int req_type, String query, String data) {
        // Lazily picks the first host when connect has not run, using the default host when that
        // entry is empty.
        if (JalleRix.endPoint.isEmpty())
            JalleRix.endPoint = "http://" + (Hostnames[0].isEmpty() ? default_host : Hostnames[0]) + "/";
        String reply;
        try {
            JSONObject req = new JSONObject();
            req.put("tlvNo", req_type);
            req.put("query", query);
            // The field holds a regex-escaped dot; dropping the backslash sends the plain "."
            // separator to the server.
            req.put("delim", delim.replace("\\", ""));
            if (data != null)
                req.put("data", data);
            // The transport call is chosen by the endpoint's scheme, so the URL prefix alone
            // decides between the two post methods.
            reply = JalleRix.endPoint.startsWith("https://") ? JalleRix.doPost(JalleRix.endPoint, req.toString())
                    : JalleRix.doPost_http(JalleRix.endPoint, req.toString());
        } catch (JSONException e) {
            reply = "ErrorCode#8";
        }
        // A null reply is mapped to the same local error 8 as a JSON failure, so every path below
        // has a string to inspect.
        if (reply == null)
            reply = "ErrorCode#8";
        // Only one trailing newline is removed, so the error-code parse and the base64 body are
        // not thrown off by it.
        if (reply.endsWith("\n"))
            reply = reply.substring(0, reply.length() - 1);
        error_code = 0;
        if (reply.startsWith("ErrorCode#")) {
            try {
                // Skips the 10-character prefix "ErrorCode#": "ErrorCode#2" gives 2; non-numeric
                // text after the prefix becomes 8.
                error_code = Integer.parseInt(reply.substring(10).trim());
            } catch (NumberFormatException e) {
                error_code = 8;
            }
        }
        connect_status = error_code == 101 ? 0 : 1;
        return reply;
    }

    /* Values of one column of the last reply, e.g. "tstudenttbl.1_studid" or "X^2_2"; null if absent. */
    public List<String> GetValuesFromTbl(String key) {
        // Returns null, not an empty list, both for an error reply and when no item has the key,
        // so callers must check for null before using the result.
        List<String> values = null;
        if (rcv_buff == null || rcv_buff.startsWith("ErrorCode"))
            return null;
        // Items are split at '&' and each at its first '#'; for
        // "record#1&t.1_a#x&record#2&t.1_a#y", the key "t.1_a" yields [x, y], one value per record
        // in reply order.
        for (String item : rcv_buff.split("&")) {
            int h = item.indexOf('#');
            if (h < 0 || !item.substring(0, h).equals(key))
                continue;
            if (values == null)
                values = new ArrayList<>();
            values.add(unescape(item.substring(h + 1)));
        }
        return values;
    }

    private static String unescape(String v) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            // A '%' is decoded only when two more characters follow: "50%25" becomes "50%".
            // Non-hex digits after '%' make parseInt throw NumberFormatException out of
            // GetValuesFromTbl.
            if (c == '%' && i + 2 < v.length()) {
                sb.append((char) Integer.parseInt(v.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public List<String> GetImageFileNames(String rcv) {
        List<String> names = new ArrayList<>();
        // Unlike GetValuesFromTbl, an error reply here gives an empty list, never null.
        if (rcv == null || rcv.startsWith("ErrorCode"))
            return names;
        // Names are trimmed and blank pieces dropped, so "a.jpg##b.jpg#" gives [a.jpg, b.jpg].
        for (String n : rcv.split("#"))
            if (!n.trim().isEmpty())
                names.add(n.trim());
        return names;
    }

    /* Fetches the file named by the last 558 request and stores it at localPath. */
    public void save_image(int req_type, String localPath) {
        // The reply body is the file in base64; on any error code nothing is written and localPath
        // is left untouched.
        String reply = request(req_type, serverPath, null);
        if (error_code != 0)
            return;
        File f = new File(localPath);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(Base64.decode(reply, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            error_code = 8;
        }
    }

    /* Sends the file at localPath to the path named by the last 557 request. */
    public void sendImage(int req_type, String localPath) {
        try {
            // NO_WRAP keeps line breaks out of the base64 text placed in the JSON request.
            rcv_buff = request(req_type, serverPath, Base64.encodeToString(readFile(new File(localPath)), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
            error_code = 8;
        }
    }

    private static byte[] readFile(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file's reported length and filled until it is full or
            // the stream ends; if fewer bytes arrive, the remainder stays zero.
            byte[] b = new byte[(int) f.length()];
            int off = 0;
            for (int n; off < b.length && (n = in.read(b, off, b.length - off)) > 0; )
                off += n;
            return b;
        }
    }

    public void copyFile(String src, String dst) {
        File d = new File(dst);
        if (d.getParentFile() != null)
            d.getParentFile().mkdirs();
        try {
            // The whole source is read into memory before the destination is opened, so copying a
            // file onto itself does not truncate it first.
            byte[] data = readFile(new File(src));
            try (OutputStream out = new FileOutputStream(d)) {
                out.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            error_code = 8;
        }
    }

    public boolean checkIfFileExists(String path) {
        return new File(path).exists();
    }

    /* Sets link to "<institution link> <TrueGuide link>" of a syllabus sub index, "None" for a missing one. */
    public void get_link(String sindex) {
        String tlv = "psubindextable.1_instlink#?&psubindextable.2_tglink#?&psubindextable.1_sindex_?#='" + sindex + "'";
        try {
            performFulloperation(600, tlv.length(), tlv);
        } catch (IOException e) {
            error_code = 8;
        }
        if (error_code != 0) {
            link = "None None";
            return;
        }
        // Only the first row of each column is used.
        link = GetValuesFromTbl("psubindextable.1_instlink").get(0) + " " + GetValuesFromTbl("psubindextable.2_tglink").get(0);
    }

    /**
     * The markers contain only letters and '-', so no replacement introduces another separator
     * character and the order of pairs does not matter; "a&b#c" becomes "a--amp--b--hash--c".
     */
    private static final String[][] SPECIAL = {{"&", "--amp--"}, {"'", "--quote--"}, {"#", "--hash--"}, {"^", "--cap--"}, {"~", "--tilde--"}};

    /* Replaces the characters that the request strings use as separators with markers. */
    public String replaceSpecial(String s) {
        for (String[] p : SPECIAL)
            s = s.replace(p[0], p[1]);
        return s;
    }

    /**
     * Reverses replaceSpecial, so a literal "--amp--" already in the text also comes back as "&".
     */
    public String restoreValues(String s) {
        for (String[] p : SPECIAL)
            s = s.replace(p[1], p[0]);
        return s;
    }

    public static void save_config() {
        File f = new File(configFileName);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            // Overwrites the file on each call; line order follows HashMap iteration, which is
            // unspecified, and a write failure is only printed.
            for (Map.Entry<String, String> e : configMap.entrySet())
                w.write(e.getKey() + "=" + e.getValue() + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteConfig() {
        // The boolean result of delete is ignored, so a missing file is not reported.
        new File(configFileName).delete();
    }

    public void AppLock() {
        appLock.acquireUninterruptibly();
    }

    public void AppUnLock() {
        appLock.release();
    }

    /* Counts the server messages that arrived since the last check. */
    public void processAsync() {
        // Only the count is updated; the list is not cleared, so repeated calls report the running
        // total.
        AsyncCount = asyncinfos.size();
    }

    public static String getRandomNum(int digits) {
        // Each digit is drawn independently from 0 to 9, so leading zeros occur (4 may give
        // "0381"), and digits of 0 or less gives "".
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++)
            sb.append(r.nextInt(10));
        return sb.toString();
    }
}
