/*
 * Sends JSON request packets to a server endpoint and keeps the session (auth token, last reply,
 * error code, query result) in shared static fields, so calls must not overlap. gen_nio resolves
 * the endpoint once, stamps the packet with tlvNo, authToken and uid, posts it through doPost or
 * doPost_http according to the scheme, and turns "ErrorCode#..." markers in the reply into
 * error_code. gen_nio_query sends a query string the same way but relies on endPoint already being
 * set, so a gen_nio call must come first; its reply is split into genMap, which non_select and
 * get_generic_ex read. Other helpers build SMS gateway GET URLs, fill message templates from an
 * SMSNameSpace and post push notifications.
 */
package jallerix;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts JSON packets to the server over HTTP or HTTPS and keeps the session
 * state (auth token, last reply, error code) in static fields.
 * This library is not thread safe.
 */
public class JalleRix {

    /**
     * Reset to 0 by gen_nio and gen_nio_query only after their empty-input check, so an empty
     * packet leaves the previous call's code in place; otherwise holds the code parsed from the
     * last reply.
     */
    public static int error_code = 0;
    /**
     * Last non-empty reply seen by gen_nio or gen_nio_query; empty replies never overwrite it.
     */
    public static String rcv_buff = "";
    public static String MerchantKey = "";
    public static String Merchantid = "";
    public static String ptmurl = "";
    public static String bankurl = "";
    public static String upiurl = "";
    public static String subwalletGuid = "";
    /**
     * Placeholder keys; sendFCM takes the key as a parameter, so these only matter if a caller
     * passes them in.
     */
    public static String teacherKey = "YOUR_FCM_TEACHER_SERVER_KEY";
    public static String studentKey = "YOUR_FCM_STUDENT_SERVER_KEY";
    public static String FCMEndPoint = "https://fcm.googleapis.com/fcm/send";
    /**
     * Query result keyed by column number as a string ("1", "2", ...), each value being that
     * column's comma-separated cells; filled by populateMap.
     */
    public static Map<String, List> genMap = null;
    /**
     * Query text sent by get_generic_ex as packet type 709.
     */
    public static String tlvStr2 = "";
    /**
     * "NA" means no token yet; gen_nio sends it in every packet and replaces it only with a
     * non-empty reply token other than "NA" (case-insensitive).
     */
    public static String authToken = "NA";
    /**
     * Sent as "uid"; a null or empty value is sent as "-1" instead.
     */
    public static String usrid = "-1";
    public static String endPoint = "";
    /**
     * When false, gen_nio and gen_nio_query skip all work and return "".
     */
    private static boolean https_enabled = true;
    /**
     * Used when config.txt is missing, unreadable, or its first line is not a single
     * "endpoint=value" pair.
     */
    public static String endPointDefault = "https://203.0.113.10:4448/";
    static JSONObject jsonObject = null;
    /**
     * Applied by doPosthttps, doPost, doPost_http and doReq_http; doHTTP leaves the connection
     * defaults.
     */
    static int READ_TIMEOUT = 60000;//MILLISECONDS
    static int CONN_TIMEOUT = 60000;//MILLISECONDS

    /**
     * Returns a new SMSNameSpace, the value holder that format_template reads placeholders from.
     */
    public static SMSNameSpace get_name_space_obj()
    {
        return (new SMSNameSpace());
    }
    /**
     * Runs pkt as a query of type 714 and returns the first cell of column "1". Example: a reply
     * {"maxcols":"2","1":"a,b","2":"c"} gives "a".
     */
    public static String non_select(String pkt)
    {
        // Nulling first matters because populateMap leaves genMap untouched on error replies or
        // maxcols of 0/"NA", so a stale map from an earlier query could otherwise be read.
        JalleRix.genMap = null;
        JalleRix.gen_nio_query(pkt, 714);
        // Still null after an error reply, an empty reply or a reply with no columns.
        if(genMap==null) return "";
     System.out.println("genMap==?"+ JalleRix.genMap);
        // An empty column "1" is never stored by populateMap, so rc is null and "" is returned.
        List<String> rc = genMap.get("1");
        if(rc!=null) return rc.get(0).toString();
        return "";
    }

    /**
     * Posts through gen_nio and, for a clean reply, re-reads authToken itself using has() so a
     * reply without the key is skipped rather than raising.
     */
    public static String non_select_hook(String pkt, int pkt_type)
    {
        String recv_pkt = JalleRix.gen_nio(pkt, pkt_type);

        // The contains check is needed besides error_code: when DETAILS is not valid JSON, gen_nio
        // returns "ErrorCode#8" while error_code stays 0. An empty reply passes this test, fails
        // to parse and is returned as "".
        if (error_code == 0 && recv_pkt.contains("ErrorCode") == false) {
            System.out.println("RCVD REPLY JSON:" + recv_pkt);
            try {
                jsonObject = new JSONObject(recv_pkt);
                if(jsonObject.has("authToken")==true) {
                    String aT = jsonObject.getString("authToken");
                    // Same acceptance rule as gen_nio: null, empty and "NA" tokens never replace
                    // the stored one.
                    if (aT != null && (aT.equalsIgnoreCase("NA")==false) && aT.isEmpty() == false) {
                        JalleRix.authToken = aT;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return recv_pkt;
        } else System.out.println("ErrorCode Returned ==" + error_code + " pkt_type=" + pkt_type + " login_pkt=" + pkt);
        return recv_pkt;
    }

  /**
   * Two independent values in 0..9998 joined by a dash, for example "417-9021"; unlike the rest of
   * the class this needs an instance.
   */
  public  String getRandomString() {
       Random random = new Random();
       int n = 9999;
        return random.nextInt(n) + "-"+random.nextInt(n);
    }
    /**
     * Sends a push notification and returns the HTTP status from doPosthttps, or -1. An empty
     * serverKey returns -1 before any network use.
     */
    public static int sendFCM(String regId, String title, String msg, String serverKey)
    {
        String urlStr = "";
        if(serverKey.isEmpty())
        {

            return -1;
        }
        JSONObject fcmNotify = new JSONObject();

        try {
            fcmNotify.put("title", title);
            fcmNotify.put("body", msg);
            fcmNotify.put("sound", "default");
        } catch (JSONException e) {
            e.printStackTrace();
        }

         // Reuses the shared jsonObject field, so any earlier packet held there is discarded.
         jsonObject = new JSONObject();
        try {
            jsonObject.put("notification", fcmNotify);
            jsonObject.put("to", "" + regId);
            jsonObject.put("priority", "high");
            // If building the payload fails, urlStr stays "" and an empty body is still posted.
            urlStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
      return   doPosthttps(FCMEndPoint, urlStr, serverKey);
    }

    /**
     * Posts params with a "key=" Authorization header and returns the raw status code of any
     * response without reading the body; connect, SSL and other I/O failures and a malformed URL
     * all give -1. The endpoint must be an https URL because the connection is cast to
     * HttpsURLConnection.
     */
    public static int doPosthttps(String endpoint1, String params, String serverKey1) {
        try {
            System.out.println("doPosthttps endPoint=" + endpoint1);
            System.out.println("params::"+params);
            System.out.println("serverToken:****");
            HttpsURLConnection urlConnection = null;
            int responseCode = 0;
            URL url = new URL(endpoint1);

            try {
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Authorization", "key=" + serverKey1);
                urlConnection.setReadTimeout(READ_TIMEOUT);
                urlConnection.setConnectTimeout(CONN_TIMEOUT);
                System.out.println("HTTPS READ_TIMEOUT=" + READ_TIMEOUT + " CONN_TIMEOUT=" + CONN_TIMEOUT);
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                byte[] input;
                // The body is sent as UTF-8 bytes, matching the JSON content type.
                input = params.getBytes("utf-8");
                os.write(input, 0, input.length);
                os.flush();
                os.close();
                responseCode = urlConnection.getResponseCode();
                System.out.println("RESP Code:" + responseCode);
            }
            catch (ConnectException e1)
            {

                System.out.println("CONN_TIMEOUT=" + CONN_TIMEOUT);
                System.out.println("READ_TIMEOUT=" + READ_TIMEOUT);
                e1.printStackTrace();
                return -1;
            }

            catch (SSLHandshakeException eio)
            {
                eio.printStackTrace();
                System.out.println("IOException");
                return -1;
            }

            catch (IOException eio) {
                eio.printStackTrace();
                System.out.println("IOException");
                return -1;
            } finally {
                // Runs on success and on every caught failure, releasing the connection after the
                // status has been read.
                if (urlConnection != null) urlConnection.disconnect();
            }


            return responseCode;


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static String gen_nio(String DETAILS, int pkt_type)
    {
        if(endPoint.isEmpty()) {
            String urlpath = "./config.txt";
            File file = new File(urlpath);
            String filePath = file.getAbsolutePath();
            System.out.println("absolutePath:"+filePath);

            boolean exists = file.exists();
            // A missing file is not an error: the default endpoint is used and the file is not
            // checked again while endPoint stays set.
            if(exists == false) {
                //set Default endpoint
                endPoint = endPointDefault;
            }
            else {
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    String st;
                    if ((st = br.readLine()) != null) {
                        // Process the line.
                        String split[] = st.split("=");
                        if (split.length !=2) {
                            endPoint=endPointDefault;
                        }
                        else {
                            // The key is compared case-insensitively, so "Endpoint=..." is
                            // accepted; any other key uses the default.
                            if (split[0].equalsIgnoreCase("endpoint")) {
                                endPoint = split[1];
                            }
                            else endPoint=endPointDefault;
                        }
                    }
                    else endPoint=endPointDefault;
                } catch (FileNotFoundException ex) {
                    endPoint=endPointDefault;
                    Logger.getLogger(JalleRix.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    endPoint=endPointDefault;
                    Logger.getLogger(JalleRix.class.getName()).log(Level.SEVERE, null, ex);
                }


            }
        }
        System.out.println("endPoint="+endPoint);
        String PACKET_OUTCOME = "";
        if(JalleRix.https_enabled==true) {
            // Returns before error_code is reset, so callers see the previous code for an empty
            // packet.
            if (DETAILS == null || DETAILS.isEmpty()) return PACKET_OUTCOME;
            JalleRix.error_code = 0;
            int CODE = 0;
            try {
                // DETAILS must be JSON object text; otherwise the outer catch returns
                // "ErrorCode#8". Keys tlvNo, authToken and uid are overwritten if the caller
                // already set them.
                jsonObject = new JSONObject(DETAILS);
                jsonObject.put("tlvNo", pkt_type);
                jsonObject.put("authToken", authToken);

                if(usrid!=null && usrid.isEmpty()==false) jsonObject.put("uid", "" + usrid);
                else  jsonObject.put("uid", "" + "-1");

                String jsonStr = jsonObject.toString();

                if (endPoint.contains("http://") ){
                    PACKET_OUTCOME = doPost_http(endPoint, jsonStr);
                }
                else if (endPoint.contains("https://"))
                {
                    PACKET_OUTCOME = doPost(endPoint, jsonStr);
                }

                System.out.println("doPost=" + PACKET_OUTCOME);

                // Empty means no request was made or the server sent an empty body; rcv_buff keeps
                // the previous reply in that case.
                if (PACKET_OUTCOME == null || PACKET_OUTCOME.isEmpty()) {
                    return PACKET_OUTCOME;
                }
                JalleRix.rcv_buff = PACKET_OUTCOME;

                //CHECK FOR SERVER ERROR;
                JalleRix.error_code = 0;
                // Markers are checked in this order. ErrorCode#0 matches by substring, while #2
                // and #8 use \b so "ErrorCode#20" skips them and reaches the generic parse below;
                // (?s) lets .* cross the newlines readStream appends to every line.
                if (PACKET_OUTCOME.contains("ErrorCode#0")) {
                    JalleRix.error_code = 0;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.matches("(?s).*ErrorCode#2\\b.*")) {
                    JalleRix.error_code = 2;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.matches("(?s).*ErrorCode#8\\b.*")) {
                    JalleRix.error_code = 8;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.contains("ErrorCode#101")) {
                    JalleRix.error_code = 101;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.contains("ErrorCode")) {
                    System.out.println("rcv_buff======>>>>" + JalleRix.rcv_buff);
                    // Only a reply with exactly one "#" yields a code: "ErrorCode#42\n" splits
                    // into "ErrorCode" and "42\n", and trimming gives 42. A non-numeric part gives
                    // 8, and more than one "#" leaves error_code at 0 while the reply is still
                    // returned.
                    String split[] = JalleRix.rcv_buff.split("#");
                    if (split.length > 1) System.out.println("split[1]-->" + split[1]);
                    System.out.println("split[0]-->" + split[0]);

                    CODE = 0;
                    if (split.length == 2) {
                        try {
                            CODE = Integer.parseInt(split[1].trim());
                            JalleRix.error_code = CODE;
                        } catch (NumberFormatException e) {
                            JalleRix.error_code = 8;
                        }
                    }
                    return JalleRix.rcv_buff;
                }
                // No error marker: the reply is treated as JSON and a usable authToken is saved; a
                // missing key or non-JSON body only prints a trace and the raw reply is still
                // returned.
                try {
                    jsonObject = new JSONObject(PACKET_OUTCOME);
                    String refreshToken = jsonObject.getString("authToken");
                    if (refreshToken != null && (refreshToken.equalsIgnoreCase("NA") == false) && refreshToken.isEmpty() == false) {
                        System.out.println("NIO pkt_type=======>>>>>>>>>>>>" + pkt_type + " Saving autToken:" + refreshToken);
                        authToken = refreshToken;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("ErrorCode -->" + error_code);
            } catch (JSONException e) {
                // Reached mainly when DETAILS itself cannot be parsed; error_code stays 0 even
                // though "ErrorCode#8" is returned.
                System.out.println("pkt_type [" + pkt_type + "] Invalid JSON=" + DETAILS);
                e.printStackTrace();
                return "ErrorCode#8";
            }
        }

        return PACKET_OUTCOME;
    }


    /**
     * Runs tlvStr2 as query type 709 and returns the first cell of column "1". Clearing rather
     * than nulling keeps the map object, and an empty map gives the same "" result when the query
     * fills nothing.
     */
    public static String get_generic_ex()
    {
        if(genMap!=null) genMap.clear();
        gen_nio_query(tlvStr2, 709);
        if(genMap==null) return "";
        List<String> rc = genMap.get("1");
        if(rc!=null) return rc.get(0).toString();
        return "";
    }

    /**
     * Wraps DETAILS as the string field "query" instead of parsing it and sends no authToken. It
     * does not resolve endPoint, so with an empty endPoint nothing is posted and "" is returned;
     * error markers are classified exactly as in gen_nio.
     */
    public static String gen_nio_query(String DETAILS, int pkt_type)
    {
        String PACKET_OUTCOME = "";
        if(JalleRix.https_enabled==true) {
            if (DETAILS == null || DETAILS.isEmpty()) return PACKET_OUTCOME;
            JalleRix.error_code = 0;
            int CODE = 0;
            try {
                // Because DETAILS is not parsed, any text is accepted; the outer catch only guards
                // the put calls.
                jsonObject = new JSONObject();
                jsonObject.put("tlvNo", pkt_type);
                jsonObject.put("query", DETAILS);
                if(usrid!=null && usrid.isEmpty()==false) jsonObject.put("uid", "" + usrid);
                else  jsonObject.put("uid", "" + "-1");

                String jsonStr = jsonObject.toString();

                if (endPoint.contains("http://") ){
                    PACKET_OUTCOME = doPost_http(endPoint, jsonStr);
                }
                else if (endPoint.contains("https://"))
                {
                    PACKET_OUTCOME = doPost(endPoint, jsonStr);
                }

                if (PACKET_OUTCOME == null || PACKET_OUTCOME.isEmpty()) {
                    return PACKET_OUTCOME;
                }
                JalleRix.rcv_buff = PACKET_OUTCOME;

                //CHECK FOR SERVER ERROR;
                JalleRix.error_code = 0;
                // Same marker order and word-boundary rules as gen_nio; only a reply with none of
                // them is read as a result set.
                if (PACKET_OUTCOME.contains("ErrorCode#0")) {
                    JalleRix.error_code = 0;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.matches("(?s).*ErrorCode#2\\b.*")) {
                    JalleRix.error_code = 2;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.matches("(?s).*ErrorCode#8\\b.*")) {
                    JalleRix.error_code = 8;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.contains("ErrorCode#101")) {
                    JalleRix.error_code = 101;
                    return JalleRix.rcv_buff;
                } else if (JalleRix.rcv_buff.contains("ErrorCode")) {
                    System.out.println("rcv_buff======>>>>" + JalleRix.rcv_buff);
                    String split[] = JalleRix.rcv_buff.split("#");
                    if (split.length > 1) System.out.println("split[1]-->" + split[1]);
                    System.out.println("split[0]-->" + split[0]);

                    CODE = 0;
                    if (split.length == 2) {
                        try {
                            CODE = Integer.parseInt(split[1].trim());
                            JalleRix.error_code = CODE;
                        } catch (NumberFormatException e) {
                            JalleRix.error_code = 8;
                        }
                    }
                    return JalleRix.rcv_buff;
                }
                else {//StartJSON Parse on Query.
                    System.out.println("doPostQuery OutCome=" + PACKET_OUTCOME);

                    // The reply is expected as {"maxcols":"N","1":"...",...,"N":"..."} with
                    // maxcols as a string. Empty or "NA" leaves queryCols at 0, so genMap is not
                    // touched and callers must clear it themselves.
                    int queryCols = 0;
                    try {
                        jsonObject = new JSONObject(PACKET_OUTCOME);
                        String maxCols = jsonObject.getString("maxcols");
                        if (!maxCols.isEmpty() && !maxCols.equals("NA"))
                            queryCols = Integer.parseInt(maxCols);
                        if(queryCols > 0) {
                             // Example: maxcols "2" with "1":"x,y" and "2":"z" gives genMap
                             // {"1":[x,y],"2":[z]}.
                             populateMap(jsonObject, queryCols);//GenMAP
                        }



                    }  catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                System.out.println("ErrorCode -->" + error_code);
            } catch (JSONException e) {
                System.out.println("pkt_type [" + pkt_type + "] Invalid JSON=" + DETAILS);
                e.printStackTrace();
                return "ErrorCode#8";
            }
        }
        return PACKET_OUTCOME;

    }


    /**
     * Reads the body as UTF-8 line by line and appends "\n" after every line, so a body "ok" comes
     * back as "ok\n"; this is why the error parsers trim and use (?s). Closing the reader also
     * closes the stream.
     */
    private static String readStream(InputStream in) throws IOException {
        BufferedReader reader = null;
        reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line + "\n");
        }
        System.out.println(out.toString());
        reader.close();

        return out.toString();
    }
    /**
     * HTTPS POST of params as UTF-8 JSON. Returns the body for status 200 or 201, "ErrorCode#101"
     * for connection or other I/O failure, and "ErrorCode#8" for any other status or a malformed
     * URL. The URL must be https because of the cast.
     */
    public static String doPost(String endPoint1, String params) {
        try {
            System.out.println("endPoint="+endPoint1);
            HttpsURLConnection urlConnection = null;
            int responseCode = 0;
            URL url = new URL(endPoint1);

            try {

                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setSSLSocketFactory(new SSLTrustManager().GetSocketFactory());
                urlConnection.setHostnameVerifier(new NullHostNameVerifier());
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setReadTimeout(READ_TIMEOUT);
                urlConnection.setConnectTimeout(CONN_TIMEOUT);
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                byte[] input;
                input = params.getBytes("utf-8");
                os.write(input, 0, input.length);
                os.flush();
                os.close();

                responseCode = urlConnection.getResponseCode();
                System.out.println("responseCode------------------------------>"+responseCode);
                // Any other status leaves the try without returning and falls through to the final
                // "ErrorCode#8".
                if(responseCode == 200 || responseCode == 201) {
                    String resp = readStream(new BufferedInputStream(urlConnection.getInputStream()));
                    urlConnection.disconnect();
                    return resp;
                }
            }
            catch (ConnectException e1)
            {
                System.out.println("CONN_TIMEOUT=" + CONN_TIMEOUT);
                System.out.println("READ_TIMEOUT=" + READ_TIMEOUT);
                e1.printStackTrace();
                return "ErrorCode#101";
            }

            catch (IOException eio)
            {
                eio.printStackTrace();
                System.out.println("IOException");
                return "ErrorCode#101";
            }

            finally {
                if(urlConnection != null) urlConnection.disconnect();

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "ErrorCode#8";
    }

    /**
     * Plain-HTTP twin of doPost; unlike doPost, I/O failures other than ConnectException map to
     * "ErrorCode#8", so gen_nio then sets error_code 8 instead of 101.
     */
    public static String doPost_http(String endPoint1, String params) {
        try {
            System.out.println("endPoint="+endPoint1);
            HttpURLConnection urlConnection = null;
            int responseCode = 0;
            URL url = new URL(endPoint1);

            try {

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setReadTimeout(READ_TIMEOUT);
                urlConnection.setConnectTimeout(CONN_TIMEOUT);
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                byte[] input;
                input = params.getBytes("utf-8");
                os.write(input, 0, input.length);
                os.flush();
                os.close();

                responseCode = urlConnection.getResponseCode();
                System.out.println("responseCode------------------------------>"+responseCode);
                if(responseCode == 200 || responseCode == 201) {
                    String resp = readStream(new BufferedInputStream(urlConnection.getInputStream()));
                    urlConnection.disconnect();
                    return resp;
                }
            }
            catch (ConnectException e1)
            {
                System.out.println("CONN_TIMEOUT=" + CONN_TIMEOUT);
                System.out.println("READ_TIMEOUT=" + READ_TIMEOUT);
                e1.printStackTrace();
                return "ErrorCode#101";
            }

            catch (IOException eio)
            {
                eio.printStackTrace();
                System.out.println("IOException");
                return "ErrorCode#8";
            }

            finally {
                if(urlConnection != null) urlConnection.disconnect();

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "ErrorCode#8";
    }
    /**
     * Sends a request with any method and maps results like doPost_http.
     */
    public static String doReq_http(String endPoint1, String params, String req_type) {
        try {
            System.out.println("endPoint="+endPoint1);
            HttpURLConnection urlConnection = null;
            int responseCode = 0;
            URL url = new URL(endPoint1);

            try {

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod(req_type);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setReadTimeout(READ_TIMEOUT);
                urlConnection.setConnectTimeout(CONN_TIMEOUT);
                // Output stays off for GET (any case), because enabling output and writing a body
                // makes HttpURLConnection send a POST instead; for GET the params are ignored.
                urlConnection.setDoOutput(!"GET".equalsIgnoreCase(req_type));
                if (urlConnection.getDoOutput()) {
                    OutputStream os = urlConnection.getOutputStream();
                    byte[] input;
                    input = params.getBytes("utf-8");
                    os.write(input, 0, input.length);
                    os.flush();
                    os.close();
                }

                responseCode = urlConnection.getResponseCode();
                System.out.println("responseCode------------------------------>"+responseCode);
                if(responseCode == 200 || responseCode == 201) {
                    String resp = readStream(new BufferedInputStream(urlConnection.getInputStream()));
                    urlConnection.disconnect();
                    return resp;
                }
            }
            catch (ConnectException e1)
            {
                System.out.println("CONN_TIMEOUT=" + CONN_TIMEOUT);
                System.out.println("READ_TIMEOUT=" + READ_TIMEOUT);
                e1.printStackTrace();
                return "ErrorCode#101";
            }

            catch (IOException eio)
            {
                eio.printStackTrace();
                System.out.println("IOException");
                return "ErrorCode#8";
            }

            finally {
                if(urlConnection != null) urlConnection.disconnect();

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "ErrorCode#8";
    }

    /**
     * Works for http and https URLs alike, installing the socket factory only on HTTPS
     * connections. No timeouts are set here, so the connection defaults apply, and a null params
     * sends no body.
     */
    public static String doHTTP(String endPoint1, String params, String req_type) {
        try {
            System.out.println("endPoint="+endPoint1);
            HttpURLConnection urlConnection = null;
            int responseCode = 0;
            URL url = new URL(endPoint1);

            try {

                urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(new SSLTrustManager().GetSocketFactory());
                }

                urlConnection.setRequestMethod(req_type);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setDoOutput(true);
                //BODY
                if(params!=null) {
                    OutputStream os = urlConnection.getOutputStream();
                    byte[] input;
                    input = params.getBytes("utf-8");
                    os.write(input, 0, input.length);
                    os.flush();
                    os.close();
                }

                responseCode = urlConnection.getResponseCode();


                if(responseCode == 200 || responseCode == 201) {
                    String resp = readStream(new BufferedInputStream(urlConnection.getInputStream()));
                    urlConnection.disconnect();
                    return resp;
                }
            }
            catch (ConnectException e1)
            {
                System.out.println("CONN_TIMEOUT=" + CONN_TIMEOUT);
                System.out.println("READ_TIMEOUT=" + READ_TIMEOUT);
                e1.printStackTrace();
                return "ErrorCode#101";
            }

            catch (IOException eio)
            {
                eio.printStackTrace();
                System.out.println("IOException");
                return "ErrorCode#8";
            }

            finally {
                if(urlConnection != null) urlConnection.disconnect();

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return "ErrorCode#8";
    }

    /**
     * Form-encodes value as UTF-8, so "Hi there" becomes "Hi+there" and "+91" becomes "%2B91"; the
     * "" fallback is reached only if UTF-8 were unsupported.
     */
    public static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException ex) {
           Logger.getLogger(JalleRix.class.getName()).log(Level.SEVERE, null, ex);
        }
      return "";
    }
    /**
     * Builds a GET URL of the form burl?authentic-key=key&msg_id=temid and returns the gateway
     * reply from doReq_http. Empty burl or msgkey fall back to the built-in values; an empty temid
     * returns "-1" without any request.
     */
    public static String get_status(String burl, String msgkey, String temid)
    {

        if(burl.isEmpty()) burl = "http://sms-gateway.example/http-token-dlr.php";
        String keyStr = "?authentic-key=YOUR_SMS_API_KEY";
        if(msgkey.isEmpty() == false) keyStr = "?authentic-key=" + msgkey;


        if(temid.isEmpty()) return "-1";
        // temid is appended without encodeValue, so it must already be URL-safe.
        String tmpIDStr = "&msg_id=" + temid;


        String urlStr = burl + keyStr + tmpIDStr ;


        System.out.println("urlStr:" + urlStr);

           return doReq_http(urlStr,"","GET");


    }
    /**
     * Same URL pattern as get_status with a fixed route_id of 2 and no message id; the reply is
     * returned unparsed.
     */
    public static String get_bal(String burl,String msgkey )
    {

        if(burl.isEmpty()) burl =   "http://sms-gateway.example/http-token-credit.php";
        String keyStr = "?authentic-key=YOUR_SMS_API_KEY";
        if(msgkey.isEmpty() == false) keyStr = "?authentic-key=" + msgkey;
        String route = "&route_id=2";

        String urlStr = burl + keyStr + route;


        System.out.println("urlStr:" + urlStr);

        return doReq_http(urlStr,"","GET");


    }
    /**
     * Replaces each placeholder with the matching SMSNameSpace field, one literal pass per
     * placeholder. Every field used must be non-null, since String.replace rejects a null
     * replacement; an empty or null template returns "".
     */
    public static String format_template(String template, SMSNameSpace namespace)
    {
        String outmsg = "";
        if(template == null || template.isEmpty())
            return outmsg;

        String tmp = template.replace("%fees%",namespace.stud_fees);
        tmp = tmp.replace("%studname%",namespace.stud_name);
        // Turns %crnl% into a CR LF pair so templates can hold line breaks.
        tmp = tmp.replace("%crnl%","\r\n");
        tmp = tmp.replace("%amount%",namespace.amount);
        tmp = tmp.replace("%instname%",namespace.stud_instname);
        tmp = tmp.replace("%beforedate%",namespace.dt_before);
        tmp = tmp.replace("%dt_after%",namespace.dt_after);
        tmp = tmp.replace("%classname%",namespace.stud_class);
        tmp = tmp.replace("%subject%",namespace.stud_subject);
        tmp = tmp.replace("%stud_marks%",namespace.stud_marks);
        tmp = tmp.replace("%sub1%",namespace.sub1);
        tmp = tmp.replace("%sub2%",namespace.sub2);
        tmp = tmp.replace("%sub3%",namespace.sub3);
        tmp = tmp.replace("%sub4%",namespace.sub4);
        tmp = tmp.replace("%sub5%",namespace.sub5);
        tmp = tmp.replace("%sub6%",namespace.sub6);
        tmp = tmp.replace("%day%",namespace.day);
        // Runs after %dt_after% has been handled, so the longer placeholder is never partly
        // consumed; a substituted value that itself contains "%dt%" would also be replaced here.
        tmp = tmp.replace("%dt%",namespace.dt);
        tmp = tmp.replace("%studpaidamount%",namespace.stud_paidamount_cur);
        tmp = tmp.replace("%studbalance%",namespace.stud_balance_cur);
        tmp = tmp.replace("%assisstcall1%",namespace.assisstcall1);
        tmp = tmp.replace("%assisstcall2%",namespace.assisstcall2);
        tmp = tmp.replace("%authsign%",namespace.authsign);
        tmp = tmp.replace("%loginid%",namespace.loginid);
        tmp = tmp.replace("%password%",namespace.password);
        tmp = tmp.replace("%instid%",namespace.instid);

        return tmp;
    }
    //SEND SMS
    public static String send_sms_get(String burl,String msgkey,String senderid,String mobno,String msg , String templateid)
    {
        // Sends on a new thread and returns "" at once; the gateway reply from
        // send_sms_get_blocking is discarded, so callers cannot see failures.
        new Thread(new Runnable() {

            @Override
            public void run() {
                System.out.println("msg==" + msg);
                System.out.println("contact==" + mobno);
                System.out.println("templateid==" + templateid);
                System.out.println("apiKey==****");
                JalleRix.send_sms_get_blocking(burl,msgkey,senderid,mobno,msg,templateid);
            }
        }).start();

        return "";
    }
    /**
     * Builds burl?authentic-key=...&senderid=...&number=...&route=2&templateid=...&message=... and
     * sends it as a GET. Returns "-1" for an empty number and "-2" for an empty message before any
     * request. Only the number and message are URL-encoded, e.g. "+910000000000" becomes
     * "%2B910000000000"; key, sender id and template id go in raw.
     */
    public static String send_sms_get_blocking(String burl,String msgkey,String senderid,String mobno,String msg, String templateid)
    {
            // Encoded before the empty check, so encodeValue runs even when "-2" is returned.
            String Ustr = encodeValue(msg);
            String tmpIDStr = "&templateid="+templateid;

            if(mobno.isEmpty() == true) return "-1";
            String contact  =  "&number="+encodeValue(mobno.toString());
            if(msg.isEmpty() == true) return "-2";
            String message = "&message=" + Ustr;
            if(burl.isEmpty()) burl =   "http://www.sms-gateway.example/http-tokenkeyapi.php";
        if(msgkey.isEmpty()) {
            System.out.println("in here=***");
            msgkey = "YOUR_SMS_API_KEY";
        }

            // An empty sender id is replaced with "SENDER" rather than rejected.
            if(senderid.isEmpty()) senderid = "SENDER";
            String KeyStr = "?authentic-key=" + msgkey;
            String SenderIDStr = "&senderid="+senderid  ;
            String route = "&route=2";

            String urlStr = burl + KeyStr + SenderIDStr + contact+ route + tmpIDStr + message;

            System.out.println("urlStr:" + urlStr);

            return doReq_http(urlStr,"","GET");


    }

    /**
     * Calls the three gateway helpers with sample values; id always prints empty because
     * send_sms_get returns before its thread sends.
     */
    public static void main(String[] args) {

        String id = send_sms_get("","","","+910000000000","Hello How r u TESTTTTT","");
        String bal  = get_bal("","YOUR_SMS_API_KEY");
        String st =   get_status("","YOUR_SMS_API_KEY","MzYwODExODc=\'");
        System.out.println("ID:"+id +" bal:"+bal+" st:"+st);
    }


    /**
     * Fills genMap with columns 1..queryCols, reusing the existing map or creating one. Each
     * column's string is split on commas into a fixed-size list. Example: queryCols 2 with
     * "1":"a,b," and "2":"" stores only "1" → [a, b], since split drops trailing empty strings and
     * empty columns are skipped.
     */
    private static void populateMap(JSONObject jobjRcv, int queryCols) {

        if (JalleRix.genMap != null) JalleRix.genMap.clear();
        else JalleRix.genMap = new HashMap();


        for (int index = 0; index < queryCols; index++) {
            int count = index + 1;
            List<String> strList = null;
            String strCol = "" + count;
            try {
                String strRcv = jobjRcv.getString("" + strCol);
                if (!strRcv.isEmpty()) {
                    strList = Arrays.asList(strRcv.split(","));
                } else
                    strList = null;

                if (strList != null) JalleRix.genMap.put(strCol, strList);//Key-Column value STRVALUE


            } catch (JSONException e) {
                // A missing or non-string column is logged and skipped, so the remaining columns
                // are still stored.
                Logger.getLogger(JalleRix.class.getName()).log(Level.SEVERE, null, e);
            }

        }


    }
}
