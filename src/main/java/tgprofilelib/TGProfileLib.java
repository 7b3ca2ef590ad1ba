package tgprofilelib;

import java.io.File;
import java.io.IOException;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

/**
 * The signed-in user's profile: name, mobile number and status line from tusertbl, and where the
 * profile picture is kept on the server and on the device.
 */
public class TGProfileLib {
    TrueGuideLibrary log;
    public String usrname = "";
    public String mobno = "";
    public String statusquote = "";
    public String serverimagepath = "";
    public File localimagePath = null;

    public TGProfileLib(TrueGuideLibrary l) {
        log = l;
    }

    public boolean select_username_status_details() {
        String tlv = "tusertbl.1_usrname#?&tusertbl.2_mobno#?&tusertbl.3_statusquote#?&tusertbl.1_usrid_?#='" + log.userid + "'";
        try {
            log.performFulloperation(600, tlv.length(), tlv);
        } catch (IOException e) {
            log.error_code = 8;
        }
        if (log.error_code != 0)
            return false;
        usrname = first("tusertbl.1_usrname");
        mobno = first("tusertbl.2_mobno");
        statusquote = first("tusertbl.3_statusquote");
        return true;
    }

    private String first(String key) {
        List<String> l = log.GetValuesFromTbl(key);
        return l == null || l.isEmpty() ? "" : l.get(0);
    }

    /* The picture is TRUGUIDE/<userid> on the server and <userid> in that folder on the device. */
    public void get_local_and_server_image_path() {
        serverimagepath = "TRUGUIDE/" + log.userid;
    }
}
